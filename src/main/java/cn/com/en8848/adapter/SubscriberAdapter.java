/*
 * Binds SubscriberInfo entries to rows of a caller-supplied layout through the CommonAdapter base.
 * Each row gets the name for tv_name, the time formatted by DateUtil.formatDashDate for tv_time,
 * and pic loaded into iv_book by ImageLoaderUtil.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.en8848.R;
import cn.com.en8848.model.SubscriberInfo;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.utils.DateUtil;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 订阅者adapter
 */
public class SubscriberAdapter extends CommonAdapter<SubscriberInfo> {


    public SubscriberAdapter(Context context, int layoutId, List<SubscriberInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(ViewHolder holder, SubscriberInfo info, int position) {
        // A null entry is skipped, so the reused holder keeps whatever it showed before.
        if (info != null) {
            String time = DateUtil.formatDashDate(info.time);

            holder.a(R.id.tv_name, info.name);
            holder.a(R.id.tv_time, time);
            ImageView imageView = (ImageView) holder.a(R.id.iv_book);
            ImageLoaderUtil.displayImage(info.pic, imageView);
        }
    }
}
