/*
 * Login screen with two routes to a LoginResponse: username and password through login(), or
 * third-party sign-in through ShareSDK for QQ, Wechat or Sina Weibo. Third-party taps go through
 * authorize, which either reuses a platform's stored user id or asks the platform for the user
 * profile. Both paths post an MSG_LOGIN message that handleMessage turns into thirdLogin. Either
 * request saves the user data and finishes on success. mHttpHandler is the single in-flight
 * request slot shared by both routes, and registration is opened for a result whose RESULT_OK also
 * closes this screen.
 */
package cn.com.en8848.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.LoginRequest;
import cn.com.en8848.http.net.LoginResponse;
import cn.com.en8848.http.net.ThildLoginRequest;
import cn.com.en8848.ui.activity.RegisterActivity;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.utils.FileUtil;
import cn.com.en8848.util.KeyboardUtil;
import cn.com.en8848.util.LogUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/**
 * Serves as the ShareSDK listener for authorization callbacks and as the Handler.Callback that
 * receives the messages posted through UIHandler.
 */
public class LoginFragment extends BaseFragment implements PlatformActionListener, Handler.Callback {
    private static final String TAG = LoginFragment.class.getSimpleName();
    @InjectView(R.id.et_username) EditText mUsername;
    @InjectView(R.id.et_password) EditText mPassword;
    @InjectView(R.id.nav_title_right) TextView mRight;

    @InjectView(R.id.qq_login) ImageButton qq;
    @InjectView(R.id.weixin_login) ImageButton weixin;
    @InjectView(R.id.weibo_login) ImageButton weibo;

    /**
     * Message codes posted via UIHandler and dispatched in handleMessage. Only MSG_LOGIN carries
     * data; the others just select a toast.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    /**
     * Handler of the request currently running, or null. login() and thirdLogin both use it, so
     * starting either request cancels whichever one is still stored.
     */
    private AsyncHttpResponseHandler mHttpHandler;

