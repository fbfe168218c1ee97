/*
 * Dictionary lookup screen. A word is typed or passed in, loadData queries the server, and
 * updateUI fills a header view and the list adapter with the entry's sections. A header button
 * toggles whether the word is in the user's word list by calling addwordsAction or delwordAction,
 * chosen by addmark; the button background always mirrors that flag. The "content" and "id"
 * arguments preset the word and the id used for removal. Each of the three handler fields holds
 * the one pending request of its kind, so a newer request cancels the older one and onDestroyView
 * cancels whatever is still pending.
 */
package cn.com.en8848.ui.dictionaries;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.AddWordsRequest;
import cn.com.en8848.http.net.AddWordsResponse;
import cn.com.en8848.http.net.GetDictWordRequest;
import cn.com.en8848.http.net.GetDictWordResponse;
import cn.com.en8848.http.net.PlusWordsRequest;
import cn.com.en8848.http.net.PlusWordsResponse;
import cn.com.en8848.ui.base.adapter.DictGetWordAdapter;
import cn.com.en8848.ui.base.view.DictGetWordView;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.util.KeyboardUtil;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

public class DictGetWordFragment extends BaseDictGetWordFragment{
	private static final String TAG = DictGetWordFragment.class.getSimpleName();
	@InjectView(R.id.keyword)
	EditText mKeyword;
	@InjectView(R.id.btn_clean)
	Button mClean;
	@InjectView(R.id.btn_getword)
	Button mGetword;
	@InjectView(R.id.loading)
	ProgressBar mLoading;
	@InjectView(R.id.list_view)
	PullRefreshListView mListView;

	private AsyncHttpResponseHandler mHttpHandler;
	private AsyncHttpResponseHandler mHttpAddHandler;
	private AsyncHttpResponseHandler mHttpDelHandler;
	private DictGetWordAdapter mAdapter;
	private DictGetWordView mHeaderview;
	private ImageView mAddword;
	private ImageView mVideo;
	/**
	 * Word-list state of the current word: 0 means the header button adds it (btn_word_addlist), 1
	 * means it removes it (btn_word_removelist). The text watcher, updateUI and the add/remove
	 * responses all set it.
	 */
	private int addmark = 0;
	private String str;
	private String strid;
	/**
	 * Id sent by delwordAction: the "id" argument when present, otherwise the id of the last
	 * successful lookup.
	 */
	private String plusid;
	@Override
	protected String getScreenName() {
		return "DictGetWordFragment";
	}

	@Override
	protected int getContentViewResId() {

		return R.layout.fragment_dict_getword;
	}

	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initNavigationBar("词典");
		// Read without a null check, so the fragment must be created with an arguments Bundle.
		Bundle bundle = getArguments();
		str = bundle.getString("content");
		strid = bundle.getString("id");
		// The text watcher is attached further down, so this setText changes neither addmark nor
		// mAddword, which is still null at this point.
		if(!TextUtils.isEmpty(str)){
			mKeyword.setText(str);
			loadData(str);
		}
		if(!TextUtils.isEmpty(strid)){
			plusid=strid;
		}

		mKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is consumed; returning false for other actions
				// leaves them to the EditText.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String keyword = mKeyword.getText().toString().trim();
					if (TextUtils.isEmpty(keyword)) {
						showToast("请输入内容");
					} else {
						KeyboardUtil.hideSoftInput(getActivity());
						loadData(keyword);
					}
					return true;
				} else {
					return false;
				}
			}

		});

		mKeyword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is visible only while there is text.
				if (TextUtils.isEmpty(s)) {
					mClean.setVisibility(View.GONE);
				}else{
					mClean.setVisibility(View.VISIBLE);
					// With a preset word, addmark tracks an exact, untrimmed match. For example,
					// str "apple" with text "apple" gives 1 and the remove icon, while "apples"
					// gives 0 and the add icon.
					if(!TextUtils.isEmpty(str)){
						if(!str.equals(mKeyword.getText().toString())){
							addmark=0;
							mAddword.setBackgroundResource(R.drawable.btn_word_addlist);
						}else{
							addmark=1;
							mAddword.setBackgroundResource(R.drawable.btn_word_removelist);
						}
					}
				}

			}
		});
		mAdapter = new DictGetWordAdapter(getActivity());

		mHeaderview=new DictGetWordView(getActivity());
		// The header carries the word details plus the add/remove and audio buttons. It is added
		// before setAdapter, which older ListView versions require, and it is not selectable.
		mListView.addHeaderView(mHeaderview,null,false);
		mListView.setAdapter(mAdapter);

		mAddword=(ImageView) mHeaderview.findViewById(R.id.bt_addword);
		mAddword.setOnClickListener(new View.OnClickListener() {

			String keyword = mKeyword.getText().toString().trim();
			@Override
			public void onClick(View v) {
			// Without a login this opens the login screen instead. Otherwise addmark 0 adds the
			// word and any other value removes it.
			if(Constants.hashLogin()){
				 if(addmark==0){
					 addwordsAction(keyword);
				 }	else {
					 delwordAction(keyword);
				 }

			}else{
				startActivity(LoginActivity.newIntent(getActivity()));
			}
			}
		});


		mVideo=(ImageView) mHeaderview.findViewById(R.id.bt_video);
		mVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The audio button only pauses the host activity's media player.
				mActivity.mediaPlayerPause();
			}
		});

	}

	@OnClick(R.id.btn_getword)
	public void onGetWord() {
		// Same trimmed-empty check as the search action; loadData hides the keyboard itself.
		String keyword = mKeyword.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			showToast("请输入内容");
		} else {
			loadData(keyword);
		}
	}




	@OnClick(R.id.btn_clean)
	public void onCleanAction() {
		// Clearing the text fires the watcher, which hides the clear button. Only the lookup
		// request is cancelled; pending add or remove requests continue.
		mKeyword.setText(null);
		if(mHttpHandler != null) {
			mHttpHandler.cancle();
			mHttpHandler = null;
			mLoading.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds the trimmed text currently in mKeyword to the word list.
	 */
	private void addwordsAction(String word) {
		String keyword = mKeyword.getText().toString().trim();
		APIClient.addwords(new AddWordsRequest(keyword), new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				// A newer add request cancels the older one, so only the latest response updates
				// the icon. onFinish clears the field, and onDestroyView cancels it if it is still
				// set.
				if(mHttpAddHandler != null) {
					mHttpAddHandler.cancle();
				}
				mHttpAddHandler = this;
				mLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish() {
				mHttpAddHandler = null;
				mLoading.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(String content) {
				AddWordsResponse response;
				try {
					// Any parse exception shows a format-error toast and leaves addmark unchanged.
					response = new Gson().fromJson(content, AddWordsResponse.class);
				} catch (Exception e) {
					LogUtil.e(TAG, e);
					showToast(R.string.data_format_error);
					return;
				}
				// Only a successful reply sets addmark to 1; a rejected one keeps the add icon.
				if(response.isSuccess()) {
					showToast("添加成功");
					addmark=1;
					mAddword.setBackgroundResource(R.drawable.btn_word_removelist);
				}else{
					mAddword.setBackgroundResource(R.drawable.btn_word_addlist);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.load_server_failure);
			}
		});
	}

	private void delwordAction(String id) {

		// Removal is keyed by plusid rather than the typed text, so it targets the entry from the
		// arguments or from the last lookup.
		APIClient.pluswords(new PlusWordsRequest(plusid), new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				if(mHttpDelHandler != null) {
					mHttpDelHandler.cancle();
				}
				mHttpDelHandler = this;
				mLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish() {
				mHttpDelHandler = null;
				mLoading.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				PlusWordsResponse response;
				try {
					// checkResponse runs before parsing, and anything it throws lands in the same
					// catch as a parse error.
					ResponseUtil.checkResponse(content);
					response = new Gson().fromJson(content, PlusWordsResponse.class);

				} catch (Exception e) {
					LogUtil.e(TAG, e);
					showToast(R.string.data_format_error);
					return;
				}

				// Mirrors the add path: success sets addmark to 0, and a rejected reply keeps the
				// remove icon.
				if(response.isSuccess()) {
					showToast("删除成功");
					addmark=0;
					mAddword.setBackgroundResource(R.drawable.btn_word_addlist);
				}else{
					mAddword.setBackgroundResource(R.drawable.btn_word_removelist);
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.load_server_failure);
			}
		});
	}
	
	/**
	 * Only one lookup handler is kept at a time, so a new search cancels the previous one before
	 * it can overwrite the list.
	 */
	private void loadData(String keyword) {

		KeyboardUtil.hideSoftInput(getActivity());
		APIClient.getwordslist(new GetDictWordRequest(keyword), new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				if(mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
				mLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish() {
				mHttpHandler = null;
				hideActivityLoadingView();
				mLoading.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(String content) {
				GetDictWordResponse response;
				try {
					response = new Gson().fromJson(content, GetDictWordResponse.class);
					// Gson returns null for an empty body, which ends here silently. A parse
					// exception instead shows a no-definition toast and logs the raw content.
					if(response == null) {
						return;
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e);
					showToast("暂无词典解释");
					LogUtil.e(TAG, content);
					return;
				}

				// updateUI ignores responses whose isSuccess is false, even when data is present.
				if(response.getData()!=null){
					updateUI(response);
					List<String> translation = response.getData().getThesaurus();
					if(!ListUtil.isEmpty(translation)) {
						StringBuilder exp = new StringBuilder();
						int size = translation.size();
						for(int i=0;i<size;i++){
							exp.append(translation.get(i));
							if(i<size-1){
								exp.append("\n");
							}
						}
					}
				}
				if(response.getData()==null){
					return;
				}
				List<String> translation = response.getData().getThesaurus();
				if(!ListUtil.isEmpty(translation)) {
					StringBuilder tran = new StringBuilder();
					int size = translation.size();
					for(int i=0;i<size;i++){
						tran.append(translation.get(i));
						if(i<size-1){
							tran.append("\n");
						}
					}
				}
			}


			@Override
			public void onFailure(Throwable error, String content) {
				showToast(R.string.load_server_failure);
			}
		});
	}
	
	/**
	 * It fills the header and hands any audio URL to the activity's player. It then re-derives
	 * addmark and plusid from the arguments and replaces the adapter's data.
	 */
	private void updateUI(GetDictWordResponse response) {
		if(response.isSuccess()) {
			mHeaderview.setdate(response.getData());

			String localPath=response.getData().getAudio();
			if(!TextUtils.isEmpty(localPath)){
				mActivity.setMediaPlayerUrl(localPath);
			}

			Bundle bundle = getArguments();
			str = bundle.getString("content");
			strid = bundle.getString("id");
			if(!TextUtils.isEmpty(str)){

				// Arguments are re-read on every lookup. Looking up exactly the preset word marks
				// it as added (1), and any other word as not added (0). Setting the same text
				// fires the watcher, which reaches the same result.
				if(str.equals(mKeyword.getText().toString())){
					addmark=1;
					mKeyword.setText(str);
					mAddword.setBackgroundResource(R.drawable.btn_word_removelist);
				}else {
					addmark=0;
					mAddword.setBackgroundResource(R.drawable.btn_word_addlist);
				}
			} else {
				addmark=0;
				mAddword.setBackgroundResource(R.drawable.btn_word_addlist);
			}
			// A preset id always wins; otherwise plusid takes the id of the entry just looked up,
			// whichever word that is.
			if(!TextUtils.isEmpty(strid)){
				plusid=strid;
			} else {
				if(!TextUtils.equals(str, mKeyword.getText().toString())){
					plusid=response.getData().getId();
				}else {
					plusid=response.getData().getId();
				}

			}



			// Clear, load all five sections, then notify, so the list shows only this lookup's
			// results.
			mAdapter.clearData();
			mAdapter.addAllData(response.getData().getMean(),response.getData().getMorphology(),response.getData().getThesaurus(),response.getData().getExample(),response.getData().getEnglish());

			mAdapter.notifyDataSetChanged();

		}
	}


	
	@Override
	public void onDestroyView() {
		// Cancels all three kinds of pending request before the views go away, since their
		// callbacks update mLoading, mAddword and the list.
		if(mHttpHandler != null) {
			mHttpHandler.cancle();
			mHttpHandler = null;
		}
		if(mHttpAddHandler != null) {
			mHttpAddHandler.cancle();
			mHttpAddHandler = null;
		}
		if(mHttpDelHandler != null) {
			mHttpDelHandler.cancle();
			mHttpDelHandler = null;
		}
		super.onDestroyView();
	}
}
