/*
 * Provides a base for fragments that keep their inflated layout in rootView across view
 * recreation. onCreateView inflates the layout once. Whenever the cached view has no parent, it
 * injects views, then calls readArguments, then initViews. A view that still has a parent is only
 * detached. onActivityCreated calls loadData and then initListeners every time it runs.
 * onDestroyView detaches rootView and resets the injected fields, so the next onCreateView finds
 * no parent and repeats the setup on the same view tree.
 */
package cn.com.en8848.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.Toastutil;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives onDestroyView, so only the first call inflates; later calls reuse the
        // same views.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        } else {
            // Injection comes first so that readArguments and initViews can use the bound fields.
            // readArguments comes before initViews so that any values it reads are ready for view
            // setup.
            ButterKnife.inject(this, rootView);
            readArguments();
            initViews();
            LogUtil.error("test", "onCreateView");
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.error("test", "onActivityCreated");
        // Data loading starts before listeners are registered and before super.onActivityCreated.
        // It runs even when onCreateView took the reuse branch and skipped setup.
        loadData();
        initListeners();
        super.onActivityCreated(savedInstanceState);
    }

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
     * 监听事件
     */
    protected abstract void initListeners();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    public void showToast(String msg) {
        if (!isDetached()) {
            Toastutil.show(getActivity(), msg);
        }
    }

    /**
     * On API 17 and above the toast is skipped once the fragment is detached; below 17 it is shown
     * without that check. Both branches show it through Toastutil.showTextAfterColon.
     */
    public void showToastSafely(String text) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (!isDetached()) {
                Toastutil.showTextAfterColon(getActivity(), text);
            }
        } else {
            Toastutil.showTextAfterColon(getActivity(), text);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        ButterKnife.reset(this);
    }
}
