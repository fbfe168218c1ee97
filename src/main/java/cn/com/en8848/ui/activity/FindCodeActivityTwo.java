/*
 * This middle step requests a verification code for the phone number from the Intent and checks
 * what the user types against the stored code. On a match it opens FindCodeActivityThird with
 * request code 2. loadData stamps lastSendTime and calls sendVerifyCode, whose a override stores
 * response.a().data as expectedCode. doRequestCode limits resends by comparing the current time
 * with lastSendTime. onActivityResult passes RESULT_OK from the next screen back to this screen's
 * caller and then closes.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.RequestCodeParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.utils.CommonUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

public class FindCodeActivityTwo extends BaseActivity {

    ImageView backView;
    TextView titleView;
    TextView rightView;
    TextView tipsView;
    TextView requestView;
    EditText codeField;
    Button finishButton;

    private String phone;
    private String inputCode;
    /**
     * expectedCode stays null until the first a callback stores a value, so every entry made
     * before then is rejected as incorrect.
     */
    private String expectedCode;

    /**
     * These are millisecond timestamps from System.currentTimeMillis, used by doRequestCode's
     * resend windows.
     */
    private long currentTime;
    private long lastSendTime;

    @Override
    protected void loadData() {
        // Stamping lastSendTime here means a resend tap in the first 30 seconds after opening
        // lands in one of doRequestCode's two early branches instead of sending again.
        lastSendTime = System.currentTimeMillis();
        // sendVerifyCode uses phone, so initData must already have read the extra when loadData
        // runs.
        sendVerifyCode();
    }

    private void sendVerifyCode() {

        ((PostRequest) OkGo.b("http://common.api.app.example/send/code")
                .a(new RequestCodeParams(phone)))
                .a(new JsonCallback<CommonResponse<String>>() {
                    @Override
                    public void a(Response<CommonResponse<String>> response) {
                        expectedCode = response.a().data;
                    }

                    @Override
                    public void b(Response<CommonResponse<String>> response) {
                        super.b(response);
                        showLongToast(response.b().toString());
                    }
                });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initViews() {
        rightView.setVisibility(View.GONE);
        titleView.setText("短信验证");
        tipsView.setText("短信验证码已发送至" + phone + ",请查收");
        if (codeField != null) {
            codeField.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findcode_two;
    }

    public void doRequestData() {
        inputCode = codeField.getText().toString();
        if (TextUtils.isEmpty(inputCode)) {
            showToast("请填写验证码");
            return;
        }
        // The match is exact string equality: an entry of "1234" against a stored "1234" opens the
        // next screen, but "1234 " does not.
        if (inputCode != null && expectedCode != null && inputCode.equals(expectedCode)) {
            Intent intent = new Intent(FindCodeActivityTwo.this, FindCodeActivityThird.class);
            intent.putExtra("phone", phone);
            startActivityForResult(intent, 2);
        } else {
            CommonUtil.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showToast("验证码不正确");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the new-password screen's RESULT_OK under request code 2 closes this screen.
        // Backing out of that screen returns here, so the user can try again.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void doRequestCode() {
        currentTime = System.currentTimeMillis();
        // There are three windows measured from lastSendTime. Under 2 s shows the too-frequent
        // toast and restarts the clock. From 2 s to under 30 s shows the already-sent toast. At 30
        // s or more, the code is sent and the clock restarts. For example, with a send at t=0, a
        // tap at 1 s moves the clock to 1 s, so the next send needs a tap at 31 s or later.
        if (currentTime - lastSendTime < 2000) {
            showToast("发送过于频繁，稍后重试");
            lastSendTime = currentTime;
        } else if (currentTime - lastSendTime >= 2000 && currentTime - lastSendTime < 30000) {
            showToast("验证码已发送");
        } else {
            lastSendTime = currentTime;
            sendVerifyCode();
        }
    }

    public void doFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        // Page timing starts before super.onResume and ends in onPause, under the same page name.
        MobclickAgent.onPageStart("FindCodeActivityTwo");// 统计页面
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("FindCodeActivityTwo");
        MobclickAgent.onPause(this);
        super.onPause();
    }

}
