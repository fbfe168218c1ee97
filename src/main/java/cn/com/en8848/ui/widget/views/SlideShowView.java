/*
 * A self-advancing image carousel. setImageUrls fills a ViewPager with one CENTER_CROP ImageView
 * per URL. setData supplies the ContentInfo list whose titles appear in the bottom bar and whose
 * entries open on tap. Images and data are matched only by index, so the two lists need the same
 * order. startPlay posts a Runnable on a main-thread handler that moves to the next page every
 * four seconds and reposts itself; detaching from the window removes it.
 */
package cn.com.en8848.ui.widget.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.com.en8848.R;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.utils.CommonUtil;

/**
 * 首页轮播图：每 4 秒翻一页，底部显示当前文章标题，点击打开该文章。
 */
public class SlideShowView extends FrameLayout {

    private static final long INTERVAL = 4000;

    private final ViewPager pager;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never null, because setImageUrls maps null to an empty array; this keeps getCount safe.
     */
    private String[] imageUrls = new String[0];
    private List<ContentInfo> data = new ArrayList<>();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps around: on the last of 3 images, (2 + 1) % 3 returns to page 0. With one image
            // or none, it only reschedules itself.
            if (imageUrls.length > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % imageUrls.length);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x66000000);
        titleView.setSingleLine(true);
        titleView.setPadding(16, 8, 16, 8);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public void setImageUrls(String[] urls) {
        imageUrls = urls == null ? new String[0] : urls;
        // A fresh adapter each time makes the pager rebuild every page.
        pager.setAdapter(new ImagesAdapter());
    }

    public void setData(List<ContentInfo> infos) {
        data = infos == null ? new ArrayList<ContentInfo>() : infos;
        // Refreshes the title at once, because no page-change event fires when only the data
        // changes.
        showTitle(pager.getCurrentItem());
    }

    /** 从头开始自动翻页 */
    public void startPlay() {
        // Removing first stops repeated calls from stacking several loops that would turn pages
        // faster.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void showTitle(int position) {
        // A position beyond the data list shows an empty title instead of failing.
        titleView.setText(position < data.size() ? data.get(position).title : "");
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtil.loadImage(imageUrls[position], image, R.drawable.listnews_bg_default, getContext());
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per page, so a tap opens the matching entry; ori_id is
                    // copied from id before the entry goes to CommonUtil.openContent.
                    if (position < data.size()) {
                        ContentInfo info = data.get(position);
                        info.ori_id = info.id;
                        CommonUtil.openContent(getContext(), info);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
