/*
 * Runs phone-number registration in two stages that share state through fields. sendCode validates
 * the number, stores it in phone, starts a 60-second countdown on the send-code view and posts for
 * an SMS code, keeping the response data in serverCode. register then requires the agreement
 * checkbox, a non-empty password that passes CommonUtil.isSafeInput, and a typed code equal to
 * serverCode before registerAccount posts the bind request. A successful bind saves the returned
 * user, broadcasts a login-success action and closes the page. Both requests are tagged with the
 * class name, so onDestroy can cancel them along with the timer and dialog.
 */
package cn.com.en8848.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.http.Urls;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.RegisterParams;
import cn.com.en8848.http.httpParams.RequestCodeParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.CountDownTimerUtils;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.UUIDS;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity{

    /** 旧版页面（ui.main、ui.content 等）打开本页用 */
    public static android.content.Intent newIntent(android.content.Context context) {
        return new android.content.Intent(context, RegisterActivity.class);
    }

    /**
     * Assigned by the view injector, which throws if any of these ids is missing from the layout.
     */
    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    Button registerButton;
    TextView sendCodeView;
    TextView cancelView;
    TextView loginView;
    CheckBox agreeCheckBox;

    /**
     * register sends the phone value stored by the last sendCode call rather than re-reading the
     * phone field.
     */
    private String phone, code, password;
    private ProgressDialog progressDialog;
    /**
     * Holds the code returned by the SMS endpoint. It stays null until a send succeeds, and since
     * code.equals(null) is false, register refuses every attempt until then.
     */
    private String serverCode;
    private String fromWhere;
    /**
     * Mirrors the agreement checkbox through its change listener. It starts false, so the box must
     * be checked before register gets past its first check.
     */
    private boolean agreed;
    private CountDownTimerUtils countDownTimer;

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getStringExtra("from_where");
        LogUtil.error("login","fromWher"+fromWhere);
    }

    @Override
    protected void initViews() {
        loginView.setVisibility(View.VISIBLE);
        loginView.setText("登录");

        // Configured once here and shown by register. Touching outside does not dismiss it, so it
        // is closed by the request callbacks or onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("注册中...");

        if (phoneInput != null) {
            // TYPE_CLASS_PHONE brings up a phone keypad for both the number and the verification
            // code.
            phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        if (codeInput != null) {
            codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agreed = b;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    public void sendCode() {
        // The field is copied into the shared phone value before any check, so an empty or
        // rejected number still replaces the previous one.
        phone = phoneInput.getText().toString();
        if (phone == null || phone.isEmpty()) {
            CommonUtil.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showToast("请填写电话号码");
                }
            });
            return;
        }
        if (CommonUtil.isMobilePhoneNumber(phone)) {
            // The countdown starts before the request is sent and is not cancelled in onError, so
            // it keeps running even if the SMS request fails. The password field is revealed at
            // the same time.
            startCountDown();
            requestSmsCode(phone);
            if (passwordInput != null) {
                passwordInput.setVisibility(View.VISIBLE);
            }
        } else {
            CommonUtil.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showToast("不是正确的电话号码");
                }
            });
        }
    }

    //开始倒计时
    private void startCountDown() {
        //初始化倒计时工具类
        if (countDownTimer == null) {
            // 60000 ms in total with 1000 ms ticks, bound to sendCodeView. The instance is created
            // on the first valid send and restarted on later ones.
            countDownTimer = new CountDownTimerUtils(sendCodeView, 60000, 1000);
        }
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void requestSmsCode(String fBindPhone) {
        //请求发送验证码
        OkGo.<CommonResponse<String>>post("http://common.api.learnapp.example/send/code")
                .tag("RegisterActivity")
                .params(new RequestCodeParams(fBindPhone))
                .execute(new JsonCallback<CommonResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {
                        // Only the data field of the response body is kept, and a newer code
                        // overwrites any earlier one.
                        serverCode = response.body().data;
                    }

                    @Override
                    public void onError(Response<CommonResponse<String>> response) {
                        // On failure serverCode keeps its previous value, so a code from an
                        // earlier successful send would still match.
                        super.onError(response);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    public void register() {
        // Checks run in a fixed order, and the first failure shows one toast and returns:
        // agreement, empty password, CommonUtil.isSafeInput, then code match. For example, an
        // empty password with the box unchecked reports only the agreement message.
        if (!agreed) {
            showToast("请先阅读并同意用户隐私权政策");
            return;
        }
        password = passwordInput.getText().toString();
        code = codeInput.getText().toString();
        if (password.isEmpty()) {
            CommonUtil.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showToast("密码不能为空");
                }
            });
            return;
        }
        if (!CommonUtil.isSafeInput(password)) {
            CommonUtil.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showToast("密码不能含有特殊字符哦");
                }
            });
            return;
        }
        if (!code.equals(serverCode)) {
            CommonUtil.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showToast("验证码不正确");
                }
            });
            return;
        }
        if (password == null || !(code.equals(serverCode))) {
            return;
        } else {
            // The dialog is shown only if it is not already visible, then the bind request is
            // sent.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            registerAccount(phone, password);
        }
    }

    private void registerAccount(String phone, String password) {
        // The bind request carries a device id from UUIDS and the uid stored in shared preferences
        // under the key uid.
        String deviceId = UUIDS.getUuid();
        String uid = SharedPrefUtil.getString2(this, "uid", "null");
        // The literal string null is the default passed to getString2, so it marks a missing uid.
        // In that case a toast is shown and no request is made.
        if (uid.equals("null")) {
            showToast("本地文件读取错误，重新打开app试一下");
        } else {
            OkGo.<CommonResponse<UserInfo>>post(Urls.bindUrl)
                    .tag("RegisterActivity")
                    .params(new RegisterParams(deviceId, uid, phone, password))
                    .execute(new JsonCallback<CommonResponse<UserInfo>>() {
                        @Override
                        public void onSuccess(Response<CommonResponse<UserInfo>> response) {
                            // On success the user from the response data is saved, the
                            // login-success action is broadcast to other components, and the
                            // activity finishes.
                            UserInfoUtil.saveUserInfo(response.body().data);
                            showToast("注册成功");
                            Intent intent=new Intent("com.cn.en8848.login_success");
                            sendBroadcast(intent);
                            finish();
                        }

                        @Override
                        public void onError(Response<CommonResponse<UserInfo>> response) {
                            super.onError(response);
                            showToast("注册失败，稍后重试");
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // onFinish dismisses the dialog after either outcome, which is why
                            // onSuccess does not dismiss it itself.
                            super.onFinish();
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 comes from openLogin. When the login screen returns RESULT_OK, this page
        // passes the same result to its own caller and closes. Request code 3 is handled
        // identically.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity forward and clears the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // When the preference flag is set, the from_where extra tells the login screen it was
        // opened from within the app.
        if (SharedPrefUtil.getBoolean2(this, "mainacitivity_is_on", false)) {
            intent.putExtra("from_where", "login_from_app");
        }
        startActivityForResult(intent, 4);
    }

    public void openPrivacyPolicy() {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("webview_url", "https://static.learnapp.example/html/privacy.html");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity. Nulling the field
        // makes the null checks in the callbacks skip it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cancels every OkGo request tagged with this class name, which covers both the SMS
        // request and the bind request.
        OkGo.getInstance().cancelTag((Object) "RegisterActivity");
    }

    public void cancel() {
        finish();
    }

    @Override
    protected void onResume() {
        // Umeng page tracking: onPageStart here pairs with onPageEnd in onPause under the same
        // page name, and both calls run before the superclass call.
        MobclickAgent.onPageStart("RegisterActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("RegisterActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
