/*
 * A news list cell that inflates the picture-item layout into itself and fills it from a News. It
 * shows the picture when one exists, the title in day or night colours, and the left and right
 * corner icons.
 */
package cn.com.en8848.ui.base.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayImageOptionsUtil;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.News;
import cn.com.en8848.util.IconUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 首页新闻条目：有图时显示图片，标题与左右角标（布局同 DayEnPicItem）
 */
public class NewsImgItem extends RelativeLayout {
    private ImageView mImg;
    private TextView mTitle;
    private ImageView mIconL;
    private ImageView mIconR;

    public NewsImgItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_day_en_pic_item, this);
        mImg = (ImageView) findViewById(R.id.iv_img);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIconL = (ImageView) findViewById(R.id.iv_iconl);
        mIconR = (ImageView) findViewById(R.id.iv_iconr);
    }

    public void setData(News item) {
        // A null or empty URL hides the image. Otherwise the image is made visible again, since a
        // reused cell may have hidden it.
        if (TextUtils.isEmpty(item.getTitlepic())) {
            mImg.setVisibility(GONE);
        } else {
            mImg.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(item.getTitlepic(), mImg, DisplayImageOptionsUtil.getListImgOptions());
        }
        mTitle.setText(item.getTitle());
        // Styled on each bind, so the colour matches whichever mode is current at that time.
        DisplayMode.setTitleDisplayModel(getContext(), mTitle);
        IconUtil.setIconL(mIconL, item.getIconl());
        IconUtil.setIconR(mIconR, item.getIconr());
    }
}
