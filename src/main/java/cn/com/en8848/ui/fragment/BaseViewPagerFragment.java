/*
 * Base for ViewPager pages that defers data loading until the page is visible. The viewCreated
 * flag is set during view setup and cleared in onDestroyView. It gates lazyLoad in
 * setUserVisibleHint, so a hint that arrives before the view exists is ignored. onActivityCreated
 * covers that case by checking getUserVisibleHint itself. For example, if the pager marks a page
 * visible before its view is built, setUserVisibleHint skips the load and onActivityCreated
 * performs it.
 */
package cn.com.en8848.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.en8848.utils.LogUtil;

public abstract class BaseViewPagerFragment extends Fragment {

    protected View rootView;
    /**
     * True from view setup until onDestroyView. It tells setUserVisibleHint whether the views
     * lazyLoad needs are bound.
     */
    private boolean viewCreated;
    protected FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        } else {
            ButterKnife.inject(this, rootView);
            readArguments();
            initViews();
            // The flag is set only in the setup branch; the reuse branch, where the view still had
            // a parent, leaves it unchanged.
            viewCreated = true;
            LogUtil.error("test", "onCreateView");
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super runs first here, unlike in BaseFragment. Listeners and initData run before the
        // visibility check, so lazyLoad always sees them in place.
        super.onActivityCreated(savedInstanceState);
        LogUtil.error("test", "onActivityCreated");
        initListeners();
        initData();
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every switch to visible with a live view calls lazyLoad again, so implementations must
        // tolerate repeated calls for the same page.
        if (isVisibleToUser && viewCreated) {
            lazyLoad();
        }
    }

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();

    /**
     * 获取布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局控件
     */
    protected abstract void initViews();

    /**
     * 读取参数
     */
    protected abstract void readArguments();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 监听事件
     */
    protected abstract void initListeners();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        ButterKnife.reset(this);
        // Clearing the flag stops visibility hints from loading data while no view is bound; the
        // next setup sets it again.
        viewCreated = false;
    }
}
