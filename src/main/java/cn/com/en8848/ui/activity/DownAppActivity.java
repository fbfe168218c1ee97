/*
 * App download list screen: loadData posts a request with AppDownloadParams, and each callback
 * result with a non-null list is shown in the ListView through a new DownLoadAppAdapter. The title
 * bar shows only the back arrow, whose tap finishes the screen.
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
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * APP下载页
 */

public class DownAppActivity extends BaseActivity {

    private List<DownLoadAppInfo> appList;

    ImageView backButton;
    TextView titleView;
    TextView actionView;
    ListView listView;
    /**
     * The request uses REQUEST_FAILED_READ_CACHE, which tries the network first and falls back to
     * the cached response when the request fails.
     */
    @Override
    protected void loadData() {
        ((PostRequest) ((PostRequest) OkGo.b("http://tuijian.api.englishapp.example/tuijian_apps.php")
                .a(new AppDownloadParams())).a(CacheMode.REQUEST_FAILED_READ_CACHE))
                .a(new DialogCallback<CommonResponse<List<DownLoadAppInfo>>>(DownAppActivity.this) {
            @Override
            public void a(Response<CommonResponse<List<DownLoadAppInfo>>> response) {
                appList=response.a().data;
                if (appList!=null){
                    initAdapter();
                }
            }

            @Override
            public void c(Response<CommonResponse<List<DownLoadAppInfo>>> response) {
                // Same handling as a, so whichever of the two overrides runs, the list is shown
                // the same way; if both run, the second result replaces the adapter.
                appList=response.a().data;
                if (appList!=null){
                    initAdapter();
                }
            }
        });
    }

    private void initAdapter() {
        // Each call builds a fresh adapter, so a later result replaces the earlier list; listView
        // is null only once onDestroy has reset the bindings.
        DownLoadAppAdapter downLoadAppAdapter =new DownLoadAppAdapter(DownAppActivity.this,appList);
        if (listView!=null){
            listView.setAdapter(downLoadAppAdapter);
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
        backButton.setVisibility(View.VISIBLE);
        titleView.setText("");
        actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_app;
    }

    public void goBack(){
        finish();
    }
}
