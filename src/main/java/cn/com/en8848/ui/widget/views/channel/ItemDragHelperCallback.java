/*
 * Configures RecyclerView drag-to-reorder for ItemTouchHelper: an item may be dragged only onto
 * items of the same view type, and each accepted move is forwarded to the adapter when it
 * implements OnItemMoveListener. Long-press dragging and swiping are both off, so ItemTouchHelper
 * only starts a drag when startDrag is called on it. View holders that implement OnDragVHListener
 * get onDragStart when picked up and onDragEnd once released, so they can change their look during
 * the drag.
 */
package cn.com.en8848.ui.widget.views.channel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 自定义拖动事件回调处理类
 * <p>
 * getMovementFlags：用来设置我们支持的滑动方向和拖拽方向。
 * onMove：当用户拖拽Item的时候会回调
 * onSwiped：当用户侧滑条目时回调
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * 设置拖动方向：网格布局可上下左右拖动，其他布局只能上下拖动；不支持侧滑。
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        //获取recyclerView的布局管理器
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags = 0;
        // StaggeredGridLayoutManager is matched alongside GridLayoutManager so both kinds of grid
        // allow horizontal moves; any other manager, including a null one, falls to the
        // vertical-only branch.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            //网格布局，上下左右拖动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            //其他布局，上下拖动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        //将方向参数设置进去，不需要侧滑
        return makeMovementFlags(dragFlags, 0);
    }

    /**
     * 拖动事件
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Comparing view types keeps an item from crossing into a group rendered with a different
        // view type; a false return tells ItemTouchHelper not to swap.
        if (source.getItemViewType() != target.getItemViewType()) {
            //如果类型不同的时候不给他移动
            return false;
        } else {
            if (recyclerView.getAdapter() instanceof OnItemMoveListener) {//回调方法中交换位置
                ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            }
            return true;
        }
    }

    /**
     * 侧滑事件
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //不需要滑动
    }

    /**
     * @return false表示不可以长按拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * @return false表示不可以侧滑
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state counts as selection here; with swiping disabled that state is
        // dragging.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //选中Item的时候，把状态改成拖动中状态
            if (viewHolder instanceof OnDragVHListener) {
                ((OnDragVHListener) viewHolder).onDragStart();
            }

        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 手指松开后会回调该方法，在该方法里面将Item的状态由拖动中变为空闲
     */
    @Override
    public void clearView(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onDragEnd();
        }
        // The super call must follow onDragEnd so ItemTouchHelper restores the view's default
        // translation and elevation.
        super.clearView(recyclerView, viewHolder);
    }
}
