/*
 * Fills each discussion row with the poster's name, a floor label, the text and the time taken
 * from a DiscussListContent item. getView inflates fragment_discuss_list_item only when no row is
 * recycled, keeps the ButterKnife-bound ViewHelper in the view's tag and rebinds all four
 * TextViews on every call, so a reused row never keeps the previous item's values.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.model.DiscussListContent;
import cn.com.en8848.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscussTodayListAdapter extends BaseAdapter<DiscussListContent> {

    private List<DiscussListContent> listsize = new ArrayList<DiscussListContent>();

    public DiscussTodayListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHelper viewHelper = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_discuss_list_item, null);
            viewHelper = new ViewHelper(convertView);
            convertView.setTag(viewHelper);
        }
        // The helper is read back from the tag in both branches, so a freshly inflated row and a
        // recycled one go through the same binding code.
        viewHelper = (ViewHelper) convertView.getTag();

        DiscussListContent discussList = getItem(position);

        // Floor numbers are one-based: getDataIndex subtracts the size of listsize from position,
        // so with listsize empty position 0 shows 第1楼 and position 4 shows 第5楼.
        int index = getDataIndex(position) + 1;
        viewHelper.mUsername.setText(discussList.getUsername());
        viewHelper.mCount.setText("第" + String.valueOf(index) + "楼");
        viewHelper.mContent.setText(discussList.getSaytext());
        viewHelper.mTime.setText(discussList.getSaytime());

        return convertView;

    }

    static class ViewHelper {
        @InjectView(R.id.tv_username)
        TextView mUsername;
        @InjectView(R.id.tv_count)
        TextView mCount;
        @InjectView(R.id.tv_discuss_content)
        TextView mContent;
        @InjectView(R.id.tv_time)
        TextView mTime;


        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private int getDataIndex(int position) {
        int sizecount = listsize.size();
        return position - sizecount;
    }


}
