/*
 * Grid layout manager that sizes its height to its content by adding up one measured child per
 * row, so a RecyclerView can wrap its items.
 */
package cn.com.en8848.ui.widget.views;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class WrapHeightGridLayoutManager extends GridLayoutManager {

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        Log.i("msg", "onMeasure---MeasureSpec-"+View.MeasureSpec.getSize(heightSpec));
        int childCount = getItemCount();
        int height = 0;
        for (int i = 0; i < childCount; i++) {
            // Every item is measured, but only the first item of each row adds to the height. With
            // span 3 and 7 items, items 0, 3 and 6 are counted, each plus its bottom decoration.
            View child = recycler.getViewForPosition(i);
            measureChild(child, widthSpec, heightSpec);
            if (i % getSpanCount() == 0){
                int childHeight = child.getMeasuredHeight();
                height += childHeight + getBottomDecorationHeight(child);
            }
        }
        Log.i("msg", "onMeasure---height-"+height);
        // Width comes straight from widthSpec; the height ignores the mode of heightSpec.
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }

    /**
     * Span count starts at 1, so unless setSpanCount changes it, every item counts as its own row.
     */
    protected WrapHeightGridLayoutManager() {
        super(null, 1);
    }
}
