/*
 * Shows one DailyEnglish entry as a picture with a title and small left and right icons. The
 * constructor inflates the layout and binds the views once, and setData refills them on every
 * call.
 */
package cn.com.en8848.ui.base.view.cell;

import android.content.Context;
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

public class DayEnPicItem extends RelativeLayout {
    @InjectView(R.id.iv_img)
    ImageView mImg;

    @InjectView(R.id.tv_title)
    TextView mTitle;

    @InjectView(R.id.iv_iconl)
    ImageView mIconL;
    @InjectView(R.id.iv_iconr)
    ImageView mIconR;

    public DayEnPicItem(Context context) {
        super(context);
        init();
    }

    /**
     * Inflating with this as parent must come before inject, which needs the children already
     * attached.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_day_en_pic_item, this);
        ButterKnife.inject(this, this);
    }

    /**
     * The picture is loaded without an empty-URL check and the image is never hidden. The title
     * gets only the display-mode styling, with no fixed colour after it.
     */
    public void setData(DailyEnglish item) {
        ImageLoader.getInstance().displayImage(item.getTitlepic(), mImg, DisplayImageOptionsUtil.getListImgOptions());
        mTitle.setText(item.getTitle());
        DisplayMode.setTitleDisplayModel(getContext(), mTitle);


        // These are the regular-size icon setters, where the Big variants use setIconLBig and
        // setIconRBig.
        IconUtil.setIconL(mIconL, item.getIconl());
        IconUtil.setIconR(mIconR, item.getIconr());
    }

}
