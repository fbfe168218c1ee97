/*
 * Relays drag start and end from a DragSource to a single DragListener. startDrag forwards only
 * when the source allows dragging and a listener is set; endDrag forwards whenever a listener
 * exists, even if no start was delivered.
 */
package cn.com.en8848.cwv.drag;

/**
 * 拖动的控制方：DragSource 通过 setDragController 拿到它，拖动开始、结束时通知 DragListener
 */
public class DragController {
    private DragListener mListener;

    public void setDragListener(DragListener listener) {
        mListener = listener;
    }

    /** source 允许拖动时开始，通知监听 */
    public void startDrag(DragSource source, Object info, int dragAction) {
        if (source.allowDrag() && mListener != null) {
            mListener.onDragStart(source, info, dragAction);
        }
    }

    public void endDrag() {
        if (mListener != null) {
            mListener.onDragEnd();
        }
    }
}
