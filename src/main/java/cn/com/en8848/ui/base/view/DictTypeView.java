/*
 * A LinearLayout row that shows one definition string. It inflates the same view_dict_word_content
 * layout that DictSentencesView uses and binds it in init, which every constructor runs. setDate
 * then puts the string into the main text view, labels the button, and sets the button's
 * visibility.
 */
package cn.com.en8848.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;

public class DictTypeView extends LinearLayout {
    @InjectView(R.id.tv_words_explain_modle)
    TextView mTv_modle;
    @InjectView(R.id.bt_addword)
    Button mAdd;
    @InjectView(R.id.tv_words_explain)
    TextView mTextview;
    public DictTypeView(Context context) {
        super(context);
        init();
    }

    public DictTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DictTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout must be inflated into this view before ButterKnife.inject runs, or the required
     * ids are missing and injection throws.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_dict_word_content, this);
        ButterKnife.inject(this,this);
    }

    /**
     * A null item leaves the row untouched. Otherwise item is shown exactly as given, and
     * isShowTab toggles mAdd between VISIBLE and GONE.
     */
    public void setDate(String item, boolean isShowTab){
        if(item!=null){
            if(isShowTab){
                mAdd.setVisibility(VISIBLE);
            }else {
                mAdd.setVisibility(GONE);
            }
            // The label is set even when mAdd is GONE, so it is already in place if a later call
            // shows the button.
            mAdd.setText("释义");
            mTextview.setText(item);
            DisplayMode.setTitleDisplayModel(getContext(),mTextview);
            // The secondary text view is always hidden here, which leaves a single text line per
            // row.
            mTv_modle.setVisibility(GONE);
        }
    }
}
