/*
 * Finds the refresh layout and the reward RecyclerView in source through the finder and assigns
 * them to RewardItemFragment's fields. It throws IllegalStateException with the id when either
 * view is missing, and reset sets both fields back to null.
 */
package cn.com.en8848.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class RewardItemFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, cn.com.en8848.ui.fragment.RewardItemFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.swipeRefreshLayout);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.swipeRefreshLayout + "' for field 'pullRefreshLayout' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.refreshLayout = (SmartRefreshLayout) view;
        view = finder.findById(source, R.id.recy_reward);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.recy_reward + "' for field 'recyReward' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.recyclerView = (RecyclerView) view;
    }

    /**
     * After reset, initListeners and bindAdapter see null views and skip work on them.
     */
    public static void reset(cn.com.en8848.ui.fragment.RewardItemFragment target) {
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
