/*
 * Runs the check-in and challenge screens against LocalServer. Each test builds activities with
 * start or next, taps their views, and waits through Wait.until for toasts, dialogs or list rows
 * that depend on server answers. login adds a fresh user to the server's store and saves it as the
 * app's user, while loginAs reuses a user the store already holds. Private state such as fragment
 * lists, listeners and results is read through field, and speech scores are fed in by read, which
 * writes a file and hands the evaluator listener an XML result.
 */
package cn.com.en8848.sign;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.PopupWindow;
import cn.com.en8848.model.DisscussInfo;
import cn.com.en8848.model.ResultInfo;
import cn.com.en8848.supercalendar.CustomDayView;
import cn.com.en8848.ui.activity.HomeDetailActivity;
import cn.com.en8848.ui.activity.LuckMonkeyActivity;
import cn.com.en8848.ui.activity.RecommentActivity;
import cn.com.en8848.ui.activity.RewardActivity;
import cn.com.en8848.ui.activity.SignActivity;
import cn.com.en8848.ui.activity.TiantiActivity;
import cn.com.en8848.ui.fragment.GameItemFragment;
import cn.com.en8848.ui.fragment.TiantiItemFragment;
import cn.com.en8848.utils.DateUtil;
import cn.com.en8848.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.view.Day;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.List;
import java.util.concurrent.TimeUnit;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import cn.com.en8848.LocalServer;
import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.global.App;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.ui.activity.SignBBsActivity;
import cn.com.en8848.utils.UserInfoUtil;
import stubserver.Store;
import stubserver.StubServer;

import com.ldf.calendar.model.CalendarDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check-in, challenge, wallet, leaderboard, calendar, lottery and reward jobs, run from their screens. */
@RunWith(RobolectricTestRunner.class)
public class SignJobsTest {
    /**
     * Seeded from the clock so that mobile numbers differ between runs; kept below 1000000 so it
     * fits the %08d field in login, where 123456 becomes 13700123457 after the increment.
     */
    private static int phones = (int) (System.nanoTime() % 1000000);
    private StubServer server;

    @Before
    public void setUp() {
        // Every test gets the server and its proxy settings before any screen is built.
        server = LocalServer.start();
        // The same call AppLauncher makes for a screen started directly after the privacy
        // agreement.
        App.initAfterPrivacy();
    }

    @Test
    public void dailyCheckInRecordScoreUploadAndShare() throws Exception {
        UserInfo me = login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // sign_data carries today's date as CalendarDate.toString, the day being checked in.
        SignBBsActivity a = start(SignBBsActivity.class, new Intent().putExtra("sign_data", new CalendarDate().toString()));
        // The day's sentence arrives from the server; until then tv_sign_en is empty.
        Wait.until(() -> !text(a.findViewById(R.id.tv_sign_en)).isEmpty());
        // Before any reading, the action is refused with the no-reading-or-below-60 toast.
        a.findViewById(R.id.tv_action).performClick();
        assertEquals("您还没有跟读或您的分数未超过60分", toast());
        // record: the speech stand-in answers "evaluation unavailable", the recorder goes back to idle
        a.findViewById(R.id.btn_point_repeat).performClick();
        Wait.until(() -> text(a.findViewById(R.id.tv_read_tips)).startsWith("点击跟读按钮"));
        read(a, "4.25");  // the evaluator's answer for a good reading: 85 points
        assertEquals("85'", text(a.findViewById(R.id.tv_show_score)));
        a.findViewById(R.id.tv_action).performClick();
        // Confirming in the check-in dialog sends the check-in to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dosign).performClick();
        Wait.until(() -> "签到成功".equals(toast()));
        // The share dialog replaces it once the answer arrives; for a fresh user it shows this
        // reading's score and one day.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_totalscore) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("85", text(share.findViewById(R.id.tv_signscore)));
        assertEquals("1", text(share.findViewById(R.id.tv_signdays)));
        RecyclerView list = a.findViewById(R.id.bbs_sign);
        // The user's own entry joins the list under the nick that login saved.
        Wait.until(() -> row(list, me.nick) != null);
    }

