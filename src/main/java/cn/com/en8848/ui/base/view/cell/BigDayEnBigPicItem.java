/*
 * Shows one DailyEnglish entry as a row with an optional picture, a bold white title, a summary
 * and a left and a right icon. The constructor inflates the layout into this view and binds its
 * children through ButterKnife. After that, setData can be called on every reuse, because each
 * call sets visibility, text, style and icons again from the given item.
 */
package cn.com.en8848.ui.base.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class BigDayEnBigPicItem extends RelativeLayout {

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

    public BigDayEnBigPicItem(Context context) {
        super(context);
        init();
    }

    /**
     * Inflating with this as parent attaches the children first, which ButterKnife.inject needs to
     * find them; swapping the two calls would make the injector throw.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.big_view_day_en_big_pic_item, this);
        ButterKnife.inject(this, this);
    }

    /**
     * The display-mode styling runs first, so the white colour and bold typeface set afterwards
     * override it for the title; item must not be null.
     */
    public void setData(DailyEnglish item) {
        DisplayMode.setTitleDisplayModel(getContext(), mTitle);//日夜间模式--标题
        DisplayMode.setDescDisplayModel(getContext(), mDesc);//日夜间模式--摘要
        // A null or empty picture URL hides the image with GONE so it takes no space. Otherwise
        // VISIBLE is set again, which undoes a GONE left by an earlier item when the row is
        // reused.
        if (TextUtils.isEmpty(item.getTitlepic())) {//有无图片
            mImg.setVisibility(GONE);
        } else {
            mImg.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(item.getTitlepic(), mImg, DisplayImageOptionsUtil.getListImgOptions());
        }


        mTitle.setText(item.getTitle());
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);

        // The summary keeps whatever colour the display-mode call gave it, since only the title
        // colour is forced here.
        mDesc.setText(item.getEvsmalltext());

        IconUtil.setIconL(mIconL, item.getIconl());
        IconUtil.setIconR(mIconR, item.getIconr());
    }
}
