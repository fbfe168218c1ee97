/*
 * Drives the sign-up, login, password-recovery and person-page screens end to end under
 * Robolectric. Each test starts an activity or hosts PersonFragment, clicks views by id and types
 * into EditTexts. It then follows the intent each screen starts to build the next one. The stub
 * server's Store supplies verification codes and keeps the users and feedback the app sends, so
 * tests check both the app's saved UserInfo and the server's records. Several flows need a user
 * saved in UserInfoUtil before the screen reads it: either the guest with uid "2" or a user
 * created directly in the store.
 */
package cn.com.en8848.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.Random;

import cn.com.en8848.LocalServer;
import cn.com.en8848.R;
import cn.com.en8848.Wait;
import cn.com.en8848.global.App;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.ui.fragment.PersonFragment;
import cn.com.en8848.utils.FileUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.UserInfoUtil;
import stubserver.AcctApi;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and person-page jobs, run from LoginActivity or PersonFragment against the local server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Stub-server data for the running test: tests read sent verification codes from it and insert
     * users into it, and a server user edited through the app is seen changed here.
     */
    private Store store;

    @Before
    public void setUp() {
        // Runs before every test, so each one has a server wired to the app before any screen is
        // built.
        store = server();
    }

    /** This sandbox's server (each Robolectric sandbox starts its own): proxy pointed at it, app set up to call it. */
    static Store server() {
        // Java's HTTP stack reads the standard http.proxyPort system property, and it is set
        // before the app is initialised, so the app's requests are routed to this server.
        StubServer s = LocalServer.start();
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        App.initAfterPrivacy();
        return s.store();
    }

    @Test
    public void register() throws Exception {
        // Writes a null uid before the login screen opens, so registration is not entered as an
        // already logged-in user.
        SharedPrefUtil.putString2(App.appContext, "uid", null);
        LoginActivity login = start(LoginActivity.class, null);
        // The right-hand title text on the login screen starts RegisterActivity, and next() fails
        // unless that is the intent it started.
        tap(login, R.id.tv_right);
        RegisterActivity reg = next(login, RegisterActivity.class);
        String phone = newPhone();
        type(reg, R.id.et_register_phone, phone);
        tap(reg, R.id.btn_send_code);
        // Sending the code is asynchronous: this waits, by reflection, until the activity's
        // private serverCode field holds the server's reply.
        Wait.until(() -> field(reg, "serverCode") != null);
        // The extra leading "1" makes the code wrong on purpose. The next three toasts show the
        // order of the checks: empty password first, then code mismatch, then the local-file
        // error.
        type(reg, R.id.et_register_code, "1" + store.codes.get(phone));
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        toast(reg, R.id.btn_request_register, "密码不能为空");
        type(reg, R.id.et_register_password, "secret1");
        toast(reg, R.id.btn_request_register, "验证码不正确");
        type(reg, R.id.et_register_code, store.codes.get(phone));
        // With a correct code and password but no saved user info, registration stops with the
        // local-file-read error; guestUser then supplies that info so the next tap goes through.
        toast(reg, R.id.btn_request_register, "本地文件读取错误，重新打开app试一下");
        guestUser(); // what MainActivity saves on start
        tap(reg, R.id.btn_request_register);
        // A successful registration finishes the activity; after that, the saved user carries the
        // new phone and the server record holds the password typed.
        Wait.until(reg::isFinishing);
        assertEquals(phone, UserInfoUtil.getUserInfo().mobile);
        assertEquals("secret1", store.userByMobile(phone).pwd);
    }

    @Test
    public void logIn() {
        // The account is put straight into the store, so login works without going through
        // registration.
        Store.User u = serverUser("pass123");
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("from_where", "login_from_app"));
        logIn(login, u.mobile, "wrong99");
        // The wrong-password toast comes only after a server round trip, so the test polls for it;
        // String.valueOf turns the null seen before any toast into "null" instead of failing.
        Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("密码错误"));
        logIn(login, u.mobile, "pass123");
        Wait.until(login::isFinishing);
        assertEquals(u.uid, UserInfoUtil.getUserInfo().uid);
    }

    @Test
    public void recoverPassword() throws Exception {
        // A saved local user is in place before the recovery flow begins.
        guestUser();
        Store.User u = serverUser("oldpw1");
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("from_where", "login_from_app"));
        tap(login, R.id.tv_forget_code);
        FindCodeActivityOne one = next(login, FindCodeActivityOne.class);
        toast(one, R.id.btn_next, "电话号码不能为空");
        type(one, R.id.et_phone, u.mobile);
        tap(one, R.id.btn_next);
        FindCodeActivityTwo two = next(one, FindCodeActivityTwo.class);
        // Like registration, step two receives the code asynchronously into its private
        // expectedCode field.
        Wait.until(() -> field(two, "expectedCode") != null);
        // A leading "0" makes a wrong code, to get the mismatch toast before the real code is
        // typed.
        type(two, R.id.et_code, "0" + store.codes.get(u.mobile));
        toast(two, R.id.btn_finish, "验证码不正确");
        type(two, R.id.et_code, store.codes.get(u.mobile));
        tap(two, R.id.btn_finish);
        FindCodeActivityThird three = next(two, FindCodeActivityThird.class);
        type(three, R.id.et_code1, "newpw1");
        type(three, R.id.et_code2, "newpw2");
        toast(three, R.id.btn_finish, "两次输入的密码不一致");
        type(three, R.id.et_code2, "newpw1");
        tap(three, R.id.btn_finish);
        Wait.until(three::isFinishing);
        // The first login activity is still alive; logging in there with the new password proves
        // the server updated it.
        logIn(login, u.mobile, "newpw1");
        Wait.until(login::isFinishing);
        assertEquals(u.uid, UserInfoUtil.getUserInfo().uid);
    }

    @Test
    public void setNicknameThenLogOut() {
        guestUser();
        // The fragment is attached to a bare FragmentActivity, so its views are found through that
        // activity.
        Activity a = host(new PersonFragment()).getActivity();
        tap(a, R.id.tv_user_name);
        // Tapping the name opens a dialog whose custom view is the nickname EditText.
        AlertDialog nick = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nick).getView()).setText("小红");
        confirm(nick);
        assertEquals("小红", UserInfoUtil.getUserInfo().nick);
        assertEquals("小红", text(a.findViewById(R.id.tv_user_name)));
        tap(a, R.id.ll_exit_login);
        // The second positive button belongs to the log-out dialog; afterwards nobody is logged in
        // and the name reverts to its placeholder prompt.
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(UserInfoUtil.isLogin());
        assertEquals("点击设置你的昵称", text(a.findViewById(R.id.tv_user_name)));
    }

    @Test
    public void editProfile() {
        // Only the uid is saved locally, so profile edits are sent against this server record.
        Store.User u = serverUser("pass123");
        UserInfo me = new UserInfo();
        me.uid = u.uid;
        UserInfoUtil.saveUserInfo(me);
        Activity a = host(new PersonFragment()).getActivity();
        tap(a, R.id.ll_person_info);
        UserInfoActivity info = next(a, UserInfoActivity.class);
        type(info, R.id.et_babyName, "Li Lei");
        ((Spinner) info.findViewById(R.id.spinner_sex)).setSelection(1);
        ((Spinner) info.findViewById(R.id.spinner_age)).setSelection(5);
        ((Spinner) info.findViewById(R.id.spinner_grade)).setSelection(2);
        // Lets spinner selection callbacks run before saving, so the chosen values are the ones
        // sent.
        idle();
        tap(info, R.id.btn_save_info);
        Wait.until(info::isFinishing);
        // u is the same object held in store.users, so the server's update shows here. Sex index 1
        // ends as "girl", age index 5 as "9" and grade index 2 as "3".
        assertEquals("Li Lei girl 9 3", u.username + " " + u.stu_sex + " " + u.stu_age + " " + u.stu_grade);
        assertEquals("3", UserInfoUtil.getUserInfo().stu_grade);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked image is decoded natively
    public void changeAvatar() throws Exception {
        // mounted storage that holds DCIM (Robolectric keeps them apart); FileProvider roots of this test
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is pointed at the DCIM folder's parent, so files under it and the
        // public DCIM folder share one mounted root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        ((Map<?, ?>) field(null, FileProvider.class, "sCache")).clear();
        guestUser();
        PersonFragment person = host(new PersonFragment());
        Activity a = person.getActivity();
        tap(a, R.id.iv_user_head);
        // The avatar choice popup is only reachable through the fragment's private popupWindow
        // field.
        PopupWindow popup = (PopupWindow) field(person, "popupWindow");
        popup.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        // The first started activity is the camera; its result carries no data. The second is the
        // crop, whose "data" bitmap the fragment writes to the head photo file.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null); // camera
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(340, 340, Bitmap.Config.ARGB_8888)));
        assertTrue(new File(FileUtil.photoDir, "mryy_user_head.jpg").length() > 0);

        // gallery: an image picked from storage goes to the crop too
        File png = new File(Environment.getExternalStorageDirectory(), "pick.png");
        // An 8×8 PNG on external storage stands as the image picked from the gallery.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(a, R.id.iv_user_head);
        popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setDataAndType(android.net.Uri.fromFile(png), "image/png"));
        // A picked gallery image is sent on to the crop action, like the camera photo.
        assertEquals("com.android.camera.action.CROP", shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void sendFeedback() {
        Activity a = host(new PersonFragment()).getActivity();
        tap(a, R.id.ll_feed_back);
        FeedBackActivity fb = next(a, FeedBackActivity.class);
        toast(fb, R.id.btn_submit, "反馈意见不能为空");
        type(fb, R.id.et_feed_back, "希望增加单词本");
        type(fb, R.id.et_feed_back_phone, "13711112222");
        tap(fb, R.id.btn_submit);
        Wait.until(fb::isFinishing);
        // Takes the most recent entry the stub recorded; the app puts other text before the typed
        // content, hence endsWith.
        Map<String, Object> sent = AcctApi.feedback.get(AcctApi.feedback.size() - 1);
        assertTrue(((String) sent.get("content")).endsWith("content：希望增加单词本"));
        assertEquals("13711112222", sent.get("contact"));
    }

    @Test
    public void aboutAndWebPages() throws Exception {
        Activity a = host(new PersonFragment()).getActivity();
        // Each row starts WebviewActivity with its page address in the webview_url extra.
        tap(a, R.id.ll_sign_his);
        assertEquals("https://static.example/html/notice.html", next(a, WebviewActivity.class).getIntent().getStringExtra("webview_url"));
        tap(a, R.id.ll_pricy);
        assertEquals("https://static.appsite.example/html/privacy.html", next(a, WebviewActivity.class).getIntent().getStringExtra("webview_url"));
        tap(a, R.id.ll_about);
        AboutActivity about = next(a, AboutActivity.class);
        assertTrue(text(about.findViewById(R.id.tv_version)).startsWith("版本号: "));
        tap(about, R.id.tv_url);
        // The about page's address link opens the web view, which loads the contact page, read
        // back through the shadow's last loaded URL.
        WebView web = (WebView) field(next(about, WebviewActivity.class), "webView");
        assertEquals("http://static.learning.example/html/contactus.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void joinQQGroup() {
        Activity a = host(new PersonFragment()).getActivity();
        tap(a, R.id.add_qq_group);
        AddGroupActivity groups = next(a, AddGroupActivity.class);
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.recy_qq_group);
        // The adapter is set only after the group list loads, and the RecyclerView creates no
        // child rows until it is measured and laid out.
        Wait.until(() -> list.getAdapter() != null);
        layout(list);
        assertEquals("商务英语交流群", text(list.getChildAt(0)));
        list.getChildAt(0).performClick();
        // The row click starts an activity whose data URI ends with that group's URL-encoded key.
        assertTrue(shadowOf(groups).getNextStartedActivity().getDataString().endsWith("k%3DQ9w8E7r6T5y4U3i2O1p0A9s8D7f6G5h4"));
    }

    @Test
    public void downloadRecommendedApp() {
        Activity a = host(new PersonFragment()).getActivity();
        tap(a, R.id.ll_person_app);
        DownAppActivity apps = next(a, DownAppActivity.class);
        ListView list = (ListView) apps.findViewById(R.id.listview_down_app);
        // Two recommended apps come from the server; the first row's click downloads its file and
        // then starts an install intent with the APK MIME type.
        Wait.until(() -> list.getAdapter() != null);
        layout(list);
        assertEquals(2, list.getAdapter().getCount());
        list.getChildAt(0).performClick();
        Wait.until(() -> shadowOf(apps).peekNextStartedActivity() != null);
        Intent install = shadowOf(apps).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file the install intent points to is 22 bytes long.
        assertEquals(22, new File(install.getData().getPath()).length());
    }

    /**
     * The guest user with uid "2" and a fixed mobile, saved the way MainActivity does on start.
     */
    private static void guestUser() {
        UserInfo guest = new UserInfo();
        guest.uid = "2";
        guest.mobile = "13800000000";
        UserInfoUtil.saveUserInfo(guest);
    }

    /**
     * Allocates the uid and inserts the user under the store's lock, so the two steps happen
     * together.
     */
    private Store.User serverUser(String pwd) {
        Store.User u = new Store.User();
        synchronized (store) {
            u.uid = store.newUid();
            u.mobile = newPhone();
            u.pwd = pwd;
            store.users.put(u.uid, u);
        }
        return u;
    }

    /**
     * Always 11 digits: nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to
     * 99999998, e.g. 0 gives 13710000000.
     */
    private static String newPhone() {
        return "137" + (10000000 + new Random().nextInt(89999999));
    }

    private static void logIn(Activity login, String phone, String pwd) {
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, pwd);
        tap(login, R.id.btn_login);
    }

    /**
     * Clicks the positive button and drains the main looper, so the dialog's result is applied
     * before the caller asserts.
     */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        // A null intent becomes an empty one; setClassName targets the class, and setup() runs the
        // activity through create, start and resume.
        return Robolectric.buildActivity(c, (intent == null ? new Intent() : intent).setClassName(App.appContext, c.getName())).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Checks the component before building the activity, so an intent for the wrong screen
        // fails here.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <F extends Fragment> F host(F fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist when this returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Taps, runs pending main-looper work and compares the latest toast exactly; an older toast
     * that is not replaced makes it fail.
     */
    static void toast(Activity a, int id, String toast) {
        tap(a, id);
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A fixed 480×800 pass so adapter-backed lists create their child views.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Uses the runtime class with getDeclaredField, so the field must be declared on that exact
     * class, not a superclass.
     */
    static Object field(Object o, String name) throws Exception {
        return field(o, o.getClass(), name);
    }

    /**
     * With a null object this reads a static field, as done for FileProvider's cache.
     */
    static Object field(Object o, Class<?> c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
