/*
 * Dictionary row that shows one numbered English definition with its title, or only a tab label.
 * It inflates view_dict_word_content, the same layout DictExplainView uses, and the two setDate
 * overloads decide which of its three children are visible.
 */
package cn.com.en8848.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.DictWordEnglish;

public class DictEnglishView extends LinearLayout{

	@InjectView(R.id.bt_addword)
	Button mAdd;

	@InjectView(R.id.tv_words_explain)
	TextView mTextview;
	
	@InjectView(R.id.tv_words_explain_modle)
	TextView mTv_modle;

	public DictEnglishView(Context context){
		super(context);
		init();
	}

	public DictEnglishView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DictEnglishView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_dict_word_content, this);
		ButterKnife.inject(this, this);
	}
	
	/**
	 * For non-null data, the tab button shows only when isShowTab is true. The text line reads the
	 * index, a dot, the explanation, then the title in parentheses: index 2 with explain "quick"
	 * and title "adj" gives "2.quick(adj)". The second line is hidden. Null data leaves every
	 * child as it was.
	 */
	public void setDate(DictWordEnglish data,boolean isShowTab,int index){
		if (data != null) {
			if(isShowTab){
				mAdd.setVisibility(View.VISIBLE);
			}else{
				mAdd.setVisibility(View.GONE);
			}
			mAdd.setText("英文释义");
			mTextview.setText(index+"."+data.getExplain()+"("+data.getTitle()+")");
			DisplayMode.setTitleDisplayModel(getContext(), mTextview);
			mTextview.setVisibility(View.VISIBLE);
			mTv_modle.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows only the tab label and hides both text lines. The contents of item are never
	 * displayed; only whether it is non-null matters.
	 */
	public void setDate(String item, boolean isShowTab) {
		if (item != null) {
			if(isShowTab){
				mAdd.setVisibility(View.VISIBLE);
			}else{
				mAdd.setVisibility(View.GONE);
			}
			mAdd.setText("英文释义");
			mTextview.setVisibility(View.GONE);
			mTv_modle.setVisibility(View.GONE);
			
		}
	}
	
	
}
