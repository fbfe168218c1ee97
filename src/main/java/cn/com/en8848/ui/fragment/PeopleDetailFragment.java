/*
 * Lists the users of one activity, identified by the act_id argument. loadData posts that id to a
 * check-in endpoint and builds the list from the response. Pulling up for more posts to an
 * attendee endpoint one page at a time, and each page is appended to that same checkins list. The
 * adapter is built over checkins, so an appended page is shown by notifying the adapter rather
 * than by building a new one. pageIndex, starting at zero, is the only paging state.
 */
package cn.com.en8848.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.PeopleDetailFragmentAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.AttendUserInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.utils.LogUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class PeopleDetailFragment extends BaseFragment {

    private String actId;
    /**
     * Backs the adapter: loadData replaces this list, and load-more appends to it.
     */
    private List<AttendUserInfo> checkins;
    private List<AttendUserInfo> pageItems;
    private PeopleDetailFragmentAdapter adapter;
    /**
     * Nothing here assigns this field, so the adapter always receives false.
     */
    private boolean selectable;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private int pageIndex = 0;

    /**
     * The bundle should carry "act_id"; readArguments reads it with getString, so a missing key
     * leaves actId null.
     */
    public static PeopleDetailFragment newInstance(Bundle bundle) {
        PeopleDetailFragment fragment = new PeopleDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void readArguments() {
        // Throws NullPointerException if no arguments were set, so create the fragment through
        // newInstance with a bundle.
        actId = getArguments().getString("act_id");
    }

    @Override
    protected void initListeners() {
        // Only load-more does any work; the refresh callback is empty.
        if (refreshLayout!=null) {
            refreshLayout.b(false);
            refreshLayout.a(false);
            refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Advanced before the request and rolled back if the request fails, so the
                    // next load-more asks for the same page again.
                    pageIndex++;
                    loadAttendees();
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                }
            });
        }
    }

    private void loadAttendees(){
        // Example: from pageIndex 0, the first load-more sends p=1. If b runs, pageIndex goes back
        // to 0, and the next pull asks for p=1 again.
        LogUtil.error("loaddata", "p:" + pageIndex);
        // Each page asks for 20 attendees. Results append to checkins, which is created here
        // if loadData left it empty.
        OkGo.<CommonResponse<List<AttendUserInfo>>>post("http://common.api.en8848.com/sign/act_attend_lists")
                .params("act_id", actId)
                .params("p",pageIndex )
                .params("pagesize",20)
                .execute(new DialogCallback<CommonResponse<List<AttendUserInfo>>>(getActivity()) {
                    @Override
                    public void a(Response<CommonResponse<List<AttendUserInfo>>> response) {
                        // A null or empty page appends nothing, and the list stays as it was.
                        pageItems = response.body().data;
                        if (pageItems != null && pageItems.size() != 0) {
                            // Appends to the same list the adapter was built over, then redraws
                            // it, building the adapter if there is none yet.
                            if (checkins == null)
                                checkins = new ArrayList<>();
                            checkins.addAll(pageItems);
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            else
                                setupAdapter();
                        }
                        // Both overrides end by calling m on the refresh layout, whether or not
                        // any items were added.
                        refreshLayout.m();
                    }

                    @Override
                    public void b(Response<CommonResponse<List<AttendUserInfo>>> response) {
                        super.b(response);
                        pageIndex--;
                        refreshLayout.m();
                    }
                });
    }
    @Override
    protected void loadData() {
        LogUtil.error("PeopleDetailFragment", "act_id:" + actId);
        OkGo.<CommonResponse<List<AttendUserInfo>>>post("http://common.api.en8848.com/sign/act_checkins")
                .params("act_id", actId)
                .execute(new JsonCallback<CommonResponse<List<AttendUserInfo>>>() {
                    @Override
                    public void a(Response<CommonResponse<List<AttendUserInfo>>> response) {
                        // Replaces the list, so an existing adapter keeps showing the old list
                        // until setupAdapter builds a new one over this one.
                        checkins = response.body().data;
                        // A null or empty result only shows a toast; any adapter already built
                        // stays in place.
                        if (checkins == null || checkins.size() == 0) {
                            showToast("没有数据");
                        } else {
                            setupAdapter();
                        }
                    }

                    @Override
                    public void b(Response<CommonResponse<List<AttendUserInfo>>> response) {
                        super.b(response);
                        // Shows the text of response.b() in a toast.
                        showToastSafely(response.b().toString());
                    }
                });
    }

    /**
     * Each call creates a new adapter and a new layout manager, and it adds one more divider
     * decoration to the list.
     */
    private void setupAdapter() {
        adapter = new PeopleDetailFragmentAdapter(checkins, getActivity(),selectable);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

}
