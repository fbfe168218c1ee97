/*
 * Hosts the challenge activity's home screen, where two icons open OfficialActivity or
 * BuildActivity and a third view shows the activity rules in a dialog. On load, a logged-in user's
 * nick is fetched from the server and hasNick records whether one exists; when it is missing, an
 * input dialog asks for one and a second request saves it. Icon taps go through onViewClicked. It
 * sends the user to login when UserInfoUtil reports the mobile missing, opens the target screen
 * when hasNick is true, and otherwise queries the nick again, with nickChecking guarding against
 * parallel queries. All requests share one tag, which onDestroy cancels.
 */
package cn.com.en8848.sign;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.global.App;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.ActDescriptionInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.GetNickInfo;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.ui.activity.BaseActivity;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.Toastutil;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.necer.ndialog.NDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 小e英语挑战赛活动相关的主页面
 */
public class ChallengeHomeActivity extends BaseActivity {

    /**
     * These fields are assigned by ChallengeHomeActivity$$ViewInjector.inject and set back to null
     * by its reset, so they are only usable between those calls.
     */
    ImageView backView;
    TextView titleView;
    TextView actionView;
    ImageView officialIcon;
    ImageView addIcon;

    /**
     * Gates the two icons in onViewClicked. It becomes true only when the server returns a
     * non-empty nick or update_nick succeeds. While it is false, an icon tap queries the server
     * again unless such a query is already running.
     */
    private boolean hasNick;
    // 进入页面时若没有昵称，是否直接弹出设置昵称的对话框
    private boolean needNickPrompt;
    /**
     * True while the nick request started by an icon tap is in flight. It is set before that
     * request and cleared in both its onSuccess and onError. The request started by loadData does
     * not touch it.
     */
    private boolean nickChecking;

    /**
     * dialogView is inflated anew on each instruction tap and handed to this builder in
     * showInstructionDialog. The dismiss listeners read dialogBuilder, so it holds the most
     * recently shown dialog.
     */
    private NiftyDialogBuilder dialogBuilder;
    private View dialogView;

    public void goBack() {
        finish();
    }

