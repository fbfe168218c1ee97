/*
 * Shows the lines of a list of LrcItem entries, each with text and a start time, and colours the
 * line being played. Callers push the playback time with setTime; getView compares it with the
 * item's start time and the next item's start time, paints the matching row red and the others in
 * the theme colour, and records the row it painted red in mPlayPosition. getPlayPosition is only
 * as fresh as the last rows bound, since only getView updates it.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.global.App;
import cn.com.en8848.R;
import cn.com.en8848.model.LrcItem;
import cn.com.en8848.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class RepeatAdapter extends BaseAdapter<LrcItem> {

    private int mPlayRowColor;
    private int mNoPlayColor;
    private Listener mListener;
    private boolean isVisibility = true;
    /**
     * Current playback time, compared directly with LrcItem.getTime values, so both must use the
     * same unit.
     */
    private long mTime;
    /**
     * -1 means no bound row is currently marked as playing.
     */
    private int mPlayPosition = -1;
    private boolean isPlay;

    private List<LrcItem> listsize = new ArrayList<LrcItem>();

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public interface Listener {
        void Action(LrcItem lrcItem);
    }

    public RepeatAdapter(Context context, Listener listener) {
        super(context);
        mListener = listener;
        mPlayRowColor = Color.RED;
        int disModel = App.getPreferenceManager().getDisplayModel();
        // Display model 1 is the day theme
        mNoPlayColor = disModel == 1 ? context.getResources().getColor(R.color
                .base_list_title_color) : context.getResources().getColor(R.color
                .night_base_list_title_color);
    }

    public void setTime(long time) {
        mTime = time;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public boolean isVisibility() {
        return isVisibility;
    }

    public void setVisibility(boolean isVisibility) {
        this.isVisibility = isVisibility;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHelper viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.repeat_item, null);
            viewHolder = new ViewHelper(convertView);
            viewHolder.mExplayout = (LinearLayout) convertView.findViewById(R.id.expandable);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHelper) convertView.getTag();
        LrcItem item = getItem(position);
        viewHolder.title.setText(item.getValue());
        // Storing the item on the repeat button lets code holding that button get its LrcItem back
        // through getTag.
        viewHolder.mRepeat.setTag(item);

        // Highlight the line whose time range contains the current playback time
        if (mTime < item.getTime()) {
            viewHolder.title.setTextColor(mNoPlayColor);
            if (mPlayPosition == position) mPlayPosition = -1;
        } else {
            // The last row has no successor, so it is current whenever mTime has reached its start
            // time.
            if (position == getCount() - 1) {
                viewHolder.title.setTextColor(mPlayRowColor);
                // mPlayPosition holds the row last bound as current; other rows leave it alone.
                mPlayPosition = position;
            } else {
                long nextTime = getItem(position + 1).getTime();
                // Example: with items starting at 1000, 4000 and 9000, mTime 2500 highlights row
                // 0; mTime 4000 moves it to row 1 because the comparison with the next start is
                // strict.
                if (mTime < nextTime) {
                    viewHolder.title.setTextColor(mPlayRowColor);
                    mPlayPosition = position;
                } else {
                    viewHolder.title.setTextColor(mNoPlayColor);
                    // Clearing only when this row held the mark keeps a highlight set by another
                    // row intact.
                    if (mPlayPosition == position) mPlayPosition = -1;
                }
            }
        }
        return convertView;
    }

    static class ViewHelper {

        @InjectView(R.id.tv_title)
        TextView title;
        @InjectView(R.id.btn_paly_audio)
        Button mPlay;
        @InjectView(R.id.btn_audio)
        Button mAudio;

        @InjectView(R.id.btn_play)
        Button mRepeat;
        @InjectView(R.id.expandable)
        LinearLayout mExplayout;

        public ViewHelper(View view) {
            ButterKnife.inject(this, view);
            // mPlay starts hidden on every newly inflated row, and getView never changes it.
            mPlay.setVisibility(View.GONE);
        }
    }

    public int getDataIndex(int position) {
        int sizecount = listsize.size();
        return position - sizecount;
    }

}
