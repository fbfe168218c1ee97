/*
 * Builds the home feed from three independent requests (slider, recommendations, news pages), each
 * filling its own list that the adapter shares. News arrives in pages keyed by lastId. addNews
 * appends each article to both rawData and mixedItems, and adds an ad placement to mixedItems
 * after every AD_INTERVAL-th article. A refresh reloads all three, and the news request with
 * fromId 0 clears both news lists once it succeeds; load-more asks for the page after lastId. The
 * adapter is attached to the RecyclerView only when the first non-empty news page arrives.
 */
package cn.com.en8848.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mobads.BaiduNativeAdPlacement;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import cn.com.en8848.R;
import cn.com.en8848.adapter.HomeRecyAdapter3;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.HomeBookParams;
import cn.com.en8848.http.httpParams.ListNewsParams;
import cn.com.en8848.http.httpParams.ViewPagerParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.HomeRecommdInfo;
import cn.com.en8848.ui.activity.MainActivity;

/**
 * 首页：顶部一行入口（打卡、趣味时刻、分类、挑战赛），下面是轮播图、推荐书单和最新文章。
 * 文章按 lastid 分页，上拉加载下一页，下拉刷新；每 AD_INTERVAL 篇文章后插一条信息流广告。
 */
public class ConceptHomeFragment2 extends BaseFragment implements HomeRecyAdapter3.CategoryButtonListener {

    private static final String HOST = "http://common.api.example/";
    /**
     * Counted on the total rawData size, so ads follow articles 5, 10, 15 and so on across pages.
     */
    private static final int AD_INTERVAL = 5;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HomeRecyAdapter3 adapter;
    /** 收到的文章 */
    private final List<Object> rawData = new ArrayList<>();
    private final List<ContentInfo> sliderInfos = new ArrayList<>();
    private final List<HomeRecommdInfo> recommendInfos = new ArrayList<>();
    /** 文章和广告位 */
    private final List<Object> mixedItems = new ArrayList<>();
    /**
     * Id of the last article added, used as the load-more cursor. A refresh leaves it unchanged
     * until new items arrive.
     */
    private int lastId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concept_home;
    }

    @Override
    protected void initViews() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_home);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recy_home);
        // 切换标签回来时沿用缓存的 rootView 和适配器
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter gets the fragment's own lists, and the fragment changes them in place
            // and then calls notifyDataSetChanged.
            adapter = new HomeRecyAdapter3(getActivity(), rawData, sliderInfos, recommendInfos, mixedItems, recyclerView);
            adapter.setCategoryButtonListener(this);
            // 入口行固定在列表上方，由适配器绑定点击
            adapter.bindGame(adapter.new HolderGame(rootView.findViewById(R.id.ll_home_game)), 0);
        }
    }

    @Override
    protected void readArguments() {
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }

            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Load-more continues from the last article id.
                loadNews(lastId);
            }
        });
    }

    @Override
    protected void loadData() {
        // The three requests run in parallel and may finish in any order; each one notifies the
        // adapter on its own.
        loadSlider();
        loadRecommend();
        loadNews(0);
    }

    private void loadSlider() {
        OkGo.<CommonResponse<List<ContentInfo>>>post(HOST + "api/viewpager")
                .params(new ViewPagerParams())
                .execute(new JsonCallback<CommonResponse<List<ContentInfo>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ContentInfo>>> response) {
                        sliderInfos.clear();
                        if (response.body().data != null) {
                            sliderInfos.addAll(response.body().data);
                        }
                        // This notifies even before the adapter is attached; the slider data
                        // appears once addNews attaches it.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadRecommend() {
        OkGo.<CommonResponse<List<HomeRecommdInfo>>>post(HOST + "api/recommend")
                .params(new HomeBookParams())
                .execute(new JsonCallback<CommonResponse<List<HomeRecommdInfo>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<HomeRecommdInfo>>> response) {
                        recommendInfos.clear();
                        if (response.body().data != null) {
                            recommendInfos.addAll(response.body().data);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** fromId 为 0 时取第一页并替换列表，否则取 id 小于 fromId 的下一页 */
    private void loadNews(final int fromId) {
        OkGo.<CommonResponse<List<ContentInfo>>>post(HOST + "api/listnews")
                .params(fromId == 0 ? new ListNewsParams() : new ListNewsParams(fromId))
                .execute(new JsonCallback<CommonResponse<List<ContentInfo>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ContentInfo>>> response) {
                        List<ContentInfo> page = response.body().data;
                        if (fromId == 0) {
                            // Clearing happens only on success, so a failed refresh keeps the old
                            // items on screen.
                            rawData.clear();
                            mixedItems.clear();
                        }
                        // An empty first page leaves both news lists empty and shows a toast.
                        if (page == null || page.isEmpty()) {
                            showToast("没有更多文章了");
                        } else {
                            addNews(page);
                        }
                        finishLoading();
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ContentInfo>>> response) {
                        super.onError(response);
                        showToast("网络错误，稍后重试");
                        finishLoading();
                    }
                });
    }

    private void addNews(List<ContentInfo> page) {
        for (ContentInfo info : page) {
            rawData.add(info);
            mixedItems.add(info);
            // Example: with 3 articles already loaded, a page of 4 adds articles 4 to 7 plus one
            // ad after the 5th, so mixedItems gains 5 entries.
            if (rawData.size() % AD_INTERVAL == 0) {
                mixedItems.add(new BaiduNativeAdPlacement());
            }
            // After the loop, lastId holds the id of the page's last item.
            lastId = info.id;
        }
        // The first non-empty page attaches the adapter; later pages only notify it.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void finishLoading() {
        // Runs after both success and error.
        refreshLayout.l();
        refreshLayout.m();
    }

    /**
     * The category entry switches the host to tab 1; the cast requires the host activity to be
     * MainActivity.
     */
    @Override
    public void onCategoryClick() {
        ((MainActivity) getActivity()).setCurrentTab(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red point is refreshed each time the fragment resumes.
        adapter.refreshRedPoint();
    }
}
