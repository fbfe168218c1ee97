/*
 * A fragment base that inflates its layout once into rootView and hands that same tree back on
 * later onCreateView calls. Binding, argument reading and view setup run only while the tree has
 * no parent. onActivityCreated then loads data and attaches listeners. A visibility hint of true
 * calls selectBookType, so subclasses supply that action along with the layout id and the other
 * hooks.
 */
package cn.com.en8848.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.com.en8848.utils.LogUtil;

public abstract class LazyFragment extends Fragment {
    protected View rootView;
    protected boolean userVisible = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
        }
        // Reuse the cached view: detach it from its old parent instead of binding again
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        } else {
            // This branch runs whenever rootView has no parent. That includes first creation and
            // any reuse where the old parent already released it, so binding and setup can repeat.
            ButterKnife.inject(this, rootView);
            initArguments();
            initView();
            LogUtil.error("test", "onCreateView");
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.error("test","onActivityCreated");
        // Every onActivityCreated reloads data before listeners are attached and before the
        // superclass call, even when the cached rootView is reused.
        loadData();
        initListeners();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back through the getter, so the branch follows what the superclass
        // stored.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    private void onInvisible() {

    }

    private void onVisible() {
        // Each time the fragment becomes visible to the user, the subclass's selectBookType runs.
        selectBookType();
    }

    protected abstract void initView();

    protected abstract void initArguments();

    protected abstract void initListeners();

    protected abstract int getLayoutResId();

    protected abstract void loadData();

    public abstract void selectBookType();
}
