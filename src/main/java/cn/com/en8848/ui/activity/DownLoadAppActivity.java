/*
 * Shows a list of recommended apps fetched from a remote endpoint. loadData posts
 * AppDownloadParams with OkGo, and both the cached and the network response store their data list
 * in appList. Each response then hands that list to setupAdapter, which builds a
 * DownLoadAppAdapter for the bound ListView. initViews sets the title text and hides the
 * right-hand action view, and the back image finishes the activity. onResume and onPause report
 * page start and end to MobclickAgent analytics.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.DownLoadAppAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.httpParams.AppDownloadParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.DownLoadAppInfo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Description: App下载
 */
public class DownLoadAppActivity extends BaseActivity{

    ListView listView;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvAction;

    /**
     * Replaced wholesale by each successful response; it stays null until the first response
     * arrives.
     */
    private List<DownLoadAppInfo> appList;
    @Override
    protected void loadData() {

            // The request uses CacheMode.IF_NONE_CACHE_REQUEST, which answers from the cache when
            // an entry exists and contacts the network only otherwise, so onCacheSuccess or
            // onSuccess fills the list.
            OkGo.<CommonResponse<List<DownLoadAppInfo>>>post("http://tuijian.api.learning-site.example/tuijian_apps.php")
                    .params(new AppDownloadParams())
                    .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                    .execute(new DialogCallback<CommonResponse<List<DownLoadAppInfo>>>(DownLoadAppActivity.this) {

                        @Override
                        public void onSuccess(Response<CommonResponse<List<DownLoadAppInfo>>> response) {
                            appList = response.body().data;
                            // A null data field skips setupAdapter, so the ListView keeps whatever
                            // adapter it already shows.
                            if (appList != null) {
                                setupAdapter();
                            }
                        }

                        @Override
                        public void onCacheSuccess(Response<CommonResponse<List<DownLoadAppInfo>>> response) {
                            appList = response.body().data;
                            if (appList != null) {
                                setupAdapter();
                            }
                        }
                    });

    }

    /**
     * A new adapter is built on every call; the null check skips binding when the ListView field
     * is unset, as it is after reset.
     */
    private void setupAdapter() {
        DownLoadAppAdapter adapter = new DownLoadAppAdapter(this, appList);
        if (listView!=null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
       tvTitle.setText("小e英语交流QQ群");
        tvAction.setVisibility(View.INVISIBLE);
    }



    public void closeActivity(){
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_app;
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("DownLoadAppActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("DownLoadAppActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
