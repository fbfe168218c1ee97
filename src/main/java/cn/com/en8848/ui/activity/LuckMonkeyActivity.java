/*
 * Drives a lottery draw screen built around a LuckyMonkeyPanelView. loadData sends logged-out
 * users to LoginActivity. Otherwise, when uid and mobile are both present, loadLotteryInit
 * requests the panel items, the remaining draw count and the win records, and showLotteryInfo puts
 * them on screen. A draw click either offers to buy more draws when times is zero or less, or
 * starts the spin, disables btnAction and calls runLottery, whose reply picks the stop position.
 * rotatePanel then stops the panel after 3 s, and after 5.5 s it refreshes the count and records
 * and shows the result dialog. The strings "initlottery" and "lotterypay" attached to the two
 * requests are passed to OkGo again in onDestroy.
 */
package cn.com.en8848.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.LotteryRecordAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.callback.DialogCallbackForLottery;
import cn.com.en8848.http.httpParams.LotteryParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.LotteryInfo;
import cn.com.en8848.model.LotteryItemInfo;
import cn.com.en8848.model.ResultInfo;
import cn.com.en8848.model.UserGetLottery;
import cn.com.en8848.model.UserLotteryTimes;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.ui.widget.views.PayPopWindow;
import cn.com.en8848.ui.widget.views.monkey.LuckyMonkeyPanelView;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LotteryPayUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Collections;
import java.util.List;

/**
 * 猴子摇奖
 */

public class LuckMonkeyActivity extends BaseActivity {


    LuckyMonkeyPanelView luckyPanel;

    Button btnAction;


    LinearLayout viewContainer;
    TextView lotteryCountText;
    Button btnBuy;
    Button btnHistory;

    TextView lotteryTipsText;

    /**
     * times holds the remaining draws as last reported by the server. It starts at 0, so until the
     * init reply arrives every draw click shows the no-times dialog.
     */
    private int times;
    /**
     * uid is kept as a string from the stored user info; showPayWindow needs it to parse as a
     * decimal int.
     */
    private String uid;
    private String mobile;
    private List<LotteryItemInfo> lotteryItems;
    private List<UserGetLottery> records;

    private LotteryInfo lotteryInfo;
    private ResultInfo resultInfo;
    private AlertDialog resultDialog;
    private View recordDialogView;
    private RecyclerView recordRecyclerView;
    private NiftyDialogBuilder dialogBuilder;

    //true表示记录已经逆序
    private boolean recordsReversed;


    @Override
    protected void loadData() {
        if (UserInfoUtil.isLoggedOut()) {
            gotoLogin();
        } else {
            uid = UserInfoUtil.getUserInfo().uid;
            mobile = UserInfoUtil.getUserInfo().mobile;
            // If either value is empty, no init request is sent, which leaves times at 0 and the
            // panel without data.
            if (uid != null && !TextUtils.isEmpty(uid)
                    && mobile != null && !TextUtils.isEmpty(mobile)) {
                loadLotteryInit();
            }
        }
    }

    /**
     * 初始化抽奖页面
     */
    private void loadLotteryInit() {
        ((PostRequest) ((PostRequest) OkGo.b("https://common.api.learning-app.example/turnTableDraw/init_draw")
                .a((Object) "initlottery"))
                .a(new LotteryParams(uid, mobile)))

                .a(new DialogCallback<CommonResponse<LotteryInfo>>(this) {

                    @Override
                    public void a(Response<CommonResponse<LotteryInfo>> response) {
                        // Stores the data of response.a(); a null value skips showLotteryInfo and
                        // leaves the screen unchanged.
                        lotteryInfo = response.a().data;
                        if (lotteryInfo != null) {
                            showLotteryInfo();
                        }
                    }


                });
    }

