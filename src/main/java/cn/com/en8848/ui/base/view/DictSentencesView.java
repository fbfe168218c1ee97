/*
 * A LinearLayout row that shows one word-morphology entry. Every constructor calls init, which
 * inflates view_dict_word_content into this view and then binds the button and both text views.
 * After that, setDate fills the row from a DictWordMorphology and sets the button's visibility.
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
import cn.com.en8848.model.DictWordMorphology;

public class DictSentencesView  extends LinearLayout {

    @InjectView(R.id.bt_addword)
    Button mAdd;
    @InjectView(R.id.tv_words_explain)
    TextView mTextview;
    @InjectView(R.id.tv_words_explain_modle)
    TextView mTv_modle;

    public DictSentencesView(Context context) {
        super(context);
        init();
    }

    public DictSentencesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DictSentencesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflation has to come before ButterKnife.inject, because the injector searches this view's
     * children and throws IllegalStateException if the ids are not there yet.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_dict_word_content, this);
        ButterKnife.inject(this,this);
    }

    /**
     * A null data changes nothing, so the row keeps whatever it showed before. isShowTab only
     * decides whether mAdd is VISIBLE or GONE; its label is set either way.
     */
    public void setDate(DictWordMorphology data,boolean isShowTab){
        if(data!=null){
            if(isShowTab){
                mAdd.setVisibility(VISIBLE);
            }else {
                mAdd.setVisibility(GONE);
            }
            mAdd.setText("词形变换");
            // Name and spelling are joined with no separator, so a name of "ab" and a spelling of
            // "cd" show as "abcd".
            mTextview.setText(data.getName()+data.getSpelling());
            DisplayMode.setTitleDisplayModel(getContext(),mTextview);
            // mTv_modle is hidden on every non-null call and is never shown by this class.
            mTv_modle.setVisibility(GONE);
        }
    }

}
