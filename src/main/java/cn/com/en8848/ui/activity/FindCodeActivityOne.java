/*
 * First step of password recovery: the user enters a phone number, and validateAndNext checks that
 * it is present and passes CommonUtil.isMobilePhoneNumber. It then starts FindCodeActivityTwo with
 * the number as the "phone" extra and request code 1. When that step returns RESULT_OK for request
 * 1, this screen finishes too, so both steps close together.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.utils.CommonUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * Description:找回密码
 */
public class FindCodeActivityOne extends BaseActivity{

    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    EditText etPhone;
    Button btnNext;

    private String phone;


    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {
        // The listener does nothing itself, and returning false leaves the editor action to the
        // system's default handling.
        etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("找回密码");
        if(etPhone!=null) {
            // TYPE_CLASS_PHONE brings up the phone-number keypad for this field.
            etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findcode_one;
    }


    public void validateAndNext(){
        phone = etPhone.getText().toString();
        if (phone != null) {
            if (TextUtils.isEmpty(phone)) {
                showToast("电话号码不能为空");
            } else if (!CommonUtil.isMobilePhoneNumber(phone)) {
                showToast("不是正确的电话号码");
            }else{
                Intent intent = new Intent(this,FindCodeActivityTwo.class);
                intent.putExtra("phone",phone);
                // Request code 1 must match the check in onActivityResult; a different code would
                // leave this screen open after recovery completes.
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or any other result keeps this screen open so the user can change the
        // number.
        if (requestCode==1&&resultCode==RESULT_OK)
        finish();
    }

    public void closeActivity(){
        finish();
    }
    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("FindCodeActivityOne");
        MobclickAgent.onResume(this);
        super.onResume();
    }
    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("FindCodeActivityOne");
        MobclickAgent.onPause(this);
        super.onPause();
    }

}
