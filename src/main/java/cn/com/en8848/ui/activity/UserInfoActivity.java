/*
 * Edits and saves the signed-in user's profile. initData prefills the name from stored user info,
 * initView sets the header and prepares a progress dialog, and initListener records spinner
 * choices into the age, sex and grade strings. saveUserInfo sends those values with the user id
 * and the typed name in a tagged request, stores the returned user info and closes the screen.
 * onDestroy cancels requests under the same tag and dismisses the dialog.
 */
package cn.com.en8848.ui.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.UpdataUserInfoParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

public class UserInfoActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    ImageView mBack;
    TextView mtitle;
    TextView mRight;
    LinearLayout mChangeHead;
    EditText mBabyName;
    Spinner mSpiSex;
    Spinner mSpiAge;
    Spinner mSpiGrade;
    Spinner mSpiVersion;
    Button mSaveInfo;

    /**
     * sex, grade and age stay null until their spinner reports a selection; they are then sent
     * unchanged with the save request.
     */
    private String sex;

    private String grade;
    private String age;
    private UserInfo userInfo;
    private String username;
    private String userId;
    private ProgressDialog pd;

    /**
     * Each array is indexed by spinner position, so its length and order must match the entries of
     * the matching spinner; a position past the end throws ArrayIndexOutOfBoundsException.
     */
    private String[] sexString = {"boy", "girl"};
    private String[] gradeString = {"1", "2", "3", "4", "5", "6"};
    private String[] ageString = {"4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};

    @Override
    protected void initData() {
        // When no user is logged in, userInfo, userId and username stay null and the name field
        // keeps its layout text.
        if (UserInfoUtil.isLogin()) {
            userInfo = UserInfoUtil.getUserInfo();
            userId = userInfo.uid;
            username = userInfo.username;
            if (username != null && !username.isEmpty()) {
                mBabyName.setText(username);
            }
        }
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {
        mtitle.setText("个人资料");
        mRight.setVisibility(View.INVISIBLE);

        pd = new ProgressDialog(this);
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setCanceledOnTouchOutside(false);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("更新资料中...");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;

    }

    @Override
    protected void initListener() {
        mSpiAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view can be null, so it is checked before the shown text is
                // recolored.
                TextView tv = (TextView) view;
                if (tv != null) {
                    tv.setTextColor(CommonUtil.getColorById(R.color.title_bg));
                }
                age = ageString[position];
                LogUtil.error("UserInfoActivity", age + "mAge");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpiSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sex = sexString[position];
                LogUtil.error("UserInfoActivity", sex + "sex");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpiGrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                grade = gradeString[position];
                LogUtil.error("UserInfoActivity", grade + "mGrade");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void doback() {
        finish();
    }


    /**
     * These interface methods do nothing; the spinners report to the anonymous listeners set in
     * initListener instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void saveUserInfo() {
        // The name is read at click time, so it replaces the prefilled value even when the field
        // is left empty.
        username = mBabyName.getText().toString();
        if (pd != null) {
            pd.show();
        }
        // onDestroy cancels by this same string tag, so a pending save is dropped when the screen
        // is destroyed.
        OkGo.<CommonResponse<UserInfo>>b("http://pr2.api.study-app.example/preading_member.php")
                .a((Object) "UserInfoActivity")
                .a(new UpdataUserInfoParams(userId, username, age, sex, grade))
                .a(new JsonCallback<CommonResponse<UserInfo>>() {
                    @Override
                    public void a(Response<CommonResponse<UserInfo>> response) {
                        // The returned user object replaces the stored one before the screen
                        // closes.
                        UserInfo data = response.a().data;
                        showToast("更改资料成功");
                        UserInfoUtil.saveUserInfo(data);
                        finish();
                    }

                    // 请求结束后关闭进度框
                    @Override
                    public void a() {
                        super.a();
                        // Because pd is cleared here, a further saveUserInfo on this screen shows
                        // no dialog, and onDestroy does not dismiss it a second time.
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.a().a((Object) "UserInfoActivity");
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }
    @Override
    protected void onResume() {
        // Page tracking opens before super.onResume and closes in onPause before super.onPause;
        // both use the same page name so the two calls pair up.
        MobclickAgent.onPageStart("UserInfoActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("UserInfoActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
