/*
 * Lists the activities the current user attended, requested 20 per page. loadData reads the user's
 * uid, fetches page pageNo, keeps the result as actList and builds the RecyclerView adapter over
 * that list. Each load-more gesture raises pageNo and calls loadMatches, which appends the next
 * page into actList and notifies the adapter. Tapping an item opens a screen chosen by the
 * activity's status.
 */
package cn.com.en8848.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.en8848.R;
import cn.com.en8848.adapter.MymatchFragmentAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.ActInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.sign.WealthDetailActivity;
import cn.com.en8848.ui.activity.HomeDetailActivity;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyMatchFragment extends BaseFragment {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * As an int field, pageNo starts at 0, so the first request asks for page 0.
     */
    private int pageNo;
    /**
     * The adapter holds this list. Later pages are added into it rather than replacing it, so
     * notifyDataSetChanged is enough to show them.
     */
    private List<ActInfo> actList;
    private List<ActInfo> fetchedActs;
    private MymatchFragmentAdapter adapter;
    private String uid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void readArguments() {
        getArguments();
    }

    @Override
    protected void initListeners() {
        if (refreshLayout != null) {
            refreshLayout.b(false);
            refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // pageNo is incremented before the request and is rolled back on error.
                    pageNo++;
                    loadMatches();
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {

                }
            });
        }
    }

    /**
     * This sends the same request as loadData but for the already incremented pageNo, and it
     * appends results instead of replacing them.
     */
    private void loadMatches() {
        LogUtil.error("loaddata", "p:" + pageNo);
        OkGo.<CommonResponse<List<ActInfo>>>post("http://common.api.learning.example/sign/my_attends")
                .params("uid", uid)
                .params("p", pageNo)
                .params("pagesize", 20)
                .execute(new DialogCallback<CommonResponse<List<ActInfo>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ActInfo>>> response) {
                        fetchedActs = response.body().data;
                        // An empty page appends nothing and leaves pageNo advanced. For example,
                        // if pages 0 and 1 are loaded and page 2 comes back empty, pageNo stays 2
                        // and the next load-more asks for page 3.
                        if (fetchedActs != null && fetchedActs.size() != 0) {
                            // actList is still null here only if the first load returned nothing.
                            // In that case the adapter was never built, so the notify below is
                            // skipped.
                            if (actList == null) {
                                actList = new ArrayList<>();
                            }
                            actList.addAll(fetchedActs);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        refreshLayout.m();
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ActInfo>>> response) {
                        super.onError(response);
                        // Rolling the counter back makes the next load-more request the same page
                        // again.
                        pageNo--;
                        refreshLayout.m();
                    }
                });
    }

    @Override
    protected void loadData() {
        // The uid is read once here and reused by every later loadMatches call.
        uid = UserInfoUtil.getUserInfo().uid;
        LogUtil.error("MyMatchFragment",uid+"uid");
        OkGo.<CommonResponse<List<ActInfo>>>post("http://common.api.learning.example/sign/my_attends")
                .params("uid", uid)
                .params("p", pageNo)
                .params("pagesize", 20)
                .execute(new JsonCallback<CommonResponse<List<ActInfo>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ActInfo>>> response) {
                        // The first page replaces actList outright. An empty result shows a toast
                        // and leaves the RecyclerView without an adapter.
                        actList = response.body().data;
                        if (actList == null || actList.size() == 0) {
                            showToast("没有数据");
                        } else {
                            setupRecycler();
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ActInfo>>> response) {
                        super.onError(response);
                        showToastSafely(response.b().toString());
                    }
                });
    }

    /**
     * The adapter receives actList itself, which is the same list object that loadMatches later
     * appends to.
     */
    private void setupRecycler() {
        adapter = new MymatchFragmentAdapter(actList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MymatchFragmentAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int pos) {
                // data : ActInfo
                ActInfo actInfo = (ActInfo) data;

                // Status 1 shows a waiting toast and then, like status 3, opens
                // WealthDetailActivity with act_id. Status 2 passes the whole ActInfo as an extra,
                // so ActInfo must be Serializable or Parcelable. Any other status does nothing.
                switch (actInfo.status) {
                    case 1:
                        showToast("静等活动开始");
                        Intent intent1 = new Intent(getActivity(), WealthDetailActivity.class);
                        intent1.putExtra("act_id",actInfo.act_id);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                        intent.putExtra("act_info", actInfo);
                        startActivity(intent);
                        break;
                    case 3:
                        Intent intent2 = new Intent(getActivity(), WealthDetailActivity.class);
                        intent2.putExtra("act_id",actInfo.act_id);
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
