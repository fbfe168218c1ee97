/*
 * Collects feedback text and an optional email, posts them to the server and reports the outcome
 * in a toast. A click on submit trims both inputs and rejects empty content. submitData builds the
 * request, adding user id and name only when logged in, and sends it with a handler kept in
 * mHttpHandler from start to finish. A valid reply with no error clears both fields, and a reply
 * that fails checking or parsing shows a format error instead.
 */
package cn.com.en8848.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.FeedbackRequest;
import cn.com.en8848.http.net.FeedbackResponse;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class FeedBackFragment extends BaseFragment {

    private static final String TAG = FeedBackFragment.class.getSimpleName();

    /**
     * 内容
     */
    @InjectView(R.id.et_feed_back)
    EditText mEdit;
    /**
     * 建议人邮箱
     */
    @InjectView(R.id.et_feed_back_email)
    EditText mEdit_email;
    /**
     * 背景
     */
    private LinearLayout feedback;

    /**
     * The request currently in flight, or null; set in onPreExecute, cleared in onFinish and
     * cancelled in onDestroyView.
     */
    private AsyncHttpResponseHandler mHttpHandler;

    @Override
    protected String getScreenName() {
        return "FeedBackFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar(R.string.feed_back);
        // The background layout is looked up here rather than injected, and onResume sets its
        // color each time the fragment comes back.
        feedback = (LinearLayout) getView().findViewById(R.id.ll_feedback);
    }

    @Override
    public void onResume() {
        super.onResume();
        feedback.setBackgroundColor(getActivity().getResources().getColor(
                R.color.me_background));

    }

    @OnClick(R.id.btn_submit)
    public void onSubmitAction() {
        String content = mEdit.getText().toString().trim();
        String email = mEdit_email.getText().toString().trim();
        // Content that is only whitespace counts as empty after trim; the email is not checked and
        // may be sent empty.
        if (TextUtils.isEmpty(content)) {
            //请填写内容
            showToast("请填写内容");
        } else {
            submitData(content, email);
        }
    }

    private void submitData(String content, String email) {
        FeedbackRequest request = new FeedbackRequest();
        request.setFeedbacktext(content);
        request.setEmail(email);
        if (Constants.hashLogin()) {
            request.setUid(Constants.getUserInfo().getUserid());
            request.setUname(Constants.getUserInfo().getUsername());
        }

        APIClient.feedback(request, new AsyncHttpResponseHandler() {

            @Override
            protected void onPreExecute() {
                // Starting a new request cancels any earlier one still held here, and this handler
                // takes its place.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
                showActivityLoadingView();
            }

            @Override
            public void onFinish() {
                mHttpHandler = null;
                hideActivityLoadingView();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                FeedbackResponse resp;
                // Any exception from checkResponse or Gson ends here with a toast, leaving the
                // typed text in place so the user can retry.
                try {
                    // 校验返回内容
                    ResponseUtil.checkResponse(content);

                    Gson gson = new Gson();
                    resp = gson.fromJson(content,
                            FeedbackResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }
                // 反馈成功时 error 为空
                if (TextUtils.isEmpty(resp.getError())) {
                    //谢谢您的反馈！
                    showToast("谢谢您的反馈！");
                    // 提交成功之后清空原先填写内容
                    mEdit.setText(null);
                    mEdit_email.setText(null);
                } else {
                    showToast(resp.getError());
                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
            }

        });
    }

    @Override
    public void onDestroyView() {
        // Cancel any pending request before the view is torn down, and drop the reference.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }

        super.onDestroyView();
    }

}
