package cn.com.en8848.ui.widget.views.channel;

/**
 * Item移动的回调
 */
public interface OnItemMoveListener {

    /**
     * 当Item移动
     *
     * @param fromPosition 起始位置
     * @param toPosition   目标位置
     */
    void onItemMove(int fromPosition, int toPosition);


}
