/*
 * Shows one DailyEnglish entry as text only: a title and a summary. It inflates its layout and
 * binds both views in the constructor, and setData styles and fills them on each call.
 */
package cn.com.en8848.ui.base.view.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.DailyEnglish;

public class DayEnTextItem extends RelativeLayout {
    @InjectView(R.id.tv_title)
    TextView mTitle;

    @InjectView(R.id.tv_desc)
    TextView mDesc;

    public DayEnTextItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_day_en_text_item, this);
        ButterKnife.inject(this, this);
    }

    /**
     * Styling is applied before the text is set, and neither view gets a fixed colour afterwards,
     * so the display-mode colours stand.
     */
    public void setData(DailyEnglish item) {
        DisplayMode.setTitleDisplayModel(getContext(), mTitle);
        DisplayMode.setDescDisplayModel(getContext(),mDesc);
        mTitle.setText(item.getTitle());
        mDesc.setText(item.getEvsmalltext());
    }
}
