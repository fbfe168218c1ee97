/*
 * Gates an action on the user being logged in. getInstance stores the application context and, on
 * first call, builds the singleton, whose constructor registers a receiver for the login-success
 * broadcast. checkLogin records the listener and either reports onLoggedIn at once or opens the
 * login screen. When the broadcast later arrives and the user is logged in, the receiver calls
 * onLoggedIn on the most recently given listener.
 */
package cn.com.en8848.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.com.en8848.ui.activity.LoginActivity;

public class LoginUtils {

    private static LoginUtils instance = null;

    private static Context appContext;
    private final LoginSuccessReceiver loginReceiver;
    private OnLoginStatusListener listener;

    /**
     * 获取LoginUtils单例实例
     */
    public static synchronized LoginUtils getInstance(Context context) {
        // Set before construction so the constructor can register its receiver; the application
        // context is stored, so the static field holds no Activity.
        appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (LoginUtils.class) {
                if (null == instance) {
                    instance = new LoginUtils();
                }
            }
        }
        return instance;
    }

    public void checkLogin(OnLoginStatusListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
        if (!UserInfoUtil.isLogin()) {
            if (null != appContext) {
                Intent intent = new Intent(appContext, LoginActivity.class);
                intent.putExtra("from_where", "login_from_app");
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            } else if (null != this.listener) {
                // onNotLoggedIn is reported only when no context is available to open the login
                // screen.
                this.listener.onNotLoggedIn();
            }
        } else if (null != this.listener) {
            this.listener.onLoggedIn();
        }
    }

    private LoginUtils() {
        loginReceiver = new LoginSuccessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cn.en8848.login_success");
        // Registration happens only if a context was stored first, which getInstance does before
        // calling this constructor.
        if (null != appContext) {
            appContext.registerReceiver(loginReceiver, filter);
        }
    }

    private class LoginSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The login state is checked again, so the broadcast alone does not count as a login.
            if (null != listener && UserInfoUtil.isLogin()) {
                listener.onLoggedIn();
            }
        }
    }

    public interface OnLoginStatusListener {
        void onLoggedIn();

        void onNotLoggedIn();
    }

}