    @Test
    public void checkInNeedsSixtyPointsAndOnlyOncePerDay() throws Exception {
        login();
        SignBBsActivity a = start(SignBBsActivity.class, new Intent().putExtra("sign_data", new CalendarDate().toString()));
        Wait.until(() -> !text(a.findViewById(R.id.tv_sign_en)).isEmpty());
        // 2.9 on the 5-point scale is 58 points, under 60, so the score toast appears at once and
        // the action stays refused.
        read(a, "2.9");  // 58 points
        assertEquals("分数低于60分，不能签到的哦，加油！", toast());
        a.findViewById(R.id.tv_action).performClick();
        assertEquals("您还没有跟读或您的分数未超过60分", toast());
        // 3.0 gives exactly 60, which is enough to check in.
        read(a, "3.0");
        // Each pass confirms in the latest dialog and waits for its toast: the first check-in
        // succeeds, and the second on the same day is answered as already done.
        for (String answer : new String[]{"签到成功", "今日已签到"}) {
            a.findViewById(R.id.tv_action).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dosign).performClick();
            Wait.until(() -> answer.equals(toast()));
        }
    }

    @Test
    public void othersCheckInsLikeAndComment() {
        login();
        Intent today = new Intent().putExtra("sign_data", new CalendarDate().toString());
        // The controller is kept so the screen can be paused later.
        ActivityController<SignBBsActivity> c = Robolectric.buildActivity(SignBBsActivity.class, today.setClass(RuntimeEnvironment.getApplication(), SignBBsActivity.class)).setup();
        RecyclerView list = c.get().findViewById(R.id.bbs_sign);
        // Another user's seeded entry; its like count is read before tapping.
        Wait.until(() -> row(list, "小明") != null);
        View mine = row(list, "小明");
        String count = text(mine.findViewById(R.id.tv_sign_count));
        mine.findViewById(R.id.sign_container).performClick();
        // The count rises by one at once, before anything is sent.
        assertEquals("" + (Integer.parseInt(count) + 1), text(mine.findViewById(R.id.tv_sign_count)));
        c.pause();  // likes are sent when leaving the screen
        String id = null;
        // The discussion id of uid 1001 comes from the screen's private comments list; it stays
        // null if that user has no entry.
        for (DisscussInfo d : (List<DisscussInfo>) field(c.get(), "comments")) if (d.uid.equals("1001")) id = d.id;
        RecommentActivity r = start(RecommentActivity.class, new Intent().putExtra("discuss_id", id));
        r.findViewById(R.id.tv_action).performClick();
        // An empty comment is refused before any request is made.
        assertEquals("评论不能为空", toast());
        ((EditText) r.findViewById(R.id.edit_content)).setText("读得真好");
        r.findViewById(R.id.tv_action).performClick();
        // The screen finishes once the server accepts the comment.
        Wait.until(r::isFinishing);
        assertEquals("评论成功", toast());
        // A new screen reloads from the server, so both the like sent on pause and the comment
        // have to be there.
        RecyclerView again = start(SignBBsActivity.class, today).findViewById(R.id.bbs_sign);
        Wait.until(() -> row(again, "小明") != null);
        assertEquals("" + (Integer.parseInt(count) + 1), text(row(again, "小明").findViewById(R.id.tv_sign_count)));
        assertTrue(Integer.parseInt(text(row(again, "小明").findViewById(R.id.tv_recomment_count))) >= 1);
    }

    @Test
    public void leaderboardByTotalAndAverage() {
        TiantiActivity a = start(TiantiActivity.class, new Intent());
        Wait.until(() -> text(a.findViewById(R.id.tv_pingjun)).startsWith("总平均分："));
        // The first fragment holds the list ranked by total score.
        RecyclerView total = ((TiantiItemFragment) ((List<?>) field(a, "fragments")).get(0)).getView().findViewById(R.id.recy_reward);
        // Waits for laid-out children, because getChildAt reads the rows attached to the
        // RecyclerView rather than binding them through row.
        Wait.until(() -> total.getChildCount() > 0);
        assertEquals("每日英语", text(total.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("180分", text(total.getChildAt(0).findViewById(R.id.tv_money)));
    }

    @Test
    public void calendarMarksCheckInDaysAndOpensToday() {
        // A user the store already holds, reused so that its check-in marks are loaded.
        loginAs("1001", "13912345678");
        SignActivity a = start(SignActivity.class, new Intent());
        String today = DateUtil.formatDashDate(System.currentTimeMillis());
        // The screen stores mark data keyed by dash-formatted dates, and today has to be among
        // them.
        Wait.until(() -> Utils.loadMarkData().containsKey(today));
        CustomDayView cell = new CustomDayView(a, R.layout.custom_day);
        // A day cell for today, drawn on a 40 by 40 bitmap, must show its marker view.
        cell.drawDay(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)), new Day(State.CURRENT_MONTH, new CalendarDate(), 0, 0));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.maker).getVisibility());
        OnSelectDateListener pick = (OnSelectDateListener) field(a, "dateSelectListener");
        // pick.a is the select callback: a far-future date is refused with a toast, while today
        // starts the check-in screen with sign_data in the dash format.
        pick.a(new CalendarDate(2099, 1, 1));
        assertEquals("该时间不能签到的哦", toast());
        pick.a(new CalendarDate());
        assertEquals(today, shadowOf(a).getNextStartedActivity().getStringExtra("sign_data"));
    }

    @Test
    public void createAndJoinChallengesGoThroughPayment() {
        login();
        // Wallet gold arrives from the server before the tips link is used.
        MyMatchHistoryActivity h = start(MyMatchHistoryActivity.class, new Intent());
        Wait.until(() -> !text(h.findViewById(R.id.tv_my_gold)).isEmpty());
        h.findViewById(R.id.tv_tips).performClick();
        ChallengeHomeActivity home = next(h, ChallengeHomeActivity.class);
        // The home screen loads the user's nick before its buttons are tapped.
        Wait.until(() -> (Boolean) field(home, "hasNick"));
        home.findViewById(R.id.iv_official).performClick();
        OfficialActivity official = next(home, OfficialActivity.class);
        RecyclerView acts = ((GameItemFragment) ((List<?>) field(official, "fragments")).get(0)).getView().findViewById(R.id.recy_reward);
        // The official challenge list lives in the first fragment.
        Wait.until(() -> row(acts, "小e英语官方月度挑战") != null);
        row(acts, "小e英语官方月度挑战").performClick();
        // Joining is confirmed in the alert; for this fresh user the server answers with the
        // low-balance toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "余额不足".equals(toast()));
        home.findViewById(R.id.iv_add).performClick();
        BuildActivity build = next(home, BuildActivity.class);
        // The build screen shows the wallet, 0.0 for a new user.
        Wait.until(() -> "0.0元)".equals(text(build.findViewById(R.id.tv_my_count))));
        build.findViewById(R.id.tv_creat).performClick();  // empty name, deposit 20 > wallet 0: pay first
        // This first Alipay attempt, made with PayTask.testPaid unset, ends in the failure toast
        // and creates nothing.
        pay(false);
        Wait.until(() -> "扣款失败，稍后重试".equals(toast()));
        // Set only around the second attempt and cleared in finally, so later tests start with it
        // off.
        PayTask.testPaid = true;
        try {
            build.findViewById(R.id.tv_creat).performClick();
            pay(false);
            // The build screen closes once payment and creation have gone through.
            Wait.until(build::isFinishing);
        } finally {
            PayTask.testPaid = false;
        }
        assertEquals("创建成功", toast());
        // A new history screen has to list the created challenge.
        RecyclerView mine = start(MyMatchHistoryActivity.class, new Intent()).findViewById(R.id.recy_my_match);
        Wait.until(() -> row(mine, "示例挑战赛") != null);
    }

    @Test
    public void myChallengesDetailResultsAndRecharge() {
        // Uses store user 1001, whose challenges the list must show.
        loginAs("1001", "13912345678");
        MyMatchHistoryActivity h = start(MyMatchHistoryActivity.class, new Intent());
        RecyclerView list = h.findViewById(R.id.recy_my_match);
        Wait.until(() -> row(list, "小e英语官方挑战赛") != null && row(list, "七天早读挑战") != null);
        row(list, "小e英语官方挑战赛").performClick();
        HomeDetailActivity detail = next(h, HomeDetailActivity.class);
        // Clicking a challenge opens its detail screen, which shows the target days.
        assertEquals("目标天数：7", text(detail.findViewById(R.id.home_people_count)));
        RecyclerView people = ((Fragment) ((List<?>) field(detail, "fragments")).get(0)).getView().findViewById(R.id.recy_reward);
        Wait.until(() -> row(people, "每日英语") != null);
        row(list, "七天早读挑战").performClick();
        // The other challenge opens the settlement list, with each participant's amount.
        RecyclerView settle = next(h, WealthDetailActivity.class).findViewById(R.id.recycle_wealth_detail);
        Wait.until(() -> row(settle, "小明") != null);
        assertEquals("20.00", text(row(settle, "小明").findViewById(R.id.tv_counts)));
        // The wallet row opens the recharge pop-up, whose amount field is filled before paying.
        h.findViewById(R.id.rl_wealth).performClick();
        ((EditText) popup().getContentView().findViewById(R.id.et_pay_amount)).setText("30");
        pay(true);  // WeChat is not installed: nothing is paid, nothing happens
        assertEquals(null, shadowOf(h).getNextStartedActivity());
        // Set around the second recharge only and cleared in finally.
        WXAPIFactory.testPaid = true;
        try {
            h.findViewById(R.id.rl_wealth).performClick();
            ((EditText) popup().getContentView().findViewById(R.id.et_pay_amount)).setText("30");
            pay(true);
            // peekNextStartedActivity leaves the started intent in place; getNextStartedActivity
            // then takes it to build WXPayEntryActivity, whose onResp broadcasts the pay result
            // that ends in the success toast.
            Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            Wait.until(() -> "充值成功，赶快去参加挑战赛吧".equals(toast()));
        } finally {
            WXAPIFactory.testPaid = false;
        }
    }

    @Test
    public void lotteryDrawThenNoDrawsLeftAndBuyIsUnpaid() {
        start(LuckMonkeyActivity.class, new Intent()).findViewById(R.id.btn_history).performClick();  // logged out: no records
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        login();
        LuckMonkeyActivity a = start(LuckMonkeyActivity.class, new Intent());
        // A new user has one free draw.
        Wait.until(() -> "1".equals(text(a.findViewById(R.id.tv_lottery_count))));
        a.findViewById(R.id.btn_action).performClick();
        // resultInfo is set once the draw's answer arrives from the server.
        Wait.until(() -> field(a, "resultInfo") != null);
        // Advances the main looper by 6 s so the delayed steps after the draw run, dropping the
        // count to 0 and showing the result dialog with the prize title.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("0", text(a.findViewById(R.id.tv_lottery_count)));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing() && has(result.getWindow().getDecorView(), ((ResultInfo) field(a, "resultInfo")).result.title));
        a.findViewById(R.id.btn_action).performClick();
        // With no draws left, the button shows an AppCompat alert instead.
        android.support.v7.app.AlertDialog none = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(none.findViewById(android.R.id.message)).startsWith("今天的免费抽奖次数（每天1次哦）用完了"));
        // The positive button leads to buying a draw; idling lets the payment pop-up appear.
        none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // No paid flag is set here, so the Alipay payment fails and the count stays at 0.
        pay(false);
        Wait.until(() -> "支付失败".equals(toast()));
        assertEquals("0", text(a.findViewById(R.id.tv_lottery_count)));
    }

    @Test
    public void rewardRankingsAndUnpaidTip() {
        RewardActivity a = start(RewardActivity.class, new Intent());
        // The list in the first fragment holds the ranking.
        RecyclerView ranks = ((Fragment) ((List<?>) field(a, "fragments")).get(0)).getView().findViewById(R.id.recy_reward);
        Wait.until(() -> row(ranks, "每日英语") != null);
        assertEquals("10元", text(row(ranks, "每日英语").findViewById(R.id.tv_money)));
        a.findViewById(R.id.iv_reward).performClick();
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.editText_name)).setText("小红");
        ((EditText) pop.findViewById(R.id.editText_money)).setText("5");
        // Picks Alipay and then the pop-up's last item, after which the payment-failed toast is
        // expected.
        pop.findViewById(R.id.item_alipay).performClick();
        pop.findViewById(R.id.item_popupwindows_cancel).performClick();
        Wait.until(() -> "支付失败".equals(toast()));
    }

    // ---- helpers ----

    private UserInfo login() {
        Store.User u = new Store.User();
        // Locked on the store because server requests run on other threads that read it.
        synchronized (server.store()) {
            u.uid = server.store().newUid();
            // Mobile numbers are 137 plus eight digits from the shared counter, so users made in
            // one run do not repeat a number.
            u.mobile = "137" + String.format("%08d", ++phones);
            u.nick = "签到" + u.uid;
            server.store().users.put(u.uid, u);
        }
        UserInfo i = new UserInfo();
        i.uid = u.uid;
        i.mobile = u.mobile;
        i.nick = u.nick;
        // Saving makes this the logged-in user for the screens started afterwards.
        UserInfoUtil.saveUserInfo(i);
        return i;
    }

    /** The speech evaluator's result for a reading of the day's sentence (total_score on its 5-point scale), with the recording. */
    private static void read(SignBBsActivity a, String score) throws Exception {
        // The screen's recording path gets a short file starting with RIFF, so a recording exists
        // when the result is handled.
        File wav = new File((String) field(a, "wavPath"));
        wav.getParentFile().mkdirs();
        java.nio.file.Files.write(wav.toPath(), new byte[]{'R', 'I', 'F', 'F', 1, 2, 3});
        // Chapter and sentence both carry the given score, with one word element; the XML goes
        // straight to the score view's evaluator listener with the last-result flag set.
        String xml = "<xml_result><read_sentence><rec_paper><read_chapter total_score=\"" + score + "\"><sentence total_score=\"" + score
                + "\"><word content=\"way\" total_score=\"2.5\"/></sentence></read_chapter></rec_paper></read_sentence></xml_result>";
        ((EvaluatorListener) field(a.findViewById(R.id.scoreview), "evaluatorListener")).onResult(new EvaluatorResult(xml), true);
    }

    private void loginAs(String uid, String mobile) {
        UserInfo i = new UserInfo();
        i.uid = uid;
        i.mobile = mobile;
        // The uid must already be in the store; its nick is copied so that list rows match.
        i.nick = server.store().users.get(uid).nick;
        UserInfoUtil.saveUserInfo(i);
    }

    /** Pays in the pop-up last shown: WeChat or Alipay. */
    private static void pay(boolean wechat) {
        // Uses the latest pop-up: the payment method item is chosen before the pay button.
        View pop = popup().getContentView();
        pop.findViewById(wechat ? R.id.item_pay_wx : R.id.item_pay_ali).performClick();
        pop.findViewById(R.id.btn_pay).performClick();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static <T extends Activity> T next(Activity from, Class<T> c) {
        // Takes the started intent, so each call sees the next start; the assert fails if a
        // different screen was started.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The list row (item view) that shows the text s. */
    private static View row(RecyclerView list, String s) {
        // Binds every adapter position into a fresh holder instead of scanning laid-out children,
        // so off-screen rows are found too; the returned view is detached, but clicks on it run
        // whatever listeners binding set.
        RecyclerView.Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            if (has(h.itemView, s)) return h.itemView;
        }
        return null;
    }

    private static String toast() {
        String t = ShadowToast.getTextOfLatestToast();
        // Null when no toast has been shown; trimmed so that padded text still compares equal.
        return t == null ? null : t.trim();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private static String text(View v) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) v).getText().toString();
    }

    private static boolean has(View v, String s) {
        // Depth-first search for a TextView whose whole text equals s.
        if (v instanceof TextView && text(v).equals(s)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    private static Object field(Object o, String name) {
        // Walks up the superclasses so that private fields declared by base classes are found; a
        // missing field fails the test.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        throw new AssertionError("no field " + name);
    }
}
