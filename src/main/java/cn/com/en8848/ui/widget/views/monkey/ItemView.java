/*
 * Single hook a panel cell implements to show or drop its highlight.
 */
package cn.com.en8848.ui.widget.views.monkey;

public interface ItemView {

    void setFocus(boolean isFocus);
}
