/*
 * Runs a daily sentence sign-in screen. The date from the launching intent selects the day's
 * sentence from the server, and a ScoreView grades the user reading it aloud. A score of 60 or
 * more unlocks the top-right action. Confirming the sign-in uploads the recording and score, then
 * fetches the user's attended activities and checks in to those with status 2. The same screen
 * lists other users' comments, sends the ids the user selected in that list whenever it pauses,
 * and offers share dialogs built from the last score and server totals. readScore, scorePassed,
 * wavPath, sentenceId, totalScore and signDays are shared across these flows. signData must be set
 * by initData before loadSentence and setupSentenceViews read it.
 */
package cn.com.en8848.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.ScoreDetailAdapter;
import cn.com.en8848.adapter.SignBBsAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.callback.UploadDialogCallback;
import cn.com.en8848.http.httpParams.SignParams;
import cn.com.en8848.model.ActInfo;
import cn.com.en8848.model.CheckInInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.DisscussInfo;
import cn.com.en8848.model.SharScoreInfo;
import cn.com.en8848.model.SignScoreInfo;
import cn.com.en8848.model.SignSentenceInfo;
import cn.com.en8848.model.SimpleWordInfo;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.ui.widget.views.ScoreView;
import cn.com.en8848.ui.widget.views.WordEditTextWithDialog;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.DateUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.MediaUtilForDialog;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.UserInfoUtil;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SignBBsActivity extends BaseActivity {

    /**
     * Ids of attended activities with status 2, refilled by collectActIds and joined with commas
     * for the check-in request.
     */
    private List<String> actIds = new ArrayList<>();
    /**
     * Preference flag that is true once the user picked the do-not-remind button; false keeps
     * showing the tips dialog.
     */
    private boolean showDeleteTips;
    private NiftyDialogBuilder dialogBuilder;
    private View detailView;

    private List<SimpleWordInfo> simpleWords;
    /**
     * Last score reported by the ScoreView, 0 until the user has been scored. Feeds the dialogs,
     * the sign-in upload and the check-in request.
     */
    private int readScore;
    private String userId;
    private AlertDialog signDialog;
    private List<DisscussInfo> comments;
    /**
     * Reset to false in loadData; onResume reloads comments only while it is true.
     */
    private boolean needRefresh;
    private SignBBsAdapter adapter;
    private String sentenceId;
    /**
     * External-storage path of the recording for this user and date, built in setupSentenceViews
     * and uploaded by signIn.
     */
    private String wavPath;
    /**
     * Score saved locally for this sentence, shown in the share dialog when readScore is still 0.
     */
    private String scoreText;
    private SignSentenceInfo signSentence;
    private long duration;
    private String mp3Url;
    /**
     * Gate for the sign action, set from each new score against the 60 threshold.
     */
    private boolean scorePassed;
    private String englishText;
    private String chineseText;
    /**
     * Server totals kept as strings. The share text reads these fields rather than the dialog
     * parameters.
     */
    private String totalScore;
    private String signDays;
    /**
     * Date string from the "sign_data" intent extra. It is sent to the server as the sentence
     * time, and its hyphens are stripped when naming the recording file.
     */
    private String signData;
    /**
     * Package-visible view fields, filled by the view injector and nulled by its reset.
     */
    ImageView mBack;
    TextView mTitle;
    TextView mRight;
    WordEditTextWithDialog tvSignEn;
    TextView tvSignCn;
    ImageView btnPlay;
    ImageView btnRead;
    ImageView btnListen;
    TextView score;
    LinearLayout scoreContainer;
    VoiceLineView voiceLineView;
    ImageView voiceLineCenter;
    RelativeLayout mLineContainer;
    TextView tips;
    RecyclerView bbsRecy;
    ScoreView scoreView;
    TextView showDetail;
    RelativeLayout showScoreResult;
    private boolean scoreQualified;
    /**
     * "time" intent extra, 0 by default; any nonzero value hides the sign action in initViews.
     */
    private int signedTime;

    @Override
    protected void loadData() {
        // Shows the how-to dialog unless the user stored the do-not-remind flag, then requests the
        // sentence.
        showDeleteTips = SharedPrefUtil.getBoolean2(SignBBsActivity.this, "show_delete_tips", false);
        if (!showDeleteTips) {
            showTipsDialog();
        }
        loadSentence();
        needRefresh = false;
    }

    /**
     * Needs sentenceId, so it is called only after the sentence has loaded or after a sign-in. An
     * empty or null list gives only a toast and leaves any existing adapter in place.
     */
    private void loadComments() {
        OkGo.<CommonResponse<List<DisscussInfo>>>post("http://common.api.signapp.example/UserCheck/CheckAll")
                .params("sid", sentenceId)
                .params("uid", UserInfoUtil.getUserInfo().uid)
                .execute(new JsonCallback<CommonResponse<List<DisscussInfo>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<DisscussInfo>>> response) {
                        comments = response.body().data;
                        if (comments == null || comments.size() == 0) {
                            showToast("暂时还没有用户评论哦");
                        } else {
                            setupCommentList();
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<DisscussInfo>>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Reverses comments in place before building the adapter, so adapter positions and comments
     * indices match; getSelectedIds relies on that.
     */
    private void setupCommentList() {
        Collections.reverse(comments);//逆转列表顺序
        adapter = new SignBBsAdapter(SignBBsActivity.this, comments);
        if (bbsRecy != null) {
            bbsRecy.setLayoutManager(new LinearLayoutManager(this));
            // Adds the divider only while no adapter is attached yet, so repeated loads do not
            // stack dividers.
            if (bbsRecy.getAdapter() == null)
                bbsRecy.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            bbsRecy.setAdapter(adapter);
        }
    }

    /**
     * On success the sentence fields are copied first, then the views are filled, then comments
     * are requested, because loadComments needs sentenceId. On error both the toast and the
     * English text say only the current day can be signed.
     */
    private void loadSentence() {
        OkGo.<CommonResponse<SignSentenceInfo>>post("http://common.api.signapp.example/UserCheck/Everyday")
                .params("time", signData)
                .execute(new DialogCallback<CommonResponse<SignSentenceInfo>>(this) {
                    @Override
                    public void onSuccess(Response<CommonResponse<SignSentenceInfo>> response) {
                        signSentence = response.body().data;
                        englishText = signSentence.en;
                        mp3Url = signSentence.mp3;
                        chineseText = signSentence.zh;
                        sentenceId = signSentence.sentence_id;
                        setupSentenceViews();
                        loadComments();
                    }

                    @Override
                    public void onError(Response<CommonResponse<SignSentenceInfo>> response) {
                        super.onError(response);
                        showToast("只能签到当天日期的");
                        if (tvSignEn != null)
                            tvSignEn.setText("只能签到当天日期的");
                    }
                });
    }

    private void setupSentenceViews() {
        // Example: uid "7" and signData "01-02" give file name "sign_70102" and path
        // ".../mryy/msc/sign_70102.wav".
        String fileName = "sign_" + UserInfoUtil.getUserInfo().uid + signData.replace("-", "");
        wavPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mryy/msc/" + fileName + ".wav";
        LogUtil.error("path", wavPath);
        // LitePal lookup of a score stored earlier for this sentence; only the first match is
        // shown.
        List<SignScoreInfo> sentenceIds = DataSupport
                .where("sentenceid=?", signSentence.sentence_id)
                .find(SignScoreInfo.class);
        if (sentenceIds != null && sentenceIds.size() != 0) {
            SignScoreInfo signInfo = sentenceIds.get(0);
            scoreText = signInfo.score;
            if (scoreView != null) {
                scoreView.setScore(scoreText);
            }
        }

        if (tvSignCn != null) {
            tvSignCn.setText(chineseText);//设置中文
        }
        if (tvSignEn != null) {
            tvSignEn.setText(englishText);//设置英文
        }
        if (scoreView != null) {
            // The ScoreView gets the recording path and sentence before its score listener is set,
            // so scores for this sentence land in the listener below.
            scoreView.setSentence(wavPath, signSentence);
            scoreView.setCount(true);
            scoreView.setonScoredListener(new ScoreView.OnScoredListener() {
                @Override
                public void onScored(String s, long duration) {
                    // The score string is parsed as an int, so a non-numeric value throws
                    // NumberFormatException. With a threshold of 60, a score of 59 clears both
                    // flags and shows the toast, while 60 sets both.
                    readScore = Integer.parseInt(s);
                    SignBBsActivity.this.duration = duration;
                    if (readScore >= 60) {
                        scorePassed = true;
                        scoreQualified = true;
                    } else {
                        scorePassed = false;
                        scoreQualified = false;
                        showToast("分数低于60分，不能签到的哦，加油！");
                    }
                }
            });
        }
    }

    private void onScorePassed() {

    }

    /**
     * Opens TiantiActivity with no extras.
     */
    public void goDetail() {
        Intent intent = new Intent(this, TiantiActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initListeners() {
        // Logs an analytics event on every tap, then opens the sign dialog only when the last
        // score passed; otherwise it shows a reminder toast.
        if (mRight != null) {
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(SignBBsActivity.this, "sign_top_right");//点击签到
                    if (scorePassed) {
                        showSignDialog();
                    } else {
                        showToast("您还没有跟读或您的分数未超过60分");
                    }
                }
            });
        }
        if (scoreView != null) {
            // Keeps the per-word results for the score-detail dialog and reveals the result
            // container once they arrive.
            scoreView.setOnChangeTextColorListener(new ScoreView.OnChangeTextColorListener() {
                @Override
                public void onWordScoresReady(List<String> wordScores, List<SimpleWordInfo> map) {
                    simpleWords = map;
                    if (showScoreResult != null) {
                        showScoreResult.setVisibility(View.VISIBLE);//显示跟读结果容器
                    }
                }
            });
        }

    }

    @Override
    protected void initData() {
        // Reads the sign date and the "time" extra; a missing "time" counts as 0, meaning not yet
        // signed.
        Intent intent = getIntent();
        signData = intent.getStringExtra("sign_data");//获取签到日期
        signedTime = intent.getIntExtra("time", 0);
    }

    @Override
    protected void initViews() {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("签到");
        // Nonzero signedTime hides the sign action, so the sign dialog cannot be opened from this
        // screen.
        if (signedTime != 0) {
            mRight.setVisibility(View.GONE);
        } else {
            mRight.setText("点我签到");
            mRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_activity;
    }

    public void doBack() {
        finish();
    }

    /**
     * Runs on every pause, not only on exit. Selections are sent whenever a comment adapter
     * exists, and the ScoreView saves its score each time.
     */
    @Override
    protected void onPause() {
        if (scoreQualified) {
            onScorePassed();
        }
        if (adapter != null) {
            sendAdmire();
        }
        if (scoreView != null)
            scoreView.saveScore();//保存分数
        super.onPause();
    }

    /**
     * getSelectedIds returns "" when nothing is selected, and that case only logs. Otherwise the
     * comma-joined ids are posted, and the response is ignored.
     */
    private void sendAdmire() {
        String signId = getSelectedIds();//获取点赞的签到id
        LogUtil.error("signId", signId + "&&&&");
        if (signId != null && signId.isEmpty()) {
            LogUtil.error("signId", signId + "here...");
        } else {
            String uid = UserInfoUtil.getUserInfo().uid;
            OkGo.<String>post("http://common.api.signapp.example/userCheck/admire")
                    .params("uid", uid)
                    .params("sign_id", signId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback in the shared MediaUtilForDialog instance before the activity is torn
        // down.
        MediaUtilForDialog.getInstance().stop();
        super.onDestroy();
    }

    public void shareScore() {
        loadShareScore(getDisplayName());
    }

    /**
     * Uses the nickname, falling back to the username when the nickname is null or empty. Returns
     * "" when there is no user info, and whatever username holds otherwise.
     */
    private String getDisplayName() {
        String nickname = "";
        if (UserInfoUtil.getUserInfo() == null) {
            nickname = "";
        } else {
            nickname = UserInfoUtil.getUserInfo().nick;
            if (nickname == null || nickname.isEmpty()) {
                nickname = UserInfoUtil.getUserInfo().username;
            }
        }
        return nickname;
    }

    /**
     * Only the neutral button stores the flag; the positive button just closes, so the tips come
     * back on the next visit.
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(SignBBsActivity.this)
                .setTitle("提示：如何签到？")
                .setMessage("点击跟读按钮，跟读分数达到60分以上才可以签到。点击右上角的签到按钮进行签到！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNeutralButton("不再提示", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPrefUtil.putBoolean2(SignBBsActivity.this, "show_delete_tips", true);
            }
        }).create().show();
    }

    /**
     * Does nothing without user info. On success it stores the score and day count in fields for
     * shareResult before showing the dialog; null data shows nothing.
     */
    private void loadShareScore(final String nickname) {
        if (UserInfoUtil.getUserInfo() != null) {
            userId = UserInfoUtil.getUserInfo().uid;
            OkGo.<CommonResponse<SharScoreInfo>>post("http://common.api.signapp.example/UserCheck/scoreAll")
                    .params("uid", userId)
                    .execute(new JsonCallback<CommonResponse<SharScoreInfo>>() {
                        @Override
                        public void onSuccess(Response<CommonResponse<SharScoreInfo>> response) {
                            SharScoreInfo sharScoreInfo = response.body().data;
                            if (sharScoreInfo != null) {
                                totalScore = sharScoreInfo.score;
                                signDays = sharScoreInfo.num;
                                showScoreDialog(nickname, totalScore, signDays);
                            }
                        }

                        @Override
                        public void onError(Response<CommonResponse<SharScoreInfo>> response) {
                            super.onError(response);
                            showToast("请求失败，稍后重试~");
                        }
                    });
        }
    }

    /**
     * The parameter totalScore shadows the field, so replacing null with "0" changes only what
     * this dialog shows.
     */
    private void showScoreDialog(String userName, String totalScore, String dayNum) {
        if (totalScore == null) {
            totalScore = "0";
        }
        if (dayNum == null) {
            dayNum = "0";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(SignBBsActivity.this, R.style.Sign_Diglog);
        View inflate = View.inflate(SignBBsActivity.this, R.layout.dialog_do_share, null);
        builder.setView(inflate);
        builder.setCancelable(true);
        ImageView btShare = (ImageView) inflate.findViewById(R.id.btn_share);
        ImageView userIcon = (ImageView) inflate.findViewById(R.id.iv_user_head);
        ImageView close = (ImageView) inflate.findViewById(R.id.iv_share_close);
        TextView username = (TextView) inflate.findViewById(R.id.tv_username);
        TextView signTime = (TextView) inflate.findViewById(R.id.tv_signtime);
        TextView signDays = (TextView) inflate.findViewById(R.id.tv_signdays);
        TextView signScore = (TextView) inflate.findViewById(R.id.tv_signscore);
        TextView signTotalScore = (TextView) inflate.findViewById(R.id.tv_sign_totalscore);
        loadUserHead(userIcon);//加载用户头像
        String currentSystemTime = DateUtil.formatChineseDate(System.currentTimeMillis());
        if (signTime != null) {
            signTime.setText(currentSystemTime);
        }
        if (signScore != null) {
            // Shown score: readScore when nonzero, else the stored scoreText, else "0". For
            // example, readScore 75 shows "75", and readScore 0 with nothing stored shows "0".
            if (readScore == 0) {
                if (scoreText == null) {
                    scoreText = "0";
                }
                signScore.setText(scoreText);
            } else {
                signScore.setText(readScore + "");
            }
        }
        if (username != null) {
            username.setText(userName);
        }
        if (signDays != null) {
            signDays.setText(dayNum + "");
        }
        if (signTotalScore != null) {
            signTotalScore.setText(totalScore);
        }
        btShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareResult("我今天的成绩单", true);
            }
        });
        final AlertDialog dialog = builder.create();
        // The dialog is built from a network callback that may arrive after the activity finishes,
        // so it is shown only while the activity is not finishing.
        if (!isFinishing()) {
            dialog.show();
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The dialog is kept in signDialog so the close button and both network callbacks started from
     * it can dismiss it.
     */
    private void showSignDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SignBBsActivity.this, R.style.Sign_Diglog);
        View inflate = View.inflate(SignBBsActivity.this, R.layout.dialog_do_sign, null);
        builder.setView(inflate);
        builder.setCancelable(true);
        ImageView dosign = (ImageView) inflate.findViewById(R.id.btn_dosign);
        ImageView close = (ImageView) inflate.findViewById(R.id.iv_share_close);
        TextView signScore = (TextView) inflate.findViewById(R.id.tv_sign_des);
        if (signScore != null) {
            signScore.setText("今日又获得" + readScore + "分，点击下面的立即打卡按钮签到吧~");
        }
        signDialog = builder.create();
        signDialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signDialog != null) {
                    signDialog.dismiss();
                }
            }
        });
        dosign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //就立即打卡进行点击统计
                MobclickAgent.onEvent(SignBBsActivity.this, "sign_ok_send_new");

                // signIn and loadActivities start together without waiting on each other. Each
                // callback dismisses signDialog, so whichever finishes first closes it.
                signIn(1);//签到分数发送给服务器
                loadActivities();
            }
        });
    }

    /**
     * Requests page 1 with pagesize 10000 so all attended activities come back in one call. The
     * tag identifies the request to OkGo, for example for cancelling by tag.
     */
    private void loadActivities() {
        if (UserInfoUtil.getUserInfo() != null) {
            userId = UserInfoUtil.getUserInfo().uid;
            OkGo.<CommonResponse<List<ActInfo>>>post("http://common.api.signapp.example/sign/my_attends")
                    .tag((Object) "SignBBsActivityattend")
                    .params("uid", userId)
                    .params("p", 1)
                    .params("pagesize", 10000)
                    .execute(new DialogCallback<CommonResponse<List<ActInfo>>>(this) {
                        @Override
                        public void onSuccess(Response<CommonResponse<List<ActInfo>>> response) {
                            List<ActInfo> actInfos = response.body().data;
                            if (actInfos != null && actInfos.size() != 0) {
                                collectActIds(actInfos);
                            }
                            if (signDialog != null)
                            signDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Clears the list first so repeated sign-ins do not accumulate ids. Check-in runs only when at
     * least one activity has status 2.
     */
    private void collectActIds(List<ActInfo> actInfos) {
        actIds.clear();
        for (ActInfo actInfo : actInfos) {
            if (actInfo.status == 2)
                actIds.add(actInfo.act_id);
        }
        if (actIds.size() != 0) {
            checkIn();
        }
    }

    /**
     * Sends the userId set by loadActivities, the joined activity ids and the current readScore;
     * the response is ignored.
     */
    private void checkIn() {
        String act = joinActIds();
        OkGo.<CommonResponse<List<CheckInInfo>>>post("http://common.api.signapp.example/sign/check_in")
                .params("uid", userId)
                .params("act_id", act)
                .params("performance", readScore)
                .execute(new JsonCallback<CommonResponse<List<CheckInInfo>>>() {


                    @Override
                    public void onSuccess(Response<CommonResponse<List<CheckInInfo>>> response) {

                    }
                });
    }

    /**
     * Example: ["3","8","11"] gives "3,8,11", and an empty list gives "".
     */
    private String joinActIds() {
        String acts = "";
        for (int i = 0; i < actIds.size(); i++) {
            acts = i != actIds.size() - 1
                    ? acts + actIds.get(i) + ","
                    : acts + actIds.get(i);
        }
        return acts;
    }

    /**
     * Uploads the recording at wavPath together with score, sentence id, duration and type, and
     * requires user info to be present. Only type 1 reloads comments and refreshes the share score
     * after success. Errors show the exception text in a long toast.
     */
    private void signIn(final int type) {
        final String uid = UserInfoUtil.getUserInfo().uid;
        final String nickName = getDisplayName();
        OkGo.<CommonResponse<String>>post("http://common.api.signapp.example/userCheck/signIn")
                .params(new SignParams(uid, new File(wavPath),
                        readScore, sentenceId,
                        duration, type
                ))
                .execute(new UploadDialogCallback<CommonResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {
                        showToast("签到成功");
                        if (type == 1) {
                            loadComments();//请求评论
                            reloadShareScore(uid, nickName);
                        }
                        if (signDialog != null)
                        signDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<CommonResponse<String>> response) {
                        super.onError(response);
                        showLongToast(response.getException().toString());
                    }
                });
    }

    /**
     * The userId argument is unused; loadShareScore reads the uid itself.
     */
    private void reloadShareScore(String userId, final String nickName) {
        loadShareScore(nickName);
    }

    /**
     * Loads a fixed avatar file from external storage when it exists, otherwise the default card
     * drawable.
     */
    private void loadUserHead(ImageView userIcon) {
        String fileName = "mryy_user_head.jpg";
        String imagePath = Environment.getExternalStorageDirectory() + "/Photo_USER/" + fileName;
        File file = new File(imagePath);
        if (file.exists() && userIcon != null) {
            Log.e("imagePath1", "" + imagePath);
            Bitmap bt = BitmapFactory.decodeFile(imagePath);
            userIcon.setImageBitmap(bt);
        } else {
            userIcon.setImageDrawable(getResources().getDrawable(R.drawable.card_default_1));
        }
    }

    /**
     * Walks the adapter's selection map by index over the reversed comments list. Example: map
     * {0:true, 1:false, 2:true} with comment ids "a","b","c" builds "a,c," and the last character
     * is then dropped to give "a,c". Returns "" when there is no adapter or no comments.
     */
    public String getSelectedIds() {
        String accepedIds = "";
        if (adapter == null || comments == null || comments.size() == 0) {
            return accepedIds;
        } else {
            HashMap<Integer, Boolean> maps = adapter.getSelectionMap();
            for (int i = 0; i < maps.size(); i++) {
                // 从当前list里面获取id
                accepedIds = maps.get(i) ?
                        accepedIds += comments.get(i).id + "," : accepedIds;
            }
            if (!accepedIds.isEmpty()) {
                accepedIds = accepedIds.substring(0, accepedIds.length() - 1);
            }
        }
        return accepedIds;
    }

    /**
     * 重新加载列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads comments only when needRefresh is set.
        if (needRefresh) loadComments();
    }

    public void showScoreDetail() {
        buildScoreDetail();
    }

    /**
     * Rebuilds the view and adapter on each call from simpleWords, which onWordScoresReady fills.
     * The local adapter shadows the comment-list field, so that field is untouched. A grid with
     * span 1 lays the words out as a single vertical column.
     */
    private void buildScoreDetail() {

        detailView = View.inflate(this, R.layout.word_detail_dialog, null);
        RecyclerView wordRecy = (RecyclerView) detailView.findViewById(R.id.recy_word_detail);
        ScoreDetailAdapter adapter = new ScoreDetailAdapter(SignBBsActivity.this, R.layout.score_detail, simpleWords);
        wordRecy.setLayoutManager(new GridLayoutManager(SignBBsActivity.this, 1, GridLayoutManager.VERTICAL, false));
        wordRecy.setAdapter(adapter);
        showDetailDialog();
    }

    /**
     * Of the two click listeners passed in, one shares the current readScore and the other
     * dismisses the dialog. Both do nothing once the activity is destroyed.
     */
    private void showDetailDialog() {
        dialogBuilder = NiftyDialogBuilder.a(SignBBsActivity.this);
        dialogBuilder.a((CharSequence) "得分详情")
                .b(CommonUtil.getColorById(R.color.white))
                .a(CommonUtil.getColorById(R.color.white))
                .b((CharSequence) null)
                .a("#FFFFFFFF")
                .c(R.drawable.iv_home_play1)
                .d(700)
                .a(Effectstype.Slidetop)
                .c("分享")
                .d("取消")
                .a(true)
                .a(detailView, SignBBsActivity.this)
                .a(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (!isDestroyed()) {
                            shareResult("我得了" + readScore + "分！！！", false);
                        }
                    }
                })
                .b(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (!isDestroyed()) {
                            dialogBuilder.dismiss();
                        }
                    }
                }).show();
    }

    /**
     * With shareSign true the text uses the signDays and totalScore fields; otherwise it uses
     * readScore. The title, link and image are fixed.
     */
    private void shareResult(String title, boolean shareSign) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.signapp");
        if (shareSign) {
            oks.setText("我在每日英语app连续签到了  " + signDays + " 天，获得总分：" + totalScore);
        } else {
            oks.setText("我读了  " + readScore + " 分，超厉害的呢！快来试试吧~~");
        }
        oks.setImageUrl("http://www.signapp.example/app/update/launcher/ic_launcher.png");
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.signapp");
        oks.setComment("推荐一个学习英语的app 每日英语");
        oks.setSite("每日英语");
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.signapp");
        oks.show(SignBBsActivity.this);
    }
}