    /**
     * 显示【抽奖】页面信息，比如：用户剩余抽奖机会，获奖记录
     */
    private void showLotteryInfo() {

        // lotteryInfo.user is read without a null check, so the init reply must carry a user
        // block.
        UserLotteryTimes user = lotteryInfo.user;
        records = user.record;
        times = user.times;
        String lotteryTips = user.lotteryTips;

        if (lotteryCountText != null) {
            // For example, times 3 becomes the text "3".
            lotteryCountText.setText(times + "");
        }

        lotteryItems = lotteryInfo.content;

        // The tips are set only when there are panel items, so an empty or null item list leaves
        // both the panel and the tips as they were.
        if (lotteryItems != null && lotteryItems.size() != 0) {
            if (luckyPanel != null) {
                luckyPanel.setData(lotteryItems);
            }

            if (lotteryTipsText != null) {
                lotteryTipsText.setText(lotteryTips);
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_money;
    }

    /**
     * 显示获奖记录
     */
    public void showLotteryRecords() {
        // A new dialog view and RecyclerView are inflated on every call, so the adapter below is
        // built from the current records list each time.
        recordDialogView = View.inflate(this, R.layout.word_detail_dialog, null);

        recordRecyclerView = (RecyclerView) recordDialogView.findViewById(R.id.recy_word_detail);
        // recordsReversed makes sure the list is reversed only once per loaded list; without it,
        // reopening the dialog would flip the order back. runLottery clears the flag when a new
        // draw result arrives.
        if (!recordsReversed && records != null) {
            // The list is reversed in place, which also changes the order held in records for
            // later calls.
            Collections.reverse(records); //最新的记录应该放在列表前面
            recordsReversed = true;
        }
        LotteryRecordAdapter adapter = new LotteryRecordAdapter(
                LuckMonkeyActivity.this, R.layout.my_lottery_item, records);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        recordRecyclerView.setAdapter(adapter);
        showNiftyDialog();
    }

    private void showNiftyDialog() {
        // dialogBuilder is kept in a field so the two listeners below can reach it; each of them
        // only dismisses the dialog.
        dialogBuilder = NiftyDialogBuilder.a(this);

        dialogBuilder
                .a((CharSequence) "小e英语")
                .b(CommonUtil.getColor(R.color.white))
                .a(CommonUtil.getColor(R.color.white))
                .b((CharSequence) null)
                .a("#FFFFFFFF")
                .a(getResources().getDrawable(R.drawable.iv_home_play1))
                .d(700)
                .a(Effectstype.Slidetop).c("确定")
                .e(R.drawable.shape_btn_bg).d("取消").a(
                true).a(recordDialogView, this)
                .a(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogBuilder.dismiss();
                    }
                })
                .b(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogBuilder.dismiss();
                    }
                }).show();
    }

    /**
     * 购买抽奖机会
     */
    public void showPayWindow() {

        // The listener is set on LotteryPayUtil before the window opens. On success,
        // loadLotteryInit runs again so the count, items and records are fetched anew; a failure
        // changes nothing.
        LotteryPayUtil.setLotteryPayListener(new LotteryPayUtil.LotteryPayListener() {
            @Override
            public void onPaySuccess() {
                loadLotteryInit();
            }

            @Override
            public void onPayFailure() {

            }
        });
        PayPopWindow popWindow = new PayPopWindow(LuckMonkeyActivity.this);
        // Integer.parseInt throws NumberFormatException if uid is null or not a decimal number,
        // for example when loadData never set it.
        popWindow.setUid(Integer.parseInt(uid));
        popWindow.show(LuckMonkeyActivity.this, findViewById(R.id.fl_container));
    }

    /**
     * 点击摇奖按钮,如果没有抽奖机会，提示顾客购买
     */
    public void onDrawClick() {
        if (times <= 0) { //已经没有摇奖机会了
            showNoTimesDialog();

        } else { //还有摇奖机会
            // Taps during a spin are ignored. The button is re-enabled when the stop position is
            // set or the draw response carries an error or no result.
            if (!luckyPanel.isSpinning()) {
                luckyPanel.startSpin();
                btnAction.setEnabled(false);
                runLottery();
            }
        }
    }

    private void showNoTimesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle("呃呃：")
                .setMessage("今天的免费抽奖次数（每天1次哦）用完了，明天再来吧！"
                        + "您也可以点击确定购买抽奖次数哦。")
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button opens the same purchase window as btn_buy.
                        showPayWindow();
                    }
                });

        builder.create().show();
    }


    /**
     * Title and message stay empty strings when no draw result is stored. The dialog cannot be
     * cancelled by back or outside taps, only by its buttons.
     */
    private void showResultDialog(int resultId) {
        String title = "";
        String message = "";
        if (resultInfo != null) {
            title = resultInfo.result.title;
            message = resultInfo.result.lotteryMsg;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (resultDialog != null) {
                            resultDialog.dismiss();
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    String url;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (resultInfo != null) {
                            url = resultInfo.result.toUrl;
                        }
                        // With no toUrl the button just closes the dialog; otherwise
                        // WebviewActivity receives the address under "webview_url".
                        if (url != null && !TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(LuckMonkeyActivity.this,
                                    WebviewActivity.class);
                            intent.putExtra("webview_url", url);
                            startActivity(intent);
                        }

                    }
                });


        resultDialog = builder.create();
        resultDialog.show();
    }

    /**
     * 进行一次摇奖
     */
    public int runLottery() {
        // A one-element array lets the anonymous callback write the position, because a captured
        // local must be effectively final.
        final int[] position = new int[1];
        // Falls back to the stored user info when loadData left uid empty; mobile has no such
        // fallback.
        if ((uid == null || TextUtils.isEmpty(uid))) {
            if (UserInfoUtil.getUserInfo() != null) {
                uid = UserInfoUtil.getUserInfo().uid;
            }
        }
        ((PostRequest) ((PostRequest) OkGo.b("https://common.api.learning-app.example/turnTableDraw/run")
                .a(new LotteryParams(uid, mobile)))
                .a((Object) "lotterypay"))
                .a(new DialogCallbackForLottery<CommonResponse<ResultInfo>>(this) {
                       @Override
                       public void a(Response<CommonResponse<ResultInfo>> response) {
                           resultInfo = response.a().data;
                           if (resultInfo != null) {
                               // The result id is parsed as an int, so a non-numeric id throws
                               // NumberFormatException inside this callback.
                               position[0] = Integer.parseInt(resultInfo.result.id);
                               if (position[0] != 1) {
                                   // For example, id 3 gives position 2 and id 8 gives 7, while id
                                   // 1 wraps to 8, so ids 1 to 8 map onto positions 1 to 8.
                                   position[0] = position[0] - 1; //id为1时对应位置8，其余id减1
                               } else {
                                   position[0] = 8;
                               }

                               // recordsReversed is cleared below so the new record list that
                               // refreshAfterDraw loads is reversed when the records dialog next
                               // opens.
                               rotatePanel(position[0]);
                               //重置逆序标记为false
                               recordsReversed = false;

                           } else {
                               // A reply without data still ends the spin and re-enables the
                               // button so the user can draw again.
                               luckyPanel.stopSpin();
                               btnAction.setEnabled(true);
                           }
                       }

                       @Override
                       public void b(
                               Response<CommonResponse<ResultInfo>> response) {
                           super.b(response);

                           // After super.b, shows response.b() as a long toast and stops the spin,
                           // so the button is not left disabled.
                           showLongToast(response.b().toString());
                           luckyPanel.stopSpin();
                           btnAction.setEnabled(true);


                       }
                   }
                );

        return position[0];
    }

    /**
     * 更新抽奖次数，记录
     */
    private void refreshAfterDraw() {
        // The count comes from the server rather than a local decrement. This runs only from
        // rotatePanel, after runLottery stored a non-null resultInfo.
        times = resultInfo.user.times;
        lotteryCountText.setText(resultInfo.user.times + "");
        records = resultInfo.user.record;
        if (luckyPanel != null) {
            // The panel's items are replaced with the list carried by the draw reply.
            luckyPanel.setData(resultInfo.content);
        }
    }

    /**
     * 延时让panel停在指定位置，随后刷新信息并显示结果
     *
     * @param position 停留位置
     */
    private void rotatePanel(final int position) {
        // At 3 s the stop position is set and the button re-enabled. At 5.5 s, 2.5 s later, the
        // info is refreshed and the result shown, unless the screen is gone by then.
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (luckyPanel != null) {
                    luckyPanel.setStopPosition(position);
                    btnAction.setEnabled(true);
                }
            }
        }, 3000L);

        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    refreshAfterDraw();
                    showResultDialog(position);
                }
            }
        }, 5500L);

    }

    private void gotoLogin() {
        Intent intent = new Intent(LuckMonkeyActivity.this, LoginActivity.class);
        // "login_from_app" makes LoginActivity return RESULT_OK and finish after a good login
        // instead of opening MainActivity. This screen uses startActivity, so it receives no
        // result.
        intent.putExtra("from_where", "login_from_app");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These strings match the ones attached to the requests in runLottery and loadLotteryInit.
        OkGo.a().a((Object) "lotterypay");
        OkGo.a().a((Object) "initlottery");
    }
}
