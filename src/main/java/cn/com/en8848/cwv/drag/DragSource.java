package cn.com.en8848.cwv.drag;

import android.view.View;

/**
 * Interface defining an object that can initiate a drag from one of its
 * child views.
 */
public interface DragSource {
	/**
	 * Check if a drag can be initiated.
	 * @return Return true if drag is allowed to be initiated.
	 */
	boolean allowDrag();
	
    /**
     * This method is called to notify the source object that the drop has been 
     * handled and that the drag operation is finished.
     *
     * @param target The target of the drop.
     * @param success true if the drop was accepted.
     */
    void onDropCompleted(View target, boolean success);

    /**
     * Sets the drag controller for this source.
     * @param dragController the drag controller
     */
    void setDragController(DragController dragController);
}
