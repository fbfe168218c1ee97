/*
 * Base for screens: onCreate sets the layout from getLayoutId, binds views with ButterKnife, then
 * runs a fixed order of hooks, of which only initData and getLayoutId must be overridden.
 * onDestroy undoes the binding. Toast helpers skip the toast on a destroyed or finishing screen,
 * and permission results are passed on to an optional listener.
 */
package cn.com.en8848.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.StatusBarUtil;
import cn.com.en8848.utils.Toastutil;

/**
 * Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Receives forwarded permission results; while it is null, results reach only the superclass.
     */
    private RequestPerssionListener permissionListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject so the views exist when bound; every
        // hook below then runs with the bound fields already set.
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        initParams();
        initStatusBar();
        setStatusBar();
        // initData runs before initViews and loadData, so values read from the intent are ready
        // when views are filled and requests are made.
        initData();
        initViews();
        initView();
        loadData();
        initListeners();
        initListener();
    }

    /**初始化状态栏，该方法可子类重写*/
    protected void initStatusBar(){
        StatusBarUtil.setColor(this,getResources().getColor(R.color.global_bg), 10);
    }

    protected void loadData() {}

    protected void initListeners() {}

    protected abstract void initData();

    protected void initViews() {}

    /** 读取启动参数，在其它初始化之前调用 */
    protected void initParams() {}

    /** 子类另设状态栏时重写 */
    protected void setStatusBar() {}

    protected void initView() {}

    protected void initListener() {}

    protected abstract int getLayoutId();

    /**
     * 系统版本 17 及以上时，页面已销毁或正在结束则不再弹出提示
     */
    public void showToast(String s) {
        // isDestroyed exists only from API 17, so older versions show the toast without the check.
        if (Build.VERSION.SDK_INT >= 17) {
            if (!isDestroyed() && !isFinishing())
                Toastutil.show(this, s);
        } else {
            Toastutil.show(this, s);
        }
    }

    public void showLongToast(String s) {
        if (Build.VERSION.SDK_INT >= 17) {
            if (!isDestroyed() && !isFinishing())
                Toastutil.showTextAfterColon(this, s);
        } else {
            Toastutil.showTextAfterColon(this, s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the matching injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.error("ceshi","onresume_super");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.error("ceshi","onpause_super");
    }

    /**动态权限设置*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (permissionListener != null) {
                permissionListener.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public interface RequestPerssionListener {

        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }

}
