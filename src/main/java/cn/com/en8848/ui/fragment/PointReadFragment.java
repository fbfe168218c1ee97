/*
 * Shows one page of a point-reading work inside a view pager: it fetches the page's data by page
 * id, hands it to the overlay view, and loads the page image. readArguments supplies pageId and
 * worksId before initListeners starts the request. The request callback either fills the page
 * through showPageInfo or, after a delay, reveals a failure tip whose click calls retryRequest
 * again. When the page stops being visible to the user, it hides the coordinate label, stops
 * shared audio playback and clears the host activity's reading flag.
 */
package cn.com.en8848.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.global.App;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.PointReadParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.PointReadPageInfo;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.ui.activity.PointReadForWorkActivity;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.ui.widget.views.PointReadImageView;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.MediaUtil;
import cn.com.en8848.utils.ScreenUtils;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.ref.WeakReference;
import java.util.List;

public class PointReadFragment extends BaseViewPagerFragment {

    // Views are bound by PointReadFragment$$ViewInjector
    ImageView imageView;
    public PointReadImageView topView;
    public TextView translateView;
    TextView translateEnView;
    FrameLayout frameLayout;
    CircleProgressBar progressBar;
    TextView failureTips;
    private int pageIndex;
    private String pageId;
    private String worksId;
    private String picUrl;
    private ImageView pageImageView;
    private List<PointReadPageInfo> pageInfos;
    private List<RecInfo> recInfos;
    private PointReadPageInfo pageInfo;
    /**
     * pageWidth and pageHeight are parsed from the first page entry's pixel dimensions and stay 0
     * until a response arrives.
     */
    public float pageWidth;
    public float pageHeight;
    private float screenWidth;
    private float screenHeight;
    private float statusBarHeight;
    private Handler handler;
    private MediaUtil mediaUtil;
    private PointReadForWorkActivity workActivity;

