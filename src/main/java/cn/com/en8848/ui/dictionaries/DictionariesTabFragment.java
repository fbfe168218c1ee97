/*
 * Word-lookup page. The user types a word and presses the keyboard's search action, the word goes
 * out through APIClient.dictAPI, and Gson parses the JSON reply into phonetic, explanations and
 * translations shown in three text views. mHttpHandler tracks the one request in flight. A new
 * request cancels the previous one in onPreExecute, onFinish clears the field, and both the clear
 * button and onDestroyView cancel it. The clear button is visible only while the field holds text.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.net.DictAPIRequest;
import cn.com.en8848.http.net.DictAPIResponse;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.KeyboardUtil;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

public class DictionariesTabFragment extends BaseFragment {

	/**
	 * Tag used when logging a reply that fails to parse.
	 */
	private static final String TAG = DictionariesTabFragment.class
			.getSimpleName();

	@InjectView(R.id.keyword)
	EditText mKeyword;

	@InjectView(R.id.tv_explains)
	TextView mExplains;

	@InjectView(R.id.tv_phonetic)
	TextView mPhonetic;

	@InjectView(R.id.tv_translation)
	TextView mTranslation;

	@InjectView(R.id.btn_clean)
	Button mClean;

	@InjectView(R.id.loading)
	ProgressBar mLoading;

	/**
	 * Request currently running, or null; set in onPreExecute and cleared in onFinish,
	 * onCleanAction and onDestroyView.
	 */
	private AsyncHttpResponseHandler mHttpHandler;

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_dictionaries_tab;
	}

	@Override
	protected String getScreenName() {
		return "DictionariesTabFragment";
	}

	@Override
	protected void updateDisplayModel(int displayModel) {
		super.updateDisplayModel(displayModel);
		DisplayMode.setTitleDisplayModel(getActivity(), mExplains);
		DisplayMode.setTitleDisplayModel(getActivity(), mPhonetic);
		DisplayMode.setTitleDisplayModel(getActivity(), mTranslation);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNavigationBar("词典");
		mKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the search IME action is consumed by returning true; other actions return
				// false so default handling goes on.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Trimmed so a field of only spaces counts as empty and shows the prompt toast
					// instead of sending a request.
					String keyword = mKeyword.getText().toString().trim();
					if (TextUtils.isEmpty(keyword)) {
						showToast("请输入内容");
					} else {
						KeyboardUtil.hideSoftInput(getActivity());
						loadData(keyword);
					}
					return true;
				}
				return false;
			}
		});
		mKeyword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This also fires for programmatic changes, so onCleanAction's setText(null) hides
				// the clear button too.
				if (TextUtils.isEmpty(s)) {
					mClean.setVisibility(View.GONE);
				} else {
					mClean.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@OnClick(R.id.btn_clean)
	public void onCleanAction() {
		mKeyword.setText(null);
		// If a lookup is still running, it is cancelled and the spinner is hidden here directly.
		if (mHttpHandler != null) {
			mHttpHandler.cancle();
			mHttpHandler = null;
			mLoading.setVisibility(View.GONE);
		}
	}

	private void loadData(String keyword) {
		KeyboardUtil.hideSoftInput(getActivity());
		DictAPIRequest limitRequest = new DictAPIRequest(keyword);
		APIClient.dictAPI(limitRequest, new AsyncHttpResponseHandler() {

			@Override
			protected void onPreExecute() {
				// The earlier handler is cancelled before this one takes its place, so only the
				// latest lookup is tracked.
				if (mHttpHandler != null) {
					mHttpHandler.cancle();
				}
				mHttpHandler = this;
				// Old results are cleared before loading, so a failed or empty reply leaves the
				// fields blank.
				mExplains.setText(null);
				mPhonetic.setText(null);
				mTranslation.setText(null);
				mLoading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinish() {
				// Runs after both success and failure, so the spinner is hidden either way.
				mHttpHandler = null;
				hideActivityLoadingView();
				mLoading.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(String content) {

				// 创建Gson对象
				DictAPIResponse response = null;
				Gson gson = new Gson();
				try {
					// A null parse result returns quietly, while a malformed body is logged and
					// reported with a toast.
					response = gson.fromJson(content, DictAPIResponse.class);
					if (response == null) {
						return;
					}
				}  catch (Exception e) {
					LogUtil.e(TAG, e);
					showToast(R.string.data_format_error);
					return;
				}
				// When basic is absent, phonetic and explanations stay blank from the clearing in
				// onPreExecute.
				if (response.getBasic() != null) {
					mPhonetic.setText(response.getBasic().getPhonetic());
					List<String> explains = response.getBasic()
							.getExplains();
					if (!ListUtil.isEmpty(explains)) {
						// Lines are joined with newlines and no trailing one: ["n. apple", "n.
						// fruit"] becomes "n. apple\nn. fruit".
						StringBuilder exp = new StringBuilder();
						final int N = explains.size();
						for (int i = 0; i < N; i++) {
							exp.append(explains.get(i));
							if (i < N - 1) {
								exp.append("\n");
							}
						}
						mExplains.setText(exp);
					}
				}
				// Translation is handled apart from basic, so it still shows when basic is null.
				List<String> translation = response.getTranslation();
				if (!ListUtil.isEmpty(translation)) {
					StringBuilder tran = new StringBuilder();
					final int N = translation.size();
					for (int i = 0; i < N; i++) {
						tran.append(translation.get(i));
						if (i < N - 1) {
							tran.append("\n");
						}
					}
					mTranslation.setText(tran);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A failure only shows a toast; the result fields stay cleared from onPreExecute.
				showToast(R.string.load_server_failure);
			}
		});
	}

	@Override
	public void onDestroyView() {
		// The pending request is cancelled before the views are released, so its callbacks are not
		// left writing to them.
		if (mHttpHandler != null) {
			mHttpHandler.cancle();
			mHttpHandler = null;
		}
		super.onDestroyView();
	}
}
