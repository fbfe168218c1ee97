/*
 * Callbacks a view holder implements to restyle itself while being dragged.
 */
package cn.com.en8848.ui.widget.views.channel;

public interface OnDragVHListener {

    /**
     * item被选中时调用
     */
    void onDragStart();

    /**
     * item完成拖动时调用
     */
    void onDragEnd();

}
