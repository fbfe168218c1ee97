/*
 * This is the new-password step: the user types a password twice, and if the two entries match, it
 * is posted with the phone number passed in the Intent. initData reads the phone extra.
 * doRequestData reads both entries on each finish-button tap, and updatePassword sends them
 * through OkGo with a JsonCallback. When the callback's a override runs, the screen sets
 * RESULT_OK, shows a success toast and closes, which lets FindCodeActivityTwo close as well.
 */
package cn.com.en8848.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.http.Urls;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.UpdataPassWordParams;
import cn.com.en8848.model.CommonResponse;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

public class FindCodeActivityThird extends BaseActivity {

    ImageView backView;
    TextView titleView;
    TextView rightView;
    EditText code1Field;
    EditText code2Field;
    Button finishButton;

    /**
     * Both are filled from the two EditTexts on each tap, but only firstPassword is sent by
     * updatePassword.
     */
    private String firstPassword;
    private String secondPassword;

    private String phone;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The key "phone" is the one FindCodeActivityTwo puts on the Intent; a missing extra
        // leaves phone null, and updatePassword then sends nothing.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initViews() {
        rightView.setVisibility(View.GONE);
        titleView.setText("新密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findcode_three;
    }

    public void doRequestData() {
        firstPassword = code1Field.getText().toString();
        secondPassword = code2Field.getText().toString();
        // An empty first entry stops here. An empty second entry with a non-empty first one falls
        // through to the mismatch toast below.
        if (TextUtils.isEmpty(firstPassword)) {
            showToast("密码不能为空");
            return;
        }
        // The match is exact string equality: "abc" and "abc" post the request, while "abc" and
        // "abd" show the mismatch toast.
        if (firstPassword != null && secondPassword != null && firstPassword.equals(secondPassword)) {
            updatePassword();
        } else {
            showToast("两次输入的密码不一致");
        }
    }

    private void updatePassword() {

        // A null or empty phone skips the request silently, with no toast.
        if (phone != null && !TextUtils.isEmpty(phone)) {
                ((PostRequest) OkGo.b(Urls.UPDATE_PASSWORD)
                        .a(new UpdataPassWordParams(phone, firstPassword)))
                        .a(new JsonCallback<CommonResponse<String>>() {
                            @Override
                            public void a(
                                    Response<CommonResponse<String>> response) {
                                // RESULT_OK is set before finish so that FindCodeActivityTwo's
                                // onActivityResult, which waits on request code 2, sees it and
                                // closes too.
                                setResult(RESULT_OK);
                                showToast("修改密码成功");
                                finish();
                            }

                            @Override
                            public void b(Response<CommonResponse<String>> response) {
                                super.b(response);
                                // After the base handler has run, the text of response.b() is
                                // shown as a long toast; the screen stays open so the user can try
                                // again.
                                showLongToast(response.b().toString());
                            }
                        });

        }
    }

    public void doFinish() {
        finish();
    }

    @Override
    protected void onResume() {
        // Page timing starts before super.onResume and ends in onPause, and both calls use the
        // same page name.
        MobclickAgent.onPageStart("FindCodeActivityThird");// 统计页面
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("FindCodeActivityThird");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