    /**
     * A nick fetch starts only when a mobile is present and user info is stored, with
     * needNickPrompt set so that an empty nick opens the dialog at once. With a mobile but null
     * user info, nothing changes. Without a mobile, both flags are reset, and onViewClicked then
     * sends icon taps to login through its own check.
     */
    @Override
    protected void loadData() {
        if(!UserInfoUtil.isMobileMissing()){
            UserInfo info = UserInfoUtil.getUserInfo();
            if(info != null){
                needNickPrompt = true;
                fetchNick(info);
            }
        } else {
            hasNick = false;
            needNickPrompt = false;
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Posts the single uid under the parameter name uids and treats the first entry of the
     * returned list as this user's record. The result only updates hasNick and may open the nick
     * dialog; it never starts another screen.
     */
    private void fetchNick(UserInfo info){
        String uid = info.uid;
        OkGo.<CommonResponse<List<GetNickInfo>>>post("http://common.api.example/sign/get_nicks")
                .tag("ChallengeHomeActivity")
                .params("uids",uid)
                .execute( new JsonCallback<CommonResponse<List<GetNickInfo>>>() {

                    @Override
                    public void onSuccess(Response<CommonResponse<List<GetNickInfo>>> response) {

                        // A null first entry shows a retry toast and leaves hasNick as it was.
                        GetNickInfo nickInfo = response.body().data.get(0);
                        if(nickInfo == null){
                            showToast("未获取到数据，返回重试");
                        } else {
                            String nick = nickInfo.nick;

                            // Null and empty nicks are treated alike. For example, nick "" with
                            // needNickPrompt true sets hasNick false and opens showNickDialog.
                            if(nick == null || nick.isEmpty()){
                                hasNick = false;
                                if(needNickPrompt){
                                    showNickDialog();
                                }
                            } else {
                                hasNick = true;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<GetNickInfo>>> response) {
                        super.onError(response);
                        // Reports the exception text after the superclass handles the error;
                        // hasNick keeps its previous value.
                        showLongToast(response.getException().toString());
                    }
                });
    }

    /**
     * Builds and shows an input dialog whose listener receives the entered text and the index of
     * the pressed button. Only button 1 with non-empty text reaches updateNick. Cancel and empty
     * input both set hasNick false.
     */
    private void showNickDialog(){

        NDialog nDialog = new NDialog(this);
        nDialog.d("请设置您的昵称")
                .a("昵称")
                .c(Color.parseColor("#c1c1c1"))
                .e("")
                .f(Color.parseColor("#333333"))
                .g(14)
                .d(1)
                .b(CommonUtil.getColorById(R.color.global_bg))
                .b("确定")
                .c("取消")
                .e(Color.parseColor("#c1c1c1"))
                .a(new NDialog.OnInputListener() {
                    @Override
                    public void a(String text, int which) {
                        // 0：取消，1：确定
                        switch (which){
                            case 0:
                                hasNick = false;
                                showToast("未设置昵称");
                                break;
                            case 1:

                                // Only a zero-length string is rejected here; any other text is
                                // passed to updateNick as entered.
                                if(text.isEmpty()){
                                    showToast("昵称不能为空");
                                    hasNick = false;
                                } else {
                                    updateNick(text);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
                .a(200)
                .show();
    }

    /**
     * Reads the stored user info again instead of reusing the object from loadData. A null result
     * gives a toast and sets hasNick false, and no request is sent.
     */
    private void updateNick(String text){
        if(UserInfoUtil.getUserInfo() == null){
            hasNick = false;
            showToast("获取用户信息失败，重新登录试一下");
        } else {
            String uid = UserInfoUtil.getUserInfo().uid;
            OkGo.<CommonResponse<List<String>>>post("http://common.api.example/sign/update_nick")
                    .tag("ChallengeHomeActivity")
                    .params("uid",uid)
                    .params("nick",text)
                    .execute( new JsonCallback<CommonResponse<List<String>>>() {

                        // Any successful response sets hasNick true; the response body is not
                        // inspected.
                        @Override
                        public void onSuccess(Response<CommonResponse<List<String>>> response) {
                            showToast("设置成功");
                            hasNick = true;
                        }

                        @Override
                        public void onError(Response<CommonResponse<List<String>>> response) {
                            super.onError(response);
                            showLongToast(response.getException().toString());
                            // A failed save leaves hasNick false, so the next icon tap queries the
                            // server again.
                            hasNick = false;
                        }
                    });
        }

    }

    /**
     * Uses fields bound by the injector, so they must already be non-null when this runs.
     */
    @Override
    protected void initViews() {
        backView.setVisibility(View.VISIBLE);
        titleView.setText("小e挑战赛活动");
        actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_chanllenge;
    }

    /**
     * Handles taps on both icons and tells them apart by view id. The login check comes first,
     * then hasNick decides between opening the screen at once and asking the server for the nick.
     * For example, with hasNick false, a tap on iv_add whose query returns a nick sets hasNick
     * true and opens BuildActivity. An empty nick opens the nick dialog instead, even when
     * needNickPrompt is false.
     */
    public void onViewClicked(final View view) {

        if(!UserInfoUtil.isMobileMissing()) {

            if(hasNick){

                // Logs an analytics event before starting the screen; ids other than the two icons
                // do nothing.
                switch (view.getId()) {
                    case R.id.iv_official:
                        MobclickAgent.onEvent(this,"act_offical");
                        startActivity(new Intent(this, OfficialActivity.class));
                        break;
                    case R.id.iv_add:
                        MobclickAgent.onEvent(this,"act_creat");
                        startActivity(new Intent(this, BuildActivity.class));
                        break;
                    default:
                        break;
                }
            } else {

                UserInfo info = UserInfoUtil.getUserInfo();
                if(info == null){
                    showToast("获取用户信息失败，重新登录试一下");
                    return;
                }
                // Drops taps while an earlier query is still running, so repeated taps during that
                // time start no further request and open no extra screen.
                if(nickChecking){
                    return;
                }
                nickChecking = true;
                String uid = info.uid;
                OkGo.<CommonResponse<List<GetNickInfo>>>post("http://common.api.example/sign/get_nicks")
                        .tag("ChallengeHomeActivity")
                        .params("uids",uid)
                        .execute( new JsonCallback<CommonResponse<List<GetNickInfo>>>() {

                            @Override
                            public void onSuccess(Response<CommonResponse<List<GetNickInfo>>> response) {

                                // The flag is cleared first so that the next tap can query again,
                                // whatever this response holds.
                                nickChecking = false;
                                GetNickInfo nickInfo = response.body().data.get(0);
                                if(nickInfo == null){
                                    showToast("未获取到数据，返回重试");
                                } else {
                                    String nick = nickInfo.nick;

                                    if(nick == null || nick.isEmpty()){
                                        hasNick = false;
                                        showNickDialog();
                                    } else {
                                        hasNick = true;
                                        // view is the tapped icon captured when the tap happened.
                                        // Unlike the direct path above, this path logs no
                                        // analytics event.
                                        switch (view.getId()) {
                                            case R.id.iv_official:
                                                startActivity(new Intent(ChallengeHomeActivity.this, OfficialActivity.class));
                                                break;
                                            case R.id.iv_add:
                                                startActivity(new Intent(ChallengeHomeActivity.this, BuildActivity.class));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<CommonResponse<List<GetNickInfo>>> response) {
                                super.onError(response);
                                // Clearing the flag lets the user retry with another tap.
                                nickChecking = false;
                                showLongToast(response.getException().toString());
                            }
                        });

            }

        } else {
            // This branch runs whenever the mobile is missing, before hasNick is looked at.
            Toastutil.show(App.appContext,"签到需要先登录的哦");
            goToLogin();
        }
    }

    /**
     * Marks where the login screen was opened from through the from_where extra.
     */
    private void goToLogin(){

        Intent intent = new Intent(this,LoginActivity.class);
        intent.putExtra("from_where","login_from_app");
        startActivity(intent);
    }

    /**
     * Logs the event, then loads the rules; the dialog appears only after the text arrives.
     */
    public void showInstruction(){
        MobclickAgent.onEvent(this,"act_instruction");
        initInstructionView();
    }

    /**
     * Inflates a fresh dialog view on each call and passes its description TextView to
     * loadDescription, which fills it once the request returns.
     */
    private void initInstructionView(){

        dialogView = View.inflate(this, R.layout.dialog_instruction, null);
        TextView descriptionView = (TextView) dialogView.findViewById(R.id.dialog_description);
        loadDescription(descriptionView);
    }

    private void loadDescription(final TextView descriptionView){

        // The tag must match the one cancelled in onDestroy. The nick requests carry it too, so
        // all of them are cancelled when the activity ends.
        OkGo.<CommonResponse<ActDescriptionInfo>>post("http://common.api.example/sign/act_description")
                .tag("ChallengeHomeActivity")
                .execute(new JsonCallback<CommonResponse<ActDescriptionInfo>>() {

                    // A null data object shows nothing, with no toast. The dialog is shown before
                    // the text is set, but descriptionView lives inside dialogView, so the text
                    // still appears in the open dialog.
                    @Override
                    public void onSuccess(Response<CommonResponse<ActDescriptionInfo>> response) {

                        ActDescriptionInfo info = response.body().data;
                        if(info != null && descriptionView != null){

                            showInstructionDialog();
                            descriptionView.setText(info.desc);
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<ActDescriptionInfo>> response) {
                        super.onError(response);
                        showLongToast(response.getException().toString());
                    }
                });
    }

    /**
     * Expects dialogView to be inflated already, because it is passed into the builder; the
     * chained settings are applied in order before show.
     */
    private void showInstructionDialog(){

        dialogBuilder = NiftyDialogBuilder.a(this);
        dialogBuilder
                .a((CharSequence) "小e英语挑战赛")
                .b(CommonUtil.getColorById(R.color.white))
                .a(CommonUtil.getColorById(R.color.white))
                .b((CharSequence) null)
                .a("#FFFFFFFF")
                .c(R.drawable.iv_home_play1)
                .d(700)
                .a(Effectstype.Slidetop)
                .d("了解")
                .a(true)
                .a(dialogView, this)
                .a(new View.OnClickListener() {
                    // Both listeners dismiss the dialog the same way and skip the call once the
                    // activity is destroyed.
                    @Override
                    public void onClick(View v) {
                        if(!isDestroyed()) {
                            dialogBuilder.dismiss();
                        }
                    }
                })
                .b(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isDestroyed()) {
                            dialogBuilder.dismiss();
                        }
                    }
                })
                .show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged description and nick requests.
        OkGo.getInstance().cancelTag("ChallengeHomeActivity");
    }
}
