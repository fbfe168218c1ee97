/*
 * Two soft-keyboard helpers: one hides the keyboard using the window token of the focused view,
 * the other focuses an EditText and asks for the keyboard after 300 ms.
 */
package cn.com.en8848.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * 收起当前页面的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // Nothing happens with a null activity or when no view has focus, because hiding needs a
        // focused window's token.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 页面显示后（稍等片刻）让输入框获得焦点并弹出软键盘
     */
    public static void showSoftInputDelay(final EditText editText) {
        // The delay lets the page finish showing first; posting on the EditText runs the request
        // on the UI thread.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);
    }
}
