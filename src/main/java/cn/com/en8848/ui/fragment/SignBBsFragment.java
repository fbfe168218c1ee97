/*
 * Runs a daily reading sign-in screen: it fetches today's sentence, lets the user read it aloud
 * for a score, and at 60 or more lets them sign in, send the recording and share results. loadData
 * shows a tips dialog unless the user turned it off, then requests the sentence. That callback
 * binds the text, any locally stored score and the record path into ScoreView, then loads
 * comments. ScoreView's score listener sets canSign and signScore, which gate the top-right
 * button. Confirming the sign dialog starts the upload and, without waiting, the activity
 * check-in. onPause sends the comments selected in the adapter and saves the score.
 */
package cn.com.en8848.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import cn.com.en8848.ui.activity.TiantiActivity;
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
import com.ldf.calendar.model.CalendarDate;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.litepal.crud.DataSupport;

/**
 * Fills in BaseFragment's hooks for layout, arguments, views, listeners and data. The view fields
 * are package-private so SignBBsFragment$$ViewInjector, in the same package, can assign and clear
 * them.
 */
public class SignBBsFragment extends BaseFragment {

    // UI 组件
    ImageView backButton;
    TextView titleText;
    TextView rightButton;
    WordEditTextWithDialog signEnText;
    TextView signCnText;
    ImageView playButton;
    ImageView repeatButton;
    ImageView listenButton;
    TextView scoreText;
    LinearLayout scoreContainer;
    VoiceLineView voiceLineView;
    ImageView voiceLineCenter;
    RelativeLayout lineContainer;
    TextView tipsText;
    RecyclerView commentRecycler;
    ScoreView scoreView;
    TextView showDetailText;
    RelativeLayout scoreResultLayout;

    // 数据字段
    private String userId;
    /**
     * Activity ids whose status is 2. collectSignedActIds rebuilds this list, and joinSignedActIds
     * joins it for checkIn.
     */
    private List<String> signedActIds = new ArrayList<>();

    // 弹窗
    private View detailView;
    private NiftyDialogBuilder detailDialog;
    /**
     * Holds the dialog from showSignDialog. The callbacks in uploadSign and loadSignActivities
     * both dismiss it, whichever runs first.
     */
    private AlertDialog signDialog;

    // 评论数据
    private SignBBsAdapter commentAdapter;
    /**
     * setupCommentList reverses this list in place. getSelectedSignIds indexes it with the
     * adapter's positions, so both rely on the same reversed order.
     */
    private List<DisscussInfo> comments;
    /**
     * Kept so setupCommentList can remove the previous divider before adding a new one; otherwise
     * each reload would stack another decoration.
     */
    private DividerItemDecoration commentDivider;

