/*
 * Slimmer base screen: onCreate sets the layout, binds views with ButterKnife, then calls
 * initData, initViews, loadData and initListeners in that order, all abstract so each subclass
 * must supply them. No status bar or parameter hooks run here, and onDestroy resets the bindings.
 */
package cn.com.en8848.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.com.en8848.utils.LogUtil;

public abstract class BaseActivityForSplash extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        initData();
        initViews();
        loadData();
        initListeners();
    }

    protected abstract void loadData();

    protected abstract void initListeners();

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.error("ceshi", "onresume_super");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.error("ceshi", "onpause_super");
    }

}
