/*
 * Binds favourite entries into a RecyclerView through CommonAdapter, showing each entry's title
 * and its time formatted by DateUtil.formatDashDate into fixed view ids.
 */
package cn.com.en8848.adapter;

import android.content.Context;

import cn.com.en8848.R;
import cn.com.en8848.model.FavouriteInfo;
import cn.com.en8848.utils.DateUtil;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FavouriteAdapter extends CommonAdapter<FavouriteInfo>
{

    public FavouriteAdapter(Context context, int layoutId, List<FavouriteInfo> datas)
    {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FavouriteInfo item, int position)
    {

        // A null entry sets no text, so the recycled row keeps what it showed before.
        if (item != null)
        {
            String str_time = DateUtil.formatDashDate(item.time);
            holder.setText(R.id.tv_name, item.title);
            holder.setText(R.id.tv_time, str_time);
        }
    }
}
