/*
 * Dictionary row that shows one numbered example sentence with its paired translation beneath it,
 * reusing view_dict_word_content. setDate fills both text lines and styles them through
 * DisplayMode, and shows the tab button only when isShowTab is true.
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
import cn.com.en8848.model.DictWordExample;

public class DictExplainView extends LinearLayout{

	@InjectView(R.id.bt_addword)
	Button mAdd;

	@InjectView(R.id.tv_words_explain)
	TextView mTextview;
	
	@InjectView(R.id.tv_words_explain_modle)
	TextView mtv_modle;
	

	public DictExplainView(Context context){
		super(context);
		init();
	}

	public DictExplainView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DictExplainView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_dict_word_content, this);
		ButterKnife.inject(this, this);
	}
	
	
	/**
	 * Unlike DictEnglishView, this method never sets the visibility of the two text lines, so they
	 * keep whatever state the layout or an earlier call left them in. For index 1, getEn "Hello."
	 * and getCh "translation", the lines read "1.Hello." and "translation". Null data changes
	 * nothing.
	 */
	public void setDate(DictWordExample data,boolean isShowTab,int index){
		if (data != null) {
			if(isShowTab){
				mAdd.setVisibility(View.VISIBLE);
			}else{
				mAdd.setVisibility(View.GONE);
			}
			mAdd.setText("例句");
			mTextview.setText(index+"."+data.getEn());
			mtv_modle.setText(data.getCh());
			DisplayMode.setTitleDisplayModel(getContext(), mTextview);
			DisplayMode.setTitleDisplayModel(getContext(), mtv_modle);
		}
	}

}
