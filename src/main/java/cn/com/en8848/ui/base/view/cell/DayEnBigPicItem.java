/*
 * A list cell for a daily-English item that inflates its layout into itself. It fills the image,
 * title, summary and two corner icons from a DailyEnglish. The protected constructor lets a
 * subclass supply another layout, which must contain the same five ids.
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
import cn.com.en8848.model.DailyEnglish;
import cn.com.en8848.util.IconUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 每日英语大图条目：图片在上，标题、摘要在下（精编版 BigDayEnBigPicItem 的普通版，标题颜色随日夜间模式）
 */
public class DayEnBigPicItem extends RelativeLayout {
    private ImageView mImg;
    private TextView mTitle;
    private TextView mDesc;
    private ImageView mIconL;
    private ImageView mIconR;

    public DayEnBigPicItem(Context context) {
        this(context, R.layout.big_view_day_en_big_pic_item);
    }

    /** 小图条目（DayEnSmailItem）只换布局 */
    protected DayEnBigPicItem(Context context, int layoutId) {
        super(context);
        // Inflating with this as the root attaches the layout directly into this view.
        LayoutInflater.from(context).inflate(layoutId, this);
        mImg = (ImageView) findViewById(R.id.iv_img);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mDesc = (TextView) findViewById(R.id.tv_desc);
        mIconL = (ImageView) findViewById(R.id.iv_iconl);
        mIconR = (ImageView) findViewById(R.id.iv_iconr);
    }

    public void setData(DailyEnglish item) {
        DisplayMode.setTitleDisplayModel(getContext(), mTitle);
        DisplayMode.setDescDisplayModel(getContext(), mDesc);
        // A null or empty picture URL hides the image with GONE so the text takes its space.
        // Otherwise the image is made visible again, since a reused cell may have hidden it.
        if (TextUtils.isEmpty(item.getTitlepic())) {
            mImg.setVisibility(GONE);
        } else {
            mImg.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(item.getTitlepic(), mImg, DisplayImageOptionsUtil.getListImgOptions());
        }
        mTitle.setText(item.getTitle());
        mDesc.setText(item.getEvsmalltext());
        IconUtil.setIconL(mIconL, item.getIconl());
        IconUtil.setIconR(mIconR, item.getIconr());
    }
}