    public SignBBsFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment;
    }

    @Override
    protected void initViews() {
        backButton.setVisibility(View.GONE);
        titleText.setText("签到");
        // A signState of 0 shows the button labelled to sign; any other value hides it.
        if (signState != 0) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText("点我签到");
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    // Date information
    private String todayDate;
    // 签到相关信息
    private int signState;
    // Sign page states
    private boolean canSign;
    // Sign score
    private int signScore;
    /**
     * onResume reloads comments only while this is true; loadData sets it false after starting the
     * sentence request.
     */
    private boolean needReload;
    /**
     * Mirrors canSign after each score: true at 60 or more, false below.
     */
    private boolean passedScore;
    // Sign date
    private long signTimestamp;

    private boolean showDeleteTips;
    /**
     * Per-word results from ScoreView. buildDetailDialogView hands this list to
     * ScoreDetailAdapter, and it stays null until onWordScoresReady has run.
     */
    private List<SimpleWordInfo> simpleWords;
    /**
     * Score read from the local database for today's sentence. The share dialog falls back to it
     * while signScore is still 0.
     */
    private String savedScore;
    // User totoal score
    private String totalScore;
    // User continuous score days
    private String continuousDays;

    @Override
    protected void readArguments() {
        // todayDate goes into the daily sentence request next to the key "time", and bindSentence
        // strips its dashes to build the recording file name.
        todayDate = new CalendarDate().toString();
    }

    @Override
    protected void initListeners() {
        // 签到监听
        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is logged on every tap, before the score gate chooses
                    // between the sign dialog and the toast.
                    MobclickAgent.onEvent(getActivity(), "sign_top_right");
                    if (canSign) {
                        showSignDialog();
                    } else {
                        showToast("您还没有跟读或您的分数未超过60分");
                    }
                }
            });
        }

        // 跟读分数监听
        if (scoreView != null) {
            // onWordScoresReady keeps the word list for the detail dialog and makes the result
            // layout visible.
            scoreView.setOnChangeTextColorListener(new ScoreView.OnChangeTextColorListener() {
                @Override
                public void onWordScoresReady(List<String> scores, List<SimpleWordInfo> words) {
                    simpleWords = words;
                    if (scoreResultLayout != null) {
                        scoreResultLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // The flag becomes true only after the user picks "不再提示" in showSignTipsDialog; until then
        // the tips dialog appears on every loadData.
        showDeleteTips = SharedPrefUtil.getBoolean2(getActivity(), "show_delete_tips", false);
        if (!showDeleteTips) {
            showSignTipsDialog();
        }
        loadDailySentence();
        needReload = false;
    }

    // Ensentence Id
    private String sentenceId;

    /**
     * Needs sentenceId, which is set before the first call in loadDailySentence. The uid is added
     * only when user info exists. The a override rebuilds the list when the data has items, and
     * otherwise only shows a toast.
     */
    private void loadComments() {
        PostRequest<CommonResponse<List<DisscussInfo>>> request = OkGo.<CommonResponse<List<DisscussInfo>>>b("http://common.api.signapp.example/UserCheck/CheckAll")
                .a("sid", sentenceId, new boolean[0]);
        if (UserInfoUtil.getUserInfo() != null) {
            request.a("uid", UserInfoUtil.getUserInfo().uid, new boolean[0]);
        }


        request.a(new JsonCallback<CommonResponse<List<DisscussInfo>>>() {
            @Override
            public void a(Response<CommonResponse<List<DisscussInfo>>> response) {
                // comments is overwritten even when the data is null or empty. After that,
                // getSelectedSignIds finds nothing to send, even though the adapter may still show
                // the older list.
                comments = response.a().data;
                if (comments != null && comments.size() != 0) {
                    setupCommentList();
                } else {
                    showToast("暂时还没有用户评论哦");
                }
            }

            @Override
            public void b(Response<CommonResponse<List<DisscussInfo>>> response) {
                super.b(response);
            }
        });
    }

    private void setupCommentList() {
        // Example: response ids 11, 12, 13 are shown as 13, 12, 11.
        Collections.reverse(comments);
        // A new adapter is created on every call and replaces the previous one in the recycler.
        commentAdapter = new SignBBsAdapter(getActivity(), comments);
        if (commentRecycler != null) {
            commentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (commentDivider != null) {
                // Removing the old divider first keeps exactly one decoration across reloads.
                commentRecycler.removeItemDecoration(commentDivider);
            }
            commentDivider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            commentRecycler.addItemDecoration(commentDivider);
            commentRecycler.setAdapter(commentAdapter);
        }
    }

    // Today's sentence
    private String enSentence;
    private String audioPath;
    private String cnSentence;

    private void loadDailySentence() {
        PostRequest<CommonResponse<SignSentenceInfo>> request = OkGo.<CommonResponse<SignSentenceInfo>>b("http://common.api.signapp.example/UserCheck/Everyday")
                .a("time", todayDate, new boolean[0]);

        request.a(new DialogCallback<CommonResponse<SignSentenceInfo>>(getActivity()) {
            @Override
            public void a(Response<CommonResponse<SignSentenceInfo>> response) {
                // signSentence must be assigned before bindSentence, which queries the database
                // with its sentence_id and hands it to ScoreView. sentenceId is likewise needed by
                // loadComments right after.
                signSentence = response.a().data;
                enSentence = signSentence.en;
                audioPath = signSentence.mp3;
                cnSentence = signSentence.zh;
                sentenceId = signSentence.sentence_id;
                bindSentence();
                loadComments();
            }

            @Override
            public void b(Response<CommonResponse<SignSentenceInfo>> response) {
                super.b(response);
                // Besides the toast, the same message replaces the English sentence view, so the
                // screen shows it instead of a sentence.
                showToast("只能签到当天日期的");
                if (signEnText != null) {
                    signEnText.setText("只能签到当天日期的");
                }
            }
        });
    }

    // Record path
    private String recordPath;

    private SignSentenceInfo signSentence;

    /**
     * recordPath is assigned only when a user is logged in; otherwise ScoreView receives whatever
     * value the field already holds.
     */
    private void bindSentence() {
        if (UserInfoUtil.isLogin()) {
            // Example: uid "42" gives "42" followed by the date's digits, so the file becomes
            // sign_42 plus those digits, ending in .wav, under mryy/msc on external storage.
            String identifier = UserInfoUtil.getUserInfo().uid + todayDate.replace("-", "");
            recordPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mryy/msc/sign_" + identifier + ".wav";
            LogUtil.error("path", recordPath);
        }

        // 如果本地已经存在, 则直接显示
        List<SignScoreInfo> scoreInfos = DataSupport.where("sentenceid=?", signSentence.sentence_id).find(SignScoreInfo.class);
        if (scoreInfos != null && scoreInfos.size() != 0) {
            savedScore = scoreInfos.get(0).score;
            if (scoreView != null) {
                scoreView.setScore(savedScore);
            }
        }
        if (signCnText != null) {
            signCnText.setText(cnSentence);
        }

        if (signEnText != null) {
            signEnText.setText(enSentence);
        }
        if (scoreView != null) {
            // ScoreView gets recordPath and the sentence first; the counter setting and the scored
            // listener are then set on the same view.
            scoreView.setSentence(recordPath, signSentence);
            scoreView.setCount(true);
            scoreView.setonScoredListener(new ScoreView.OnScoredListener() {
                @Override
                public void onScored(String score, long requestTimestamp) {
                    // Integer.parseInt throws NumberFormatException unless score is a plain
                    // integer string. requestTimestamp is kept for the upload in uploadSign.
                    signScore = Integer.parseInt(score);
                    signTimestamp = requestTimestamp;
                    // A score of 60 enables signing, while 59 disables it and shows the toast. A
                    // later lower score revokes an earlier pass.
                    if (signScore >= 60) {
                        canSign = true;
                        passedScore = true;
                    } else {
                        canSign = false;
                        passedScore = false;
                        showToast("分数低于60分，不能签到的哦，加油！");
                    }
                }
            });
        }
    }


    /**
     * Public because the listener on tv_show_detail set in SignBBsFragment$$ViewInjector calls it.
     */
    public void openTiantiActivity(){
        startActivity(new Intent(getActivity(),TiantiActivity.class));
    }

    /**
     * "确定" only closes the dialog; "不再提示" stores true under show_delete_tips so loadData stops
     * showing it.
     */
    private void showSignTipsDialog() {
        new AlertDialog.Builder(getActivity()).setTitle("提示：如何签到？")
                .setMessage("点击跟读按钮，跟读分数达到60分以上才可以签到。点击右上角的签到按钮进行签到！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNeutralButton("不再提示", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPrefUtil.putBoolean2(getActivity(), "show_delete_tips", true);
                    }
                }).create().show();
    }

    /**
     * 连续打卡分享
     *
     * @param title
     */
    private void fetchScoreAndShare(final String title) {
        // Does nothing without user info. The a override stores the total score and continuous
        // days in fields that shareResult later reads, and opens the share dialog only when data
        // is not null. title becomes the user name shown in that dialog.
        if (UserInfoUtil.getUserInfo() != null) {
            userId = UserInfoUtil.getUserInfo().uid;
            PostRequest<CommonResponse<SharScoreInfo>> request = OkGo.<CommonResponse<SharScoreInfo>>b("http://common.api.signapp.example/UserCheck/scoreAll")
                    .a("uid", userId, new boolean[0]);
            request.a(new JsonCallback<CommonResponse<SharScoreInfo>>() {
                @Override
                public void a(Response<CommonResponse<SharScoreInfo>> response) {
                    CommonResponse<SharScoreInfo> bean = response.a();
                    SharScoreInfo data = bean.data;
                    if (data != null) {
                        totalScore = data.score;
                        continuousDays = data.num;
                        showShareDialog(title, totalScore, continuousDays);

                    }
                }

                @Override
                public void b(Response<CommonResponse<SharScoreInfo>> response) {
                    super.b(response);
                    showToast("请求失败，稍后重试~");
                }
            });
        }
    }

    /**
     * Null totals become "0" so the dialog never shows the text null.
     */
    private void showShareDialog(String user_name, String total_score, String continuous_days) {
        if (total_score == null) {
            total_score = "0";
        }
        if (continuous_days == null) {
            continuous_days = "0";
        }

        AlertDialog.Builder builder;
        // This local signDialog shadows the field of the same name. The close button below
        // therefore dismisses this share dialog, not the sign dialog kept in the field.
        AlertDialog signDialog;
        builder = new AlertDialog.Builder(getActivity(), R.style.Sign_Diglog);
        View view = View.inflate(getActivity(), R.layout.dialog_do_share, null);
        builder.setView(view);
        builder.setCancelable(true);

        //用于显示用户信息的控件
        ImageView dosign = (ImageView) view.findViewById(R.id.btn_share);
        ImageView user_image = (ImageView) view.findViewById(R.id.iv_user_head);
        ImageView close = (ImageView) view.findViewById(R.id.iv_share_close);
        TextView username = (TextView) view.findViewById(R.id.tv_username);
        TextView sign_time = (TextView) view.findViewById(R.id.tv_signtime);
        TextView sign_days = (TextView) view.findViewById(R.id.tv_signdays);
        TextView sign_score = (TextView) view.findViewById(R.id.tv_signscore);
        TextView sign_totalscore = (TextView) view.findViewById(R.id.tv_sign_totalscore);

        //设置图片用户信息
        loadUserHead(user_image);
        // Shows the current time as formatted by DateUtil.formatChineseDate, not the time the sign
        // was uploaded.
        String sign_daytime = DateUtil.formatChineseDate(System.currentTimeMillis());
        if (sign_time != null) {
            sign_time.setText(sign_daytime);
        }

        if (sign_score != null) {
            // signScore stays 0 until ScoreView reports a score this session. Until then the
            // stored savedScore, or "0" when none exists, is shown. Example: no reading yet and a
            // stored "85" shows 85.
            if (signScore == 0) {
                if (savedScore == null) {
                    savedScore = "0";
                }
                sign_score.setText(savedScore);
            } else {
                sign_score.setText(signScore + "");
            }
        }
        if (username != null) {
            username.setText(user_name);
        }
        if (sign_days != null) {
            sign_days.setText(continuous_days + "");
        }
        if (sign_totalscore != null) {
            sign_totalscore.setText(total_score);
        }

        dosign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isRecords true, the share text uses continuousDays and totalScore, which
                // fetchScoreAndShare stored just before this dialog opened.
                shareResult("我今天的成绩单", true);
            }
        });

        signDialog = builder.create();
        // The dialog is shown only while the fragment is attached; the close listener below is set
        // either way.
        if (!isDetached()) {
            signDialog.show();
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signDialog != null) {
                    signDialog.dismiss();
                }
            }
        });
    }

    /**
     * 立即打卡分享
     */
    private void showSignDialog() {
        // The dialog goes into the signDialog field so the upload and activity callbacks can
        // dismiss it later. With signScore 85, the prompt reads "今日又获得85分，点击下面的立即打卡按钮签到吧~".
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.Sign_Diglog);
        View view = View.inflate(getActivity(), R.layout.dialog_do_sign, null);
        builder.setView(view);
        builder.setCancelable(true);

        //用于显示用户信息的控件
        ImageView dosign = (ImageView) view.findViewById(R.id.btn_dosign);
        ImageView close = (ImageView) view.findViewById(R.id.iv_share_close);
        TextView sign_des = (TextView) view.findViewById(R.id.tv_sign_des);

        if (sign_des != null) {
            sign_des.setText("今日又获得" + signScore + "分，点击下面的立即打卡按钮签到吧~");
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
                MobclickAgent.onEvent(getActivity(), "sign_ok_send_new");
                // loadSignActivities starts right after uploadSign without waiting for its
                // callback, so the two requests and their dismissals of signDialog can finish in
                // either order.
                uploadSign(1);
                loadSignActivities();

            }
        });
    }

    /**
     * 获取所有参与的活动，并过滤出报名并且签到合格的活动
     */
    private void loadSignActivities() {
        // Requires user info and stores the uid in userId, which checkIn reads. The a override
        // collects qualifying ids when the list has items, and dismisses signDialog whether or not
        // any were found.
        if (UserInfoUtil.getUserInfo() != null) {
            userId = UserInfoUtil.getUserInfo().uid;
            PostRequest<CommonResponse<List<ActInfo>>> request
                    = OkGo.<CommonResponse<List<ActInfo>>>b("http://common.api.signapp.example/sign/my_attends").a((Object) "SignBBsActivityattend")
                    .a("uid", userId, new boolean[0]).a("p", 1, new boolean[0]).a("pagesize", 10000, new boolean[0]);
            request.a(new DialogCallback<CommonResponse<List<ActInfo>>>(getActivity()) {
                @Override
                public void a(Response<CommonResponse<List<ActInfo>>> response) {
                    List<ActInfo> actInfos = response.a().data;
                    if (actInfos != null && actInfos.size() != 0) {
                        collectSignedActIds(actInfos);
                    }
                    if (signDialog != null) signDialog.dismiss();
                }
            });
        }
    }


    /**
     * 添加报名并且签到成功的活动ID
     */
    private void collectSignedActIds(List<ActInfo> actInfos) {
        // Cleared first so ids from an earlier call do not carry over; checkIn runs only when at
        // least one activity has status 2.
        signedActIds.clear();
        for (ActInfo actInfo : actInfos) {
            if (actInfo.status == 2) {
                signedActIds.add(actInfo.act_id);
            }
        }
        if (signedActIds.size() != 0) {
            checkIn();
        }
    }

    /**
     * 签到成功后打卡签到
     */
    private void checkIn() {
        // userId here is whatever loadSignActivities stored, and signScore is the latest reading
        // score. The a override leaves the response unused.
        String signedIds = joinSignedActIds();
        PostRequest<CommonResponse<List<CheckInInfo>>> request =
                OkGo.<CommonResponse<List<CheckInInfo>>>b("http://common.api.signapp.example/sign/check_in").a("uid", userId, new boolean[0])
                        .a("act_id", signedIds, new boolean[0]).a("performance", signScore, new boolean[0]);
        request.a(new JsonCallback<CommonResponse<List<CheckInInfo>>>() {
            @Override
            public void a(Response<CommonResponse<List<CheckInInfo>>> response) {
            }
        });
    }

    /**
     * 从分享按钮点进来
     */
    public void shareScore() {
        // Public because the listener in SignBBsFragment$$ViewInjector calls it; the display name
        // becomes the name shown in the share dialog.
        fetchScoreAndShare(getUserDisplayName());
    }

    /**
     * Uses nick, falls back to username when nick is null or empty, and returns "" when there is
     * no user info.
     */
    private String getUserDisplayName() {
        String userName;
        if (UserInfoUtil.getUserInfo() == null) {
           userName = "";
        } else {
            userName = UserInfoUtil.getUserInfo().nick;
            if (userName == null || userName.isEmpty()) {
                userName = UserInfoUtil.getUserInfo().username;
            }
        }
        return userName;
    }

    /**
     * Example: ["3", "7", "9"] joins to "3,7,9"; a single id is returned alone, and an empty list
     * gives "".
     */
    private String joinSignedActIds() {
        String signedIds = "";
        for (int i = 0; i < signedActIds.size(); i++) {
            if (i != signedActIds.size() - 1) {
                signedIds = signedIds + signedActIds.get(i) + ",";
            } else {
                signedIds = signedIds + signedActIds.get(i);
            }
        }
        return signedIds;
    }

    /**
     * 签到上传数据
     */
    private void uploadSign(final int type) {
        // recordPath must be non-null here, because new File(null) throws NullPointerException,
        // and bindSentence sets it only for a logged-in user.
        final String uid = UserInfoUtil.getUserInfo().uid;
        final String userName = getUserDisplayName();

        PostRequest<CommonResponse<String>> request = OkGo.<CommonResponse<String>>b("http://common.api.signapp.example/userCheck/signIn")
                .a(new SignParams(uid, new File(recordPath), signScore, sentenceId, signTimestamp, type));
        request.a(new UploadDialogCallback<CommonResponse<String>>(getActivity()) {
            @Override
            public void a(Response<CommonResponse<String>> response) {
                showToast("签到成功");
                // Only type 1 reloads comments and opens the share flow, and showSignDialog always
                // passes 1. Any other type just shows the toast and dismisses signDialog.
                if (type == 1) {
                    loadComments();
                    shareWithName(uid, userName);
                }
                if (signDialog != null) {
                    signDialog.dismiss();
                }
            }

            @Override
            public void b(Response<CommonResponse<String>> response) {
                super.b(response);
                showToastSafely(response.b().toString());
            }
        });

    }


    /**
     * 带名字分享
     */
    private void shareWithName(String userId, String name) {
        // name goes to fetchScoreAndShare as its title and ends up as the user name in the share
        // dialog.
        fetchScoreAndShare(name);
    }


    private void loadUserHead(ImageView user_image) {
        // Uses the head image saved under Photo_USER on external storage when that file exists,
        // and otherwise the card_default_1 drawable.
        String imagePath = Environment.getExternalStorageDirectory() +
                "/Photo_USER/mryy_user_head.jpg";
        if (new File(imagePath).exists() && user_image != null) {
            Log.e("imagePath1", "" + imagePath);
            user_image.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        } else {
            user_image.setImageDrawable(
                    getResources().getDrawable(R.drawable.card_default_1));
        }
    }

    /**
     * Get the selected ids of the comments
     *
     * @return ids, joined with ","
     */
    public String getSelectedSignIds() {
        // Positions 0 up to map.size() - 1 are read as indexes into comments, and map.get(i) is
        // unboxed, so every position needs an entry. Example: {0: true, 1: false, 2: true} with
        // ids 11, 12, 13 gives "11,13" once the trailing comma is trimmed.
        String selectedIds = "";

        if (commentAdapter != null && comments != null && comments.size() != 0) {
            HashMap<Integer, Boolean> map = commentAdapter.getSelectionMap();
            for (int i = 0; i < map.size(); i++) {
                if (map.get(i)) {
                    selectedIds = selectedIds + comments.get(i).id + ",";
                }
            }
            if (!selectedIds.isEmpty()) {
                selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
            }
        }

        return selectedIds;
    }



    @Override
    public void onResume() {
        super.onResume();
        // loadData sets needReload false, so comments reload here only after something sets it
        // true.
        if (needReload) {
            loadComments();
        }
    }

    public void showScoreDetail() {
        // Builds a fresh detail view and dialog on each call.
        buildDetailDialogView();

    }

    private void buildDetailDialogView() {
        // detailView must be built before buildDetailDialog, which places it inside the dialog.
        detailView = View.inflate(getActivity(), R.layout.word_detail_dialog, null);
        final RecyclerView detailRecycler = (RecyclerView) detailView.findViewById(R.id.recy_word_detail);
        final ScoreDetailAdapter adapter = new ScoreDetailAdapter(getActivity(), R.layout.score_detail, simpleWords);

        // One span in the vertical direction, so the word scores show as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
        detailRecycler.setLayoutManager(gridLayoutManager);
        detailRecycler.setAdapter(adapter);
        buildDetailDialog();
    }

    private void buildDetailDialog() {
        // The first click listener shares the score and the second dismisses detailDialog; each
        // acts only while the activity is not destroyed.
        detailDialog = NiftyDialogBuilder.a(getActivity());
        detailDialog
                .a((CharSequence) "得分详情")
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
                .a(detailView, getActivity())
                .a(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Objects.requireNonNull throws NullPointerException when the fragment is
                        // no longer attached to an activity.
                        if (!Objects.requireNonNull(getActivity()).isDestroyed()) {
                            // Example: a signScore of 85 gives the title "我得了85分！！！".
                            shareResult("我得了" + signScore + "分！！！", false);
                        }
                    }
                })
                .b(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!getActivity().isDestroyed()) {
                            detailDialog.dismiss();
                        }
                    }
                })
                .show();
    }

    // Share score or records
    private void shareResult(String title, boolean isRecords) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();// 关闭sso授权
        oks.setTitle(title);
        oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.en8848");
        // With isRecords true, the text reads continuousDays and totalScore from the last
        // fetchScoreAndShare. With false, it reads signScore, so 85 gives "我读了  85
        // 分，超厉害的呢！快来试试吧~~".
        if (isRecords) {
            oks.setText("我在每日英语app连续签到了  " + continuousDays + " 天，获得总分：" + totalScore);
        } else {
            oks.setText("我读了  " + signScore + " 分，超厉害的呢！快来试试吧~~");
        }
        oks.setImageUrl("http://www.signapp.example/app/update/mryy/ic_launcher.png");
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.en8848");
        oks.setComment("推荐一个学习英语的app 每日英语");
        oks.setSite("每日英语");
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.en8848");

        // 启动分享GUI
        oks.show(getActivity());
    }

    @Override
    public void onPause() {
        // Playback stops first, then selected comments are sent and ScoreView saves its score;
        // super.onPause runs last.
        MediaUtilForDialog.getInstance().stop();
        if (commentAdapter != null) {
            admireSigns();
        }
        if (scoreView != null) {
            scoreView.saveScore();
        }
        super.onPause();
    }

    private void admireSigns() {
        String signId = getSelectedSignIds();
        LogUtil.error("signId", signId + "&&&&");
        // getSelectedSignIds never returns null, so an empty string alone ends the method without
        // a request.
        if (signId != null && signId.isEmpty()) {
            LogUtil.error("signId", signId + "here...");
            return;
        }
        // Needs user info here. The uid and the joined ids make up the request, and the a override
        // leaves the response unused.
        String userId = UserInfoUtil.getUserInfo().uid;
        PostRequest<String> request = OkGo.<String>b("http://common.api.signapp.example/userCheck/admire")
                .a("uid", userId, new boolean[0])
                .a("sign_id", signId, new boolean[0]);
        request.a(new StringCallback() {
            @Override
            public void a(Response<String> response) {
            }
        });
    }
}
