/*
 * Shows one DailyEnglish entry as a picture slide with a white title and large left and right
 * icons. It inflates the slider layout and binds its views once, in the constructor. Each call to
 * setData then refills all four bound views from the item.
 */
package cn.com.en8848.ui.base.view.cell;

import android.content.Context;
import android.graphics.Color;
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

public class BigDayEnPicItem extends RelativeLayout {

    @InjectView(R.id.iv_img)
    ImageView mImg;

    @InjectView(R.id.tv_title)
    TextView mTitle;

    @InjectView(R.id.iv_iconl)
    ImageView mIconL;
    @InjectView(R.id.iv_iconr)
    ImageView mIconR;

    public BigDayEnPicItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.big_view_slider_item, this);
        ButterKnife.inject(this, this);
    }

    /**
     * The image is never hidden here; ImageLoader receives whatever getTitlepic returns, empty or
     * not.
     */
    public void setData(DailyEnglish item) {
        ImageLoader.getInstance().displayImage(item.getTitlepic(), mImg, DisplayImageOptionsUtil.getListImgOptions());
        mTitle.setText(item.getTitle());
        DisplayMode.setTitleDisplayModel(getContext(), mTitle);
        // White is set after the display-mode call, so any title colour that call applies is
        // replaced.
        mTitle.setTextColor(Color.WHITE);

        IconUtil.setIconLBig(mIconL, item.getIconl());
        IconUtil.setIconRBig(mIconR, item.getIconr());
    }

}
