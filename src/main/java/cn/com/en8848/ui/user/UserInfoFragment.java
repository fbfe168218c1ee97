/*
 * Shows the account screen. On each resume it refreshes the login-dependent controls, counts local
 * download records with state 5 and all browsing-history records through content-provider queries,
 * and, when logged in, fetches the count shown in mMark through loadGetFavaCount. The click
 * handlers open the login, mark, download, history and rename screens, or log out. The one pending
 * request is tracked in mHttpHandler: the request sets it when it starts and clears it when it
 * finishes, and logout and view destruction cancel it first. updateDisplayModel restyles dividers,
 * titles and counts for the current display mode.
 */
package cn.com.en8848.ui.user;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.GetFavaCountRequest;
import cn.com.en8848.http.net.GetFavaCountResponse;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.browserHistory.BrowserHistoryActivity;
import cn.com.en8848.ui.download.DownloadActivity;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.mark.MarkActivity;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.DateUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class UserInfoFragment extends BaseFragment {
    private static final String TAG = UserInfoFragment.class.getSimpleName();
    /**
     * The request currently running, if any; a non-null value means a count request is still
     * pending and can be cancelled.
     */
    private AsyncHttpResponseHandler mHttpHandler;

    @InjectView(R.id.tv_down)
    TextView mDown;
    @InjectView(R.id.tv_tegister_time)
    TextView mRegisterTime;
    @InjectView(R.id.tv_history)
    TextView mHistory;
    @InjectView(R.id.tv_mark)
    TextView mMark;
    @InjectView(R.id.ly_register_time)
    View mLyRegister;
    @InjectView(R.id.ly_mark)
    View mLyMark;
    @InjectView(R.id.btn_logout)
    View mLogout;
    @InjectView(R.id.tv_user_name)
    TextView mUserName;
    @InjectView(R.id.btn_rename)
    Button mBtn;

    @Override
    protected String getScreenName(){return "UserInfoFragment";}

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a logged-in user has a user id to send, so the request is skipped otherwise.
        if (Constants.hashLogin()) {
            loadGetFavaCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the screen reflects a login, logout or rename done in another
        // activity. If the request from onActivityCreated is still pending, the new request's
        // onPreExecute cancels it.
        checkUser();
        getReadCount();
        getDownCount();
        if (Constants.hashLogin()) {
            loadGetFavaCount();
        }
    }

    /**
     * 下载数量
     */
    private void getDownCount(){
        // Asks for a single aggregate row whose first column holds the count; the where clause
        // keeps only rows whose state is 5.
        String projection[] = {"count(*) as "+"count"};
        String searchStr = "state=5";
        Cursor c = getActivity().getContentResolver().query(cn.com.en8848.provider.table.DownloadMetaData.CONTENT_URI, projection, searchStr, null, null);
        int count = 0;
        // A null cursor or one with no row leaves the count at 0, so the label reads 0篇 instead of
        // failing; a cursor that exists is always closed.
        if(c!=null){
            if(c.moveToFirst()){
                count = c.getInt(0);
            }
            c.close();
        }
        mDown.setText(count+"篇");
    }

    /**
     * 浏览记录数量
     */
    private void getReadCount(){
        String projection[] = {"count(*) as "+"count"};
        // Same count query as getDownCount but with no where clause, so every history row is
        // counted.
        Cursor c = getActivity().getContentResolver().query(cn.com.en8848.provider.table.BrowsingHistoryMetaData.CONTENT_URI, projection, null, null, null);
        int count = 0;
        if(c!=null){
            if(c.moveToFirst()){
                count = c.getInt(0);
            }
            c.close();
        }
        mHistory.setText(count+"篇");
    }

    /**
     * Logged in: show the register-time row, the mark row, and the logout and rename buttons, and
     * fill in the user name. Logged out: hide those four and show the no_login text. mRegisterTime
     * keeps its old text after logout, but its row is hidden.
     */
    private void checkUser() {
        if (Constants.hashLogin()) {
            String time = Constants.getUserInfo().getRegistertime();
            mLyRegister.setVisibility(View.VISIBLE);
            mRegisterTime.setText(DateUtil.getyyMMddTime(time));
            mLyMark.setVisibility(View.VISIBLE);
            mLogout.setVisibility(View.VISIBLE);
            mBtn.setVisibility(View.VISIBLE);
            mUserName.setText(Constants.getUserInfo().getUsername());
        } else {
            mLyRegister.setVisibility(View.GONE);
            mLyMark.setVisibility(View.GONE);
            mLogout.setVisibility(View.GONE);
            mBtn.setVisibility(View.GONE);
            mUserName.setText(R.string.no_login);
        }

    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btn_logout)
    public void logoutAction() {
        // Cancels any pending count request before the session is cleared; checkUser then hides
        // the logged-in controls at once.
        if (mHttpHandler != null) {
            mHttpHandler.cancle();
        }
        mHttpHandler = null;
        Constants.logout();
        checkUser();
    }

    /**
     * 未登陆进行登陆操作
     */
    @OnClick(R.id.iv_user_info)
    public void onUserInfoAction() {
        // When a user is already logged in, the tap does nothing.
        if (!Constants.hashLogin()) {
            startActivity(LoginActivity.newIntent(getActivity()));
        }
    }

    /**
     * 收藏
     */
    @OnClick(R.id.ly_mark)
    public void markAction() {
        if (!CommonUtils.isFastDoubleClick()) {
            startActivity(MarkActivity.newIntent(getActivity()));
        }
    }

    /***
     * 下载
     */
    @OnClick(R.id.ly_down)
    public void downAction() {
        if (!CommonUtils.isFastDoubleClick()) {
            startActivity(DownloadActivity.newIntent(getActivity()));
        }
    }

    /**
     * 浏览记录
     */
    @OnClick(R.id.ly_history)
    public void historyAction() {
        if (!CommonUtils.isFastDoubleClick()) {
            startActivity(BrowserHistoryActivity.newIntent(getActivity()));
        }
    }

    /**
     * 修改用户名
     */
    @OnClick(R.id.btn_rename)
    public void renameAction(){
        // Passes the current user name into the intent; nothing happens if nobody is logged in.
        if (Constants.hashLogin()){
            startActivity(UserRenameActivity.newIntent(getActivity()
                    , Constants.getUserInfo().getUsername()));
        }
    }

    /**
     * 获取收藏数量
     */
    private void loadGetFavaCount() {
        // Both callers check hashLogin first, so getUserInfo is expected to be present here.
        String uid = Constants.getUserInfo().getUserid();

        APIClient.doaction(new GetFavaCountRequest(uid), new AsyncHttpResponseHandler() {
            @Override
            protected void onPreExecute() {
                // Starting a new request cancels the previous one and takes its place, so at most
                // one count request is tracked at a time.
                if (mHttpHandler != null) {
                    mHttpHandler.cancle();
                }
                mHttpHandler = this;
            }

            @Override
            public void onFinish() {
                // Empties the slot when the request ends, so later cancels skip a request that has
                // already completed.
                mHttpHandler = null;
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                GetFavaCountResponse response = null;
                try {
                    // checkResponse runs before parsing; if it or Gson throws, the error is logged
                    // and both views keep their previous state.
                    ResponseUtil.checkResponse(content);
                    response = new Gson().fromJson(content, GetFavaCountResponse.class);
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                    return;
                }
                // A dat value of "0" hides the rename button, and any other value, including null,
                // shows it: dat "0" gives GONE, dat "1" gives VISIBLE.
                if ("0".equals(response.getDat())){
                    mBtn.setVisibility(View.GONE);
                }else {
                    mBtn.setVisibility(View.VISIBLE);
                }
                // Empty data leaves mMark unchanged; data "12" shows 12篇.
                if (! TextUtils.isEmpty(response.getData())) {
                    mMark.setText(response.getData() + "篇");
                }
            }
        });
    }

    @Override
    protected void updateDisplayModel(int displayModel) {
        super.updateDisplayModel(displayModel);
        // Needs getView() to be non-null, so it works only while the fragment has a view; each
        // divider and text view is looked up by id and restyled.
        View line = getView().findViewById(R.id.ly_line_1);
        DisplayMode.setDividerDisplayModel(getActivity(),line);
        line = getView().findViewById(R.id.ly_line_2);
        DisplayMode.setDividerDisplayModel(getActivity(),line);
        line = getView().findViewById(R.id.ly_line_3);
        DisplayMode.setDividerDisplayModel(getActivity(),line);
        line = getView().findViewById(R.id.ly_line_4);
        DisplayMode.setDividerDisplayModel(getActivity(),line);
        line = getView().findViewById(R.id.ly_line_5);
        DisplayMode.setDividerDisplayModel(getActivity(),line);
        line = getView().findViewById(R.id.ly_line_6);
        DisplayMode.setDividerDisplayModel(getActivity(),line);

        TextView usernameTv = (TextView) getView().findViewById(R.id.tv_user_name);
        DisplayMode.setTitleDisplayModel(getActivity(),usernameTv);
        TextView title1 = (TextView) getView().findViewById(R.id.tv_title_1);
        DisplayMode.setTitleDisplayModel(getActivity(),title1);
        TextView title2 = (TextView) getView().findViewById(R.id.tv_title_2);
        DisplayMode.setTitleDisplayModel(getActivity(),title2);
        TextView title3 = (TextView) getView().findViewById(R.id.tv_title_3);
        DisplayMode.setTitleDisplayModel(getActivity(),title3);
        TextView title4 = (TextView) getView().findViewById(R.id.tv_title_4);
        DisplayMode.setTitleDisplayModel(getActivity(),title4);
        DisplayMode.setDescDisplayModel(getActivity(),mRegisterTime);
        DisplayMode.setDescDisplayModel(getActivity(),mMark);
        DisplayMode.setDescDisplayModel(getActivity(),mHistory);
        DisplayMode.setDescDisplayModel(getActivity(),mDown);
    }

    @Override
    public void onDestroyView() {
        // Cancels before super.onDestroyView, while the views still exist, and empties the slot so
        // a later view starts with no request tracked.
        if (mHttpHandler!=null){
            mHttpHandler.cancle();
        }
        mHttpHandler = null;
        super.onDestroyView();

    }
}
