/*
 * Base for the older page fragments. onCreateView inflates the subclass layout and binds its
 * injected views, and onResume reapplies the current day or night mode through updateDisplayModel
 * each time the page returns. onDestroyView hides any loading dialog and releases the bindings.
 * Helpers set the navigation bar title, show short toasts, and show or hide one lazily created
 * loading dialog. The toast, dialog, title and finish helpers do nothing when the activity or view
 * they need is absent.
 */
package cn.com.en8848.ui.base;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.global.App;
import cn.com.en8848.util.LogUtil;

/**
 * 旧版页面 Fragment 的基类：布局由 getContentViewResId 给出并注入 @InjectView 控件；
 * 每次回到页面按当前显示模式（日间/夜间）调 updateDisplayModel；提供导航栏标题、提示、加载框
 */
public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();

    private ProgressDialog mLoadingDialog;

    /** 页面布局 */
    protected abstract int getContentViewResId();

    /** 页面名称（日志用） */
    protected abstract String getScreenName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewResId(), container, false);
        // Injected fields hold views from here until they are reset in onDestroyView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume " + getScreenName());
        // 控件在 onActivityCreated 里才找齐，所以在这里（而不是创建时）刷新显示模式
        updateDisplayModel(App.getPreferenceManager().getDisplayModel());
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes, so a dialog left showing does not outlive the page's
        // view.
        hideActivityLoadingView();
        super.onDestroyView();
        // reset clears the injected fields, so after this point they hold no views.
        ButterKnife.reset(this);
    }

    /**
     * 按显示模式设置导航栏（布局里有 nav_title 时）；子类先调 super 再设置自己的控件
     */
    protected void updateDisplayModel(int displayModel) {
        // Skipped when there is no view yet or the layout has no nav_title. The title's parent is
        // treated as the bar and gets the background.
        TextView title = getView() == null ? null : (TextView) getView().findViewById(R.id.nav_title);
        if (title != null) {
            DisplayMode.setNavBgDisplayModel(getActivity(), (View) title.getParent());
            DisplayMode.setNavTitleColorDisplayModel(getActivity(), title);
        }
    }

    /** 导航栏：只有返回，不设标题 */
    protected void initNavigationBar() {
        // Passes null, which the String overload treats as no change, so neither title is touched.
        initNavigationBar((String) null);
    }

    protected void initNavigationBar(int titleResId) {
        initNavigationBar(getString(titleResId));
    }

    /**
     * 标题放进布局的 nav_title；布局没有导航栏时作为页面（Activity）标题；null 不改
     */
    protected void initNavigationBar(String title) {
        // A null title leaves both titles unchanged, and a detached fragment also does nothing.
        if (title == null || getActivity() == null) {
            return;
        }
        TextView titleView = getView() == null ? null : (TextView) getView().findViewById(R.id.nav_title);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            getActivity().setTitle(title);
        }
    }

    protected void showToast(int resId) {
        if (getActivity() != null) {
            showToast(getString(resId));
        }
    }

    protected void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** 请求进行中的加载框 */
    protected void showActivityLoadingView() {
        FragmentActivity activity = getActivity();
        // A finishing activity cannot show a dialog, so this returns without one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is made once and reused for every later show in this fragment. Touching
        // outside it does not dismiss it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(activity);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    protected void hideActivityLoadingView() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected int getResCoclor(int colorResId) {
        return getResources().getColor(colorResId);
    }

    protected Drawable getDrawable(int drawableResId) {
        return getResources().getDrawable(drawableResId);
    }

    /** 关闭所在页面 */
    protected void finish() {
        // Does nothing once the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
