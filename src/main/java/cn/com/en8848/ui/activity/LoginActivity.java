/*
 * Runs the login screen. onLoginClick checks the typed username and password and shows a spinner,
 * then doLogin sends them as LoginParams in a PostRequest to Urls.loginUrl. When the reply
 * arrives, the user info is stored and a "com.cn.en8848.login_success" broadcast is sent. The
 * "from_where" extra read in initData then decides whether the screen finishes or opens
 * MainActivity. progressDialog is shared by the click handler, the callback methods and onDestroy;
 * they dismiss it and set it to null, so the next attempt builds a new one. The register and
 * forgotten-password screens are started for a result, and RESULT_OK from either closes this
 * screen.
 */
package cn.com.en8848.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.http.Urls;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.LoginParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity {

    /** 旧版页面（ui.main、ui.content 等）打开本页用 */
    public static android.content.Intent newIntent(android.content.Context context) {
        return new android.content.Intent(context, LoginActivity.class);
    }

    private LoginSuccessReceiver loginSuccessReceiver;
    /**
     * These six widgets are package-visible rather than private so LoginActivity$$ViewInjector can
     * assign and clear them directly.
     */
    TextView cancelText;
    TextView titleText;
    TextView registerText;
    EditText userNameEdit;
    EditText passwordEdit;
    TextView forgetCodeText;
    private String userName;
    private String password;
    private ProgressDialog progressDialog;

    /**
     * 接收登录成功广播，销毁该Activity
     */
    private class LoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver listens for the same action that doLogin broadcasts after a good login,
            // so this screen also finishes itself. That includes the "relogin" case, where the
            // callback takes neither branch.
            LoginActivity.this.finish();
        }
    }


    @Override
    protected void loadData() {
        // 注册一个广播接收器，用来关闭当前活动
        loginSuccessReceiver = new LoginSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cn.en8848.login_success");
        // The receiver stays registered until onDestroy unregisters it, so a login-success
        // broadcast from any screen while this one is alive closes it.
        registerReceiver(loginSuccessReceiver, intentFilter);


    }

    @Override
    protected void initListeners() {

    }

    private String fromWhere;

    @Override
    protected void initData() {
        // fromWhere is null when the caller adds no extra; doLogin treats null like any value
        // other than "login_from_app" and "relogin".
        fromWhere = getIntent().getStringExtra("from_where");
    }

    @Override
    protected void initViews() {

        titleText.setText("登录");
        registerText.setVisibility(View.VISIBLE);
        registerText.setText("注册");

        if (userNameEdit != null) {
            userNameEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("登录中...");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is used both for FindCodeActivityOne and for the MainActivity started
        // after login. RESULT_OK from either passes result code 5 back to this screen's caller
        // before finishing.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(5);
            finish();
        }

        if (requestCode == 6 && resultCode == RESULT_OK) {

            finish();
        }
    }

    public void onLoginClick() {
        userName = userNameEdit.getText().toString();
        password = passwordEdit.getText().toString();
        // Only an empty password string stops here; the username is checked afterwards by
        // CommonUtil.isValidUserName.
        if (password != null && password.isEmpty()) {
            showToast("密码不能为空");
            return;
        }

        if (!CommonUtil.isValidUserName(userName)) {
            showToast("用户名不正确");
        } else {
            // progressDialog is set to null once a request has finished and dismissed it, so later
            // attempts recreate it here.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("登录中...");
            }
            progressDialog.show();
            doLogin(userName, password);
        }
    }

    public void onCancelClick() {
        finish();
    }

    public void onRegisterClick() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "register_from_app" extra is added only when the stored "mainacitivity_is_on" flag
        // is true; otherwise RegisterActivity gets no "from_where" extra.
        if (SharedPrefUtil.getBoolean(LoginActivity.this, "mainacitivity_is_on", false)) {
            intent.putExtra("from_where", "register_from_app");
        }

        // Request code 6 links the register result to onActivityResult, which finishes this screen
        // on RESULT_OK.
        startActivityForResult(intent, 6);
    }

    public void onForgetCodeClick() {
        startActivityForResult(new Intent(LoginActivity.this, FindCodeActivityOne.class), 3);

    }

    @Override
    protected void onDestroy() {
        if (loginSuccessReceiver != null) {
            unregisterReceiver(loginSuccessReceiver);
        }

        // A dialog that is still showing is dismissed before super.onDestroy so it does not
        // outlive the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The page name given to onPageStart must match the one given to onPageEnd in onPause so
        // the two analytics calls pair up.
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }


    private void doLogin(String userName, String password) {

        ((PostRequest) OkGo.b(Urls.loginUrl)
                .a(new LoginParams(userName, password)))
                .a(new JsonCallback<CommonResponse<UserInfo>>() {
                    @Override
                    public void a(Response<CommonResponse<UserInfo>> response) {
                        UserInfoUtil.saveUserInfo(response.a().data);
                        showToast("登录成功");

                        //发送一个登录成功的广播
                        Intent intent = new Intent("com.cn.en8848.login_success");
                        sendBroadcast(intent);

                        /*
                        * 如果这个登录请求是从应用内发起的，
                        * 那么登录成功后关闭当前页面
                        * */
                        if (fromWhere != null && fromWhere.equals("login_from_app")) {
                            // "login_from_app" is the value LuckMonkeyActivity.gotoLogin sends. In
                            // this case the caller gets RESULT_OK plus a
                            // "cn.com.en8848.finish_do_work" broadcast, and the screen closes
                            // without opening MainActivity.
                            LoginActivity.this.setResult(RESULT_OK);
                            Intent finishIntent = new Intent("cn.com.en8848.finish_do_work");
                            LoginActivity.this.sendBroadcast(finishIntent);
                            LoginActivity.this.finish();
                        } else if (fromWhere == null || !fromWhere.equals("relogin")) {
                            /*否则（非重新登录）打开主界面*/
                            LoginActivity.this.setResult(RESULT_OK);
                            // For example, fromWhere null or "register_from_app" reaches this
                            // branch and opens MainActivity with request code 3. "relogin" skips
                            // both branches and relies on the login-success receiver to close the
                            // screen.
                            Intent intent1 = new Intent(LoginActivity.this.getApplicationContext(), MainActivity.class);
                            LoginActivity.this.startActivityForResult(intent1, 3);
                        }
                    }

                    @Override
                    public void b(Response<CommonResponse<UserInfo>> response) {
                        // Shows the toString of response.b() as a long toast, then clears the
                        // spinner so onLoginClick builds a fresh one on the next attempt.
                        showLongToast(response.b().toString());
                        super.b(response);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void a() {
                        // Calls super.a() first, then dismisses and clears the spinner the same
                        // way b(response) does.
                        super.a();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }


                });
    }

}