    @Override
    protected String getScreenName() {
        return "LoginFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar(R.string.login);

        // 注册 is the Register label. This path starts RegisterActivity and calls finish straight
        // away, while the btn_regist path keeps this screen to receive the result.
        mRight.setText("注册");
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(RegisterActivity.newIntent(getActivity()), 1);
                finish();
            }
        });
    }

    @OnClick(R.id.btn_regist)
    public void onRegistAction() {
        // Request code 1 is not examined in onActivityResult; only the result code decides there.
        startActivityForResult(RegisterActivity.newIntent(getActivity()), 1);
    }

    @OnClick(R.id.btn_login)
    public void onLoginAction() {
        login();
    }

    @OnClick(R.id.qq_login)
    public void qqLoginAction() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        authorize(qq);
    }

    @OnClick(R.id.weixin_login)
    public void weixinLoginAction() {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        authorize(weixin);
    }

    @OnClick(R.id.weibo_login)
    public void weiboLoginAction() {
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        authorize(sina);
    }

    private void authorize(Platform plat) {
        // Fast path: when the platform holds a valid session with a non-empty user id, login
        // proceeds with the cached id, name and icon without asking the platform again.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            String userName = plat.getDb().getUserName();
            String userIcon = plat.getDb().getUserIcon();
            if (!TextUtils.isEmpty(userId)) {
                // The user-id-found toast is posted before the login message, and both go to this
                // fragment's handleMessage.
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null, userName, userIcon);
                return;
            }
        }
        // Otherwise this fragment becomes the listener and the profile is requested; the outcome
        // arrives in onComplete, onError or onCancel.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    /**
     * Packs the platform name, id, name and icon into a Bundle and posts MSG_LOGIN, so thirdLogin
     * starts from handleMessage rather than from inside the ShareSDK callback. userInfo is not put
     * into the message.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo, String userName, String userIcon) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        Bundle b = new Bundle();
        b.putString("plat", plat);
        b.putString("userId", userId);
        b.putString("userName", userName);
        b.putString("userIcon", userIcon);
        msg.setData(b);
        UIHandler.sendMessage(msg, this);
    }

    private void login() {
        // Both values are trimmed, so input of only spaces counts as empty and gets the
        // empty-credentials toast without any request being sent.
        String username = mUsername.getText().toString().trim();
        String password = mPassword.getText().toString().trim();

        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showToast("用户名密码不能为空");
            return;
        }
        KeyboardUtil.hideSoftInput(getActivity());

        APIClient.doaction(new LoginRequest(username, password), new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // A request still stored here is cancelled before this one takes the slot.
                if (mHttpHandler != null)
                    mHttpHandler.cancle();
                mHttpHandler = this;
                showActivityLoadingView();
            }

            @Override
            public void onFinish() {
                // Runs after success or failure alike, freeing the slot and hiding the loading
                // view.
                mHttpHandler = null;
                hideActivityLoadingView();
            }

            @Override
            public void onSuccess(String content) {
                LoginResponse response;
                try {
                    // Any exception from checkResponse or from Gson parsing ends in the
                    // data-format toast and stops here, so response is only read after a
                    // successful parse.
                    ResponseUtil.checkResponse(content);
                    LogUtil.e("TAGG",content);
                    response = new Gson().fromJson(content, LoginResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                // A non-empty error string from the server is shown as is. An empty or null one
                // counts as success, which saves the user data and closes the screen.
                if (!TextUtils.isEmpty(response.getError())) {//数据异常
                    showToast(response.getError());
                } else {
                    //数据正常
                    showToast("登录成功");
                    Constants.saveUserInfo(response.getData());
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
        // Cancels a pending request when the view is torn down, since its callbacks touch the
        // loading view and the fragment.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted. RegisteFragment sets RESULT_OK after saving a successful
        // registration, so that outcome closes this screen too.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the profile request started by showUser is handled. The platform's stored id, name
        // and icon are read here, while res reaches login but is not forwarded further.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), res, platform.getDb().getUserName(), platform.getDb().getUserIcon());
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        // The stack trace is printed for every action, not only for the profile request.
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(getActivity(), R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                Bundle data = msg.getData();
                String plat = data.getString("plat");
                // Maps ShareSDK platform names to the short codes sent to the server, e.g.
                // "Wechat" becomes "wx". Any other name passes through unchanged.
                switch (plat) {
                    case "QQ":
                        plat = "qq";
                        break;
                    case "Wechat":
                        plat = "wx";
                        break;
                    case "SinaWeibo":
                        plat = "sina";
                        break;
                }
                String userId = data.getString("userId");
                String userName = data.getString("userName");
                String userIcon = data.getString("userIcon");
                LogUtil.e("plat",userIcon);
                thirdLogin(plat, userId, userName,userIcon);
            }
            break;
            case MSG_AUTH_CANCEL: {

                Toast.makeText(getActivity(), R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR: {

                Toast.makeText(getActivity(), R.string.auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_COMPLETE: {

                Toast.makeText(getActivity(), R.string.auth_complete, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    /**
     * Sends the platform code, id and name as a ThildLoginRequest. userIcon is used only for the
     * avatar download below.
     */
    private void thirdLogin(String plat, String userId, String userName, final String  userIcon) {
        LogUtil.e(TAG, userId);
        APIClient.doaction(new ThildLoginRequest(plat, userId, userName), new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                if (mHttpHandler != null)
                    mHttpHandler.cancle();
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
                LoginResponse response;
                try {
                    ResponseUtil.checkResponse(content);
                    LogUtil.e(TAG, content);
                    response = new Gson().fromJson(content, LoginResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                if (!TextUtils.isEmpty(response.getError())) {//数据异常
                    showToast(response.getError());
                } else {
                    //数据正常
                    showToast("登录成功");
                    Constants.saveUserInfo(response.getData());
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(R.string.load_server_failure);
            }
        });

        // Fetches the icon on a separate thread and saves it as user_head_img. It is started right
        // after the request is queued and runs whether or not the login succeeds.
        new Thread() {
            @Override
            public void run() {
                super.run();
                FileUtil.saveBitmap(FileUtil.getHttpBitmap(userIcon), "user_head_img");
            }
        }.start();
    }

}
