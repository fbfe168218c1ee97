/*
 * Shows one DailyEnglish entry as a row with an optional small picture, a white title, a gray
 * summary and large left and right icons. The constructor inflates the layout and binds the child
 * fields, and setData restyles and refills them from each item it receives.
 */
package cn.com.en8848.ui.base.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayImageOptionsUtil;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.DailyEnglish;
import cn.com.en8848.util.IconUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 每日一句--小图--item
 */
public class BigDayEnSmailItem extends RelativeLayout {
    @InjectView(R.id.iv_img)
    ImageView mImg;

    @InjectView(R.id.tv_title)
    TextView mTitle;
    @InjectView(R.id.tv_desc)
    TextView mDesc;

    @InjectView(R.id.iv_iconr)
    ImageView mIconR;
    @InjectView(R.id.iv_iconl)
    ImageView mIconL;

    public BigDayEnSmailItem(Context context) {
        super(context);
        init();
    }

    /**
     * The layout must be attached to this view before ButterKnife.inject runs, because the
     * injector looks the children up inside it.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.big_view_day_en_smail_item, this);
        ButterKnife.inject(this, this);
    }
    /**
     * Display-mode styling comes first, and the fixed colours set below then override it: white
     * for the title and home_gray for the summary.
     */
    public void setData(DailyEnglish item) {
        DisplayMode.setTitleDisplayModel(getContext(), mTitle);//日夜间模式--标题
        DisplayMode.setDescDisplayModel(getContext(), mDesc);//日夜间模式--摘要
        // A null or empty picture URL hides the image with GONE. Otherwise it is made VISIBLE
        // again before loading, so a reused row whose earlier item had no picture shows the new
        // one.
        if (TextUtils.isEmpty(item.getTitlepic())) {//有无图片
            mImg.setVisibility(GONE);
        } else {
            mImg.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(item.getTitlepic(), mImg, DisplayImageOptionsUtil.getListImgOptions());
        }


        mTitle.setText(item.getTitle());
        mTitle.setTextColor(Color.WHITE);

        mDesc.setText(item.getEvsmalltext());
        // This colour replaces whatever the display-mode call set for the summary.
        mDesc.setTextColor(getResources().getColor(R.color.home_gray));

        IconUtil.setIconLBig(mIconL, item.getIconl());
        IconUtil.setIconRBig(mIconR, item.getIconr());
    }
}
