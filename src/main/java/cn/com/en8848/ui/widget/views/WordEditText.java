/*
 * An EditText that serves as read-only text for word lookup. When lookup is on, each finger
 * release clears the selection. If the press lasted at least the system long-press timeout, it
 * finds the word under the finger, selects it and passes it to the callback; otherwise the
 * callback is told the selection was cleared. When lookup is off, touches return false and go to
 * the parent.
 */
package cn.com.en8848.ui.widget.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;

import cn.com.en8848.interf.TextPageSelectTextCallBack;

/**
 * 内容页的英文句子：开启长按查词时，长按一个单词将其选中并交给回调查词；
 * 未开启时不处理触摸，交给所在的列表项。
 */
@SuppressLint("AppCompatCustomView")
public class WordEditText extends EditText {

    private boolean longClick;
    private TextPageSelectTextCallBack callBack;

    public WordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
    }

    public void setTextpageSelectTextCallBack(TextPageSelectTextCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean getDefaultEditable() {
        return false;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        // 屏蔽长按菜单
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!longClick) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getLayout() != null) {
            Selection.setSelection(getText(), 0, 0);
            // Measured from the down time: a press held 600 ms against a 500 ms timeout counts,
            // while a shorter tap selects nothing.
            boolean longPress = event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout();
            Layout layout = getLayout();
            // Converts the touch point to layout coordinates by adding the scroll and removing the
            // padding, then finds the character offset.
            int line = layout.getLineForVertical(getScrollY() + (int) event.getY() - getTotalPaddingTop());
            int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft());
            String word = longPress ? wordAt(offset) : "";
            if (callBack != null) {
                if (word.isEmpty()) {
                    callBack.onSelectionCleared();
                } else {
                    callBack.onTextSelected(word);
                }
            }
        }
        return true;
    }

    /** 从 offset 向两边取由字母、数字、'、- 组成的词并选中它 */
    private String wordAt(int offset) {
        String text = getText().toString();
        int start = offset, end = offset;
        while (start > 0 && isWordChar(text.charAt(start - 1))) start--;
        while (end < text.length() && isWordChar(text.charAt(end))) end++;
        if (end > start) {
            Selection.setSelection(getText(), start, end);
        }
        return text.substring(start, end);
    }

    private static boolean isWordChar(char c) {
        // Only ASCII letters, digits, apostrophes and hyphens count, so "don't" and "well-known"
        // stay whole, while Chinese characters end a word.
        return c < 128 && (Character.isLetterOrDigit(c) || c == '\'' || c == '-');
    }
}
