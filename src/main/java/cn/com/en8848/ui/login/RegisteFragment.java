/*
 * Registration screen: register validates the entered username and password and posts a
 * RegisterRequest. A successful reply saves the returned user data, marks the host activity
 * RESULT_OK and closes. mHttpHandler holds the one request in flight; it is set in onPreExecute,
 * cleared in onFinish and cancelled in onDestroyView. The navigation bar's right text switches to
 * the login screen.
 */
package cn.com.en8848.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.RegisterRequest;
import cn.com.en8848.http.net.RegisterResponse;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.KeyboardUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class RegisteFragment extends BaseFragment {
    private static final String TAG = RegisteFragment.class.getSimpleName();
    @InjectView(R.id.et_username) EditText mUsername;
    @InjectView(R.id.et_password) EditText mPassword;
    @InjectView(R.id.nav_title_right) TextView mRight;

    private AsyncHttpResponseHandler mHttpHandler;

    @Override
    protected String getScreenName() {
        return "RegisteFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_registe;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar(R.string.regist);

        // 登录 is the Login label. Tapping it opens LoginActivity and then calls finish, so this
        // screen does not stay underneath.
        mRight.setText("登录");
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(LoginActivity.newIntent(getActivity()));
                finish();
            }
        });
    }

    @OnClick(R.id.btn_regist)
    public void onRegistAction() {
        register();
    }

    private void register() {
        String username = mUsername.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty and shows the
        // empty-credentials toast without a request.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showToast("用户名密码不能为空");
            return;
        }
        KeyboardUtil.hideSoftInput(getActivity());

        APIClient.doaction(new RegisterRequest(username, password), new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // Only one request is tracked: a handler still stored here is cancelled before
                // this one replaces it.
                if (mHttpHandler != null)
                    mHttpHandler .cancle();
                mHttpHandler = this;
                showActivityLoadingView();
            }

            @Override
            public void onFinish() {
                mHttpHandler = null;
                hideActivityLoadingView();
            }

            @Override
            public void onSuccess(String content) {
                RegisterResponse response ;
                try {
                    // Any exception from checkResponse or from Gson parsing ends in the
                    // data-format toast. The error field is only checked once parsing has
                    // succeeded.
                    ResponseUtil.checkResponse(content);
                    response =  new Gson().fromJson(content,RegisterResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG,e);
                    showToast(R.string.data_format_error);
                    return;
                }

                // A non-empty error from the server is shown as is. An empty or null one means the
                // registration succeeded.
                if (!TextUtils.isEmpty(response.getError())) {//数据异常
                    showToast(response.getError());
                } else {
                    //数据正常
                    showToast("注册成功");
                    Constants.saveUserInfo(response.getData());
                    // LoginFragment.onActivityResult closes on RESULT_OK, so a login screen that
                    // started registration for a result closes as well.
                    getActivity().setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }

        });
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending request when the view goes away, because its callbacks show toasts and
        // touch the loading view.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        super.onDestroyView();
    }
}
