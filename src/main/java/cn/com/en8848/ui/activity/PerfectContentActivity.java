/*
 * Shows a list of recommended items fetched over HTTP with OkGo, with a spinner while loading and
 * a tappable failure label on error. initViews fills the header, hides the failure label and shows
 * the spinner; loadData starts the request; one response handler fills the RecyclerView through
 * PerfectContentAdapter and the other shows the retry label. Each view helper checks its field for
 * null first.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.PerfectContentAdapter;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.HomeBookParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.HomeRecommdInfo;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PerfectContentActivity extends BaseActivity {

    /**
     * Holds the list from the last reply, with its first element removed in place before display.
     */
    private List<HomeRecommdInfo> recommendList;
    ImageView mBack;
    TextView mTitle;
    TextView mRight;
    RecyclerView mRecy;
    TextView mRequestFailure;
    CircleProgressBar mProgressbar;


    @Override
    protected void loadData() {
        // Each call sends a fresh request; doRequestAgain reuses this path for retries.
        requestRecommend();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    public void doBack() {
        finish();
    }

    @Override
    protected void initViews() {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("精华");
        mRight.setVisibility(View.INVISIBLE);
        hideFailure();
        showProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_content;
    }

    /**
     * Retry from the failure label: hide the label, show the spinner, then request the list again.
     */
    public void doRequestAgain() {
        hideFailure();
        showProgress();
        loadData();
    }

    private void requestRecommend() {
        // A HomeBookParams and a JsonCallback typed to a CommonResponse that wraps a list of
        // HomeRecommdInfo are passed to the request builder; the two overridden handlers below
        // update the screen.
        OkGo.<CommonResponse<List<HomeRecommdInfo>>>b("http://common.api.example/api/recommend")
                .a(new HomeBookParams())
                .a(new JsonCallback<CommonResponse<List<HomeRecommdInfo>>>() {
                    @Override
                    public void a(Response<CommonResponse<List<HomeRecommdInfo>>> response) {
                        // The spinner is hidden before the data check, so a null or empty list
                        // leaves a blank screen with neither spinner nor failure label.
                        hideProgress();
                        recommendList = response.a().data;
                        // Example: a reply with five items shows four, because the first one is
                        // taken off the list before it reaches the adapter. A reply with a single
                        // item still calls showRecommendList, with an empty list.
                        if (recommendList != null && !recommendList.isEmpty()) {
                            HomeRecommdInfo info = recommendList.get(0);
                            recommendList.remove(info);
                            showRecommendList(recommendList);
                        }
                    }

                    @Override
                    public void b(Response<CommonResponse<List<HomeRecommdInfo>>> response) {
                        // Runs the parent callback's handling first, then shows the retry label
                        // and hides the spinner.
                        super.b(response);
                        showFailure();
                        hideProgress();
                    }
                });
    }

    /**
     * Installs a new adapter and LinearLayoutManager on each call, so a retry replaces the list
     * rather than adding to it. When mRecy is null, everything is skipped, including hideProgress.
     */
    private void showRecommendList(List<HomeRecommdInfo> recommendList) {
        PerfectContentAdapter adapter = new PerfectContentAdapter(this, recommendList);
        if (mRecy != null) {
            mRecy.setLayoutManager(new LinearLayoutManager(this));
            mRecy.setAdapter(adapter);
            hideProgress();
        }
    }

    private void showProgress() {
        if (mProgressbar != null) {
            mProgressbar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (mProgressbar != null) {
            mProgressbar.setVisibility(View.GONE);
        }
    }

    private void hideFailure() {
        if (mRequestFailure != null) {
            mRequestFailure.setVisibility(View.GONE);
        }
    }

    private void showFailure() {
        if (mRequestFailure != null) {
            mRequestFailure.setVisibility(View.VISIBLE);
        }
    }

}
