/*
 * Same binding as DayEnBigPicItem, only with the small-picture layout.
 */
package cn.com.en8848.ui.base.view.cell;

import android.content.Context;

import cn.com.en8848.R;

/**
 * 每日英语小图条目：图片在旁，标题、摘要（精编版 BigDayEnSmailItem 的普通版，标题颜色随日夜间模式）；
 * 绑定同 DayEnBigPicItem，只是布局不同
 */
public class DayEnSmailItem extends DayEnBigPicItem {

    public DayEnSmailItem(Context context) {
        super(context, R.layout.big_view_day_en_smail_item);
    }
}