    private AnimationSet animationSet;
    public TextView positionView;
    private int[] location;
    String pageTag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_read;
    }

    @Override
    protected void initViews() {
        // The imageView field still holds a strong reference, so get() returns that same view. A
        // non-null pageImageView is what lets showPageInfo load the image.
        pageImageView = new WeakReference<ImageView>(imageView).get();
        LogUtil.error("title",null==frameLayout?"true":"false");
        createPositionView();
    }

    /**
     * 创建坐标
     */
    private void createPositionView() {
        positionView = new TextView(App.appContext);
        positionView.setBackgroundColor(getActivity().getResources().getColor(R.color.point_position_bg));
        positionView.setVisibility(View.GONE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        frameLayout.addView(positionView, params);
    }

    @Override
    protected void readArguments() {
        // Expects arguments under page_id and works_id. A missing string key yields null, which
        // then flows into the request params and setPageInfo.
        Bundle bundle = getArguments();
        pageIndex = bundle.getInt("page_index");
        pageId = bundle.getString("page_id");
        worksId = bundle.getString("works_id");
        LogUtil.error("point:",worksId+"mw");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if the host activity is not PointReadForWorkActivity. The
        // reference is kept so setUserVisibleHint can reset readInProgress.
        workActivity = (PointReadForWorkActivity) getActivity();
        LogUtil.error("onCreateView","onCreateView$$");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The location buffer is allocated before the request starts. Every time listeners are
        // initialised, a fresh fetch begins.
        location = new int[2];
        requestPageInfo();
    }

    /**
     * 请求当前页的信息
     */
    private void requestPageInfo() {
        OkGo.<CommonResponse<List<PointReadPageInfo>>>b("http://api.reading.example/preading_pic.php")
                .a(new PointReadParams(pageId))
                .a(CacheMode.IF_NONE_CACHE_REQUEST)
                .a(new JsonCallback<CommonResponse<List<PointReadPageInfo>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<PointReadPageInfo>>, ? extends Request> request) {
                        // Shows the spinner and hides any earlier failure tip, so a retry starts
                        // from the loading state. The null checks cover views that reset has
                        // already cleared.
                        super.onStart(request);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        if (failureTips != null) {
                            failureTips.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void a(Response<CommonResponse<List<PointReadPageInfo>>> response) {
                        // a and c both route the response body into showPageInfo, so either path
                        // renders the page identically.
                        showPageInfo(response.a());
                    }

                    @Override
                    public void c(Response<CommonResponse<List<PointReadPageInfo>>> response) {
                        showPageInfo(response.a());
                    }

                    @Override
                    public void b(Response<CommonResponse<List<PointReadPageInfo>>> response) {
                        // The failure tip appears only after 5000 ms. This Handler is local, so
                        // clearing the handler field in onDestroy does not remove this runnable.
                        // The null checks keep it harmless if the views are gone by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != progressBar) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                if (null != failureTips) {
                                    failureTips.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 5000);
                    }
                });
    }


    /**
     * 请求失败后,重新请求
     */
    public void retryRequest() {
        // Invoked by the failure-tip click listener from the injector. It repeats the full
        // request, including the onStart UI reset.
        requestPageInfo();
    }

    /**
     * 请求成功,页面展示
     */
    private void showPageInfo(CommonResponse<List<PointReadPageInfo>> response) {
        // A null or empty data list leaves the page unchanged. Only the first entry is used.
        pageInfos = response.data;
        if (null != pageInfos && !pageInfos.isEmpty()) {
            pageInfo = pageInfos.get(0);
            // The URL is the fixed site base with pic_url appended. topView receives the page info
            // before the image load, so the overlay has its data when the image arrives.
            picUrl = "http://www.reading.example/" + pageInfo.pic_url;
            if (topView != null) {
                LogUtil.error("PointReadFragment", pageInfo == null ? "true--------------" : "false-----------");
                topView.setPageInfo(pageInfo, worksId);
                LogUtil.error("tttttttttt",worksId+"tt");
            }
            if (null != pageImageView) {
                // The image is loaded into imageView, the same view as pageImageView. topView and
                // progressBar are passed along with it.
                ImageLoaderUtil.display(PointReadFragment.this, picUrl, imageView, topView, progressBar);
            }
            recInfos = pageInfos.get(0).pic_rec;
            // parseInt requires whole-number strings: for example pic_height "1200" gives
            // pageHeight 1200.0f. A null, empty or decimal value throws NumberFormatException,
            // which leaves the screen metrics below unset.
            pageHeight = Integer.parseInt(pageInfo.pic_height);
            pageWidth = Integer.parseInt(pageInfo.pic_width);
            screenWidth = ScreenUtils.getScreenWidth(App.appContext);
            screenHeight = ScreenUtils.getScreenHeight(App.appContext);
            statusBarHeight = ScreenUtils.getUsableHeight();

        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SaveInstanceStateEXTRA", "_save");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each cleanup step is guarded and runs only when the field holds an object.
        if (animationSet != null) {
            animationSet.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming invisible: hide the coordinate label, stop the shared player, clear the
        // activity's reading flag and cancel any running animation. super is called only after
        // this cleanup.
        if (!isVisibleToUser) {
            LogUtil.error("kejian", "不可见");
            if (positionView != null) {
                positionView.setVisibility(View.GONE);

            }
            MediaUtil.getInstance().getPlayer().stopPlayer();
            if (workActivity != null) {
                workActivity.readInProgress = false;
            }
            if (animationSet != null) {
                animationSet.cancel();
            }
        } else {
            LogUtil.error("kejian", "可见");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void lazyLoad() {
        LogUtil.error("kejian", "manageUIWhenVisible");
        // Dereferences topView without a check, so this depends on the injector having bound it.
        // Interaction is switched off each time this runs.
        topView.setInteractive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause log pageTag, the latter with an end suffix, so the two entries
        // bracket each resumed period.
        LogUtil.error("youmeng",pageTag);

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.error("youmeng",pageTag+"end");

    }
}
