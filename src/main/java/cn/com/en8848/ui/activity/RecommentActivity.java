/*
 * Lets the user write a comment and submit it with OkGo, together with the user id and the discuss
 * id from the intent. initData reads "discuss_id", loadData reads the uid from UserInfoUtil, and
 * initViews turns the right header label into a submit button whose listener is set in
 * initListeners. One response handler shows a toast, returns RESULT_OK and finishes; the other
 * shows a long toast built from the response.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class RecommentActivity extends BaseActivity {
    ImageView mBack;
    TextView mTitle;
    TextView mRight;
    EditText editText;

    private String userId;
    /**
     * Null when the intent lacks "discuss_id"; it is sent as it is in the request.
     */
    private String discussId;

    @Override
    protected void loadData() {
        // Read once; UserInfoUtil.getUserInfo() must not return null at this point.
        userId = UserInfoUtil.getUserInfo().uid;
    }

    @Override
    protected void initListeners() {
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Only the empty string is rejected; text made only of spaces is still submitted.
                if (content.isEmpty()) {
                    showToast("评论不能为空");
                } else {
                    // Sends the text under the key content, the user id under uid and the discuss
                    // id under sign_id, each with an empty boolean array.
                    OkGo.<String>b("http://common.api.example/userCheck/discuess")
                            .a("uid",userId,new boolean[0])
                            .a("sign_id",discussId,new boolean[0])
                            .a("content",content,new boolean[0])
                            .a(new StringCallback() {
                                @Override
                                public void a(Response<String> response) {
                                    showToast("评论成功");
                                    // The caller receives RESULT_OK with no data before the screen
                                    // closes.
                                    setResult(RESULT_OK);
                                    RecommentActivity.this.finish();
                                }

                                @Override
                                public void b(Response<String> response) {
                                    super.b(response);
                                    showLongToast(response.b().toString());
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void initData() {
        discussId = getIntent().getStringExtra("discuss_id");
    }

    @Override
    protected void initViews() {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("评论");
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("提交");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recomment;
    }

    /**
     * Finishes without calling setResult, so the caller gets RESULT_CANCELED.
     */
    public void doBack() {
        finish();
    }

}
