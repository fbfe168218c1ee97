/*
 * Changes the current user's name. The edit box starts with the stored name, a clear button shows
 * only while the box holds text, and submitting sends the trimmed name with the stored user id to
 * the server. Empty names and names longer than 20 characters are refused with a toast before any
 * request is made. A reply without an error saves the name from the reply into the stored user
 * info and closes the screen; otherwise the error or a failure message is shown.
 */
package cn.com.en8848.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.net.DataUserInfoRequest;
import cn.com.en8848.http.net.DataUserInfoResponse;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 用户修改名字
 */
public class UserRenameFragment extends BaseFragment {
    private static final String TAG = UserRenameFragment.class.getSimpleName();
    /**
     * The update request in flight, set in onPreExecute and cleared in onFinish; a second submit
     * cancels the first.
     */
    private AsyncHttpResponseHandler mHttpHandler;
    /**
     * Read once in onActivityCreated from the stored user info and sent with every update.
     */
    private String uid;

    @InjectView(R.id.btn_clean)
    Button mClear;

    @InjectView(R.id.btn_updata_name)
    Button mReup;

    @InjectView(R.id.ed_re_name)
    EditText mName;

    @Override
    protected String getScreenName(){return "UserRenameFragment";}

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_user_rename;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes stored user info exists, as renameAction opens this screen only while a user is
        // logged in.
        uid = Constants.getUserInfo().getUserid();
        mName.setText(Constants.getUserInfo().getUsername());
        // The watcher is added after setText, so it fires only on later edits; the initial name
        // does not change mClear's visibility.
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear button once the box is empty, as after onCleanAction, and shows
                // it again as soon as one character is typed.
                if(TextUtils.isEmpty(s)){
                    mClear.setVisibility(View.GONE);
                }else {
                    mClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 清空文本内容
     */
    @OnClick(R.id.btn_clean)
    public void onCleanAction(){
        // Setting null empties the box, which runs afterTextChanged and hides mClear.
        mName.setText(null);
    }

    /**
     * 提交修改
     */
    @OnClick(R.id.btn_updata_name)
    public void updataAction(){
        String nameval = mName.getText().toString().trim();
        submitInfo(uid, nameval);
    }

    private void submitInfo(String uid, String nameval) {
        // Re-reads the field, so the checks and the request use the box's current trimmed text.
        nameval = mName.getText().toString().trim();
        if (TextUtils.isEmpty(nameval)) {
            showToast("请输入用户名");
            return;
        }

        // length counts UTF-16 chars: a 20-char name is accepted and a 21-char name is refused.
        if (nameval.length() > 20){
            showToast("用户名不得超过20个字");
            return;
        }

        APIClient.upuserinfo(new DataUserInfoRequest(uid, nameval), new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // Cancels an earlier submit and shows the loading view, which onFinish hides
                // again.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                showActivityLoadingView();
                mHttpHandler = this;
            }

            @Override
            public void onFinish() {
                mHttpHandler = null;
                hideActivityLoadingView();
            }

            @Override
            public void onSuccess(String content) {
                DataUserInfoResponse response = null;
                try {
                    response = new Gson().fromJson(content, DataUserInfoResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    showToast(R.string.data_format_error);
                    return;
                }

                // A non-empty error field means the server refused the change; its text is shown
                // and the screen stays open.
                if (!TextUtils.isEmpty(response.getError())) {
                    showToast(response.getError());
                } else {
                    showToast("修改成功");
                    // Stores the username from the reply rather than the typed text. The account
                    // screen then shows it the next time checkUser runs on resume.
                    UserInfo userInfo = Constants.getUserInfo();
                    userInfo.setUsername(response.getUsername());
                    Constants.saveUserInfo(userInfo);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // A failed request shows a generic message and leaves the typed name in the box.
                showToast(R.string.load_server_failure);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending update when the view is torn down and forgets it.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
            mHttpHandler = null;
        }
        super.onDestroyView();
    }
}
