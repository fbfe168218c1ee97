/*
 * Dictionary header that shows a looked-up word, its phonetic line and a sound button. setdate
 * fills these from a DictWordData, or hides the whole ly_history block when it is given null.
 */
package cn.com.en8848.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.DictWordData;

public class DictGetWordView extends LinearLayout{

	@InjectView(R.id.tv_word)
	TextView mWord;

	@InjectView(R.id.bt_addword)
	ImageView mAdd;

	@InjectView(R.id.tv_words_explain)
	TextView mExplain;

	@InjectView(R.id.bt_video)
	ImageView mVideo;

	@InjectView(R.id.ly_history)
	View mHead;

	public DictGetWordView(Context context){
		super(context);
		init();
	}

	public DictGetWordView(Context context, AttributeSet attrs){
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DictGetWordView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_dict_header_getword, this);
		ButterKnife.inject(this, this);
	}

	public void setdate(DictWordData data){
		if (data != null) {
			mHead.setVisibility(View.VISIBLE);
			mWord.setText(data.getSpelling());
			// The phonetic is prefixed with a fixed label, so a null phonetic shows as the text
			// "null" after it.
			mExplain.setText("英音:" + data.getPhonetic());
			// A null or empty audio string switches to the no-sound background and disables the
			// button. Any non-empty string restores the sound background and re-enables it, which
			// matters when the view is reused for a new word.
			if (TextUtils.isEmpty(data.getAudio())) {
				mVideo.setBackgroundResource(R.drawable.btn_word_nosound);
				mVideo.setEnabled(false);
			} else {
				mVideo.setBackgroundResource(R.drawable.btn_word_sound);
				mVideo.setEnabled(true);
			}
			DisplayMode.setTitleDisplayModel(getContext(), mWord);
			DisplayMode.setTitleDisplayModel(getContext(), mExplain);
		}else{
			mHead.setVisibility(View.GONE);
		}
	}
}
