/*
 * Collects a feedback message and a phone number and posts them to a remote advice endpoint.
 * initViews sets the title, hides the right-hand action and builds the hint from the app name.
 * submitFeedback is called from the bound submit button. It prefixes the text with platform,
 * version and app name, rejects an empty message, and sends FeedBackParams through OkGo under a
 * request tag that onDestroy cancels.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.FeedBackParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.utils.AppInfoUtil;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: 意见反馈
 */
public class FeedBackActivity extends BaseActivity{

    /** 旧版页面（ui.main、ui.content 等）打开本页用 */
    public static android.content.Intent newIntent(android.content.Context context) {
        // Lets other screens start this one without knowing its class; the Intent carries no
        // extras.
        return new android.content.Intent(context, FeedBackActivity.class);
    }


    ImageView ivBack;

    TextView tvTitle;
    TextView tvRight;
    EditText etFeedback;

    EditText etPhone;
    Button btnSubmit;
    TextView tvHint;

    private String feedbackContent;
    private String phone;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("意见反馈");
        tvRight.setVisibility(View.INVISIBLE);
        tvHint.setText("您对"+ AppInfoUtil.getAppName(this)+"的意见或建议(必填)");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }


    public void closeActivity(){
        finish();
    }

    public void submitFeedback(){
        // The emptiness check below reads the raw EditText text, not this combined string, which
        // is never empty because of its prefix.
        feedbackContent = "type:Android.version:"+ CommonUtil.getAppVersionName(this)+".appname:"+AppInfoUtil.getAppName(this)+". content："+etFeedback.getText().toString();
        LogUtil.error("feedback",feedbackContent);
        phone = etPhone.getText().toString();
        if (feedbackContent!=null&&etFeedback.getText().toString().isEmpty()) {
            showToast("反馈意见不能为空");
        }else {
            OkGo.<CommonResponse<String>>post("http://prc.api.learning-site.example/user/advice")
            .tag("FeedBackActivity")
                .params(new FeedBackParams(phone, feedbackContent))
                .execute(new JsonCallback<CommonResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {
                        String data = response.body().data;
                        // Only a data value of exactly "1" counts as success and closes the
                        // screen; any other value, or a null data field, leaves the screen open
                        // with no message.
                        if (data != null && data.equals("1")) {
                            showToast("反馈成功!多谢您的宝贵意见~");
                            finish();
                        }
                    }



                });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by the same tag used in submitFeedback stops a pending request from calling
        // back into a destroyed activity.
        OkGo.getInstance().cancelTag("FeedBackActivity");
    }
    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("FeedBackActivity");
        MobclickAgent.onResume(this);
        LogUtil.error("ceshi","onresume");
        super.onResume();
    }
    @Override
    protected void onPause() {
        LogUtil.error("ceshi","onpause");
        MobclickAgent.onPageEnd("FeedBackActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }


}
