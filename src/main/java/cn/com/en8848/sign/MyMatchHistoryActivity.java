/*
 * Shows a paged list of ActInfo entries from my_attends, plus a wealth value for the user's uid,
 * and offers recharge and navigation. loadData first runs loadAttendList, which sets uid, then
 * requests the wealth value with that uid. Pages of 20 arrive in the a callbacks: the first builds
 * the RecyclerView, and later pages, requested from the refresh layout's a callback, are appended
 * to attendList. Item clicks are routed on ActInfo.status. doCharge opens a payment popup whose
 * listener posts the paid amount to add_wealth and then reloads the list.
 */
package cn.com.en8848.sign;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.MymatchFragmentAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.ActInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.UserWealthInfo;
import cn.com.en8848.ui.activity.BaseActivity;
import cn.com.en8848.ui.activity.HomeDetailActivity;
import cn.com.en8848.ui.widget.views.ChargePayPopWindow;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.utils.ActPayUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.StatusBarUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyMatchHistoryActivity extends BaseActivity {

    /**
     * These package-private view fields are filled by the injector and cleared by its reset, so
     * callbacks that may land later check them for null.
     */
    ImageView backView;
    TextView titleView;
    TextView actionView;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView goldView;
    TextView tipsView;
    private List<ActInfo> attendList;
    /**
     * Page number sent to my_attends, starting at 1; the load-more listener increments it before
     * each request, and the b callback of that request decrements it.
     */
    private int pageIndex = 1;
    /**
     * Holds only the latest extra page; its items are copied into attendList, which is the list
     * the adapter was built on.
     */
    private List<ActInfo> newAttendList;
    private MymatchFragmentAdapter adapter;
    /**
     * Set from UserInfoUtil in loadAttendList and reused by the wealth, load-more, recharge and
     * add_wealth calls.
     */
    private String uid;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.global_bg_depper),10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mymatch;
    }

    @Override
    protected void initViews() {
        backView.setVisibility(View.VISIBLE);
        titleView.setText("");
        actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void loadData() {
        // Must come before the wealth request below, because it sets the uid that the request
        // sends.
        loadAttendList();

        //获取金币
        OkGo.<CommonResponse<UserWealthInfo>>b("http://api.learning.example/sign/my_wealth")
                .tag("MyMatchFragment")
                .params("uid", uid)
                .execute(new JsonCallback<CommonResponse<UserWealthInfo>>() {
                    @Override
                    public void a(Response<CommonResponse<UserWealthInfo>> response) {

                        UserWealthInfo userWealthInfo = response.a().data;
                        if (userWealthInfo != null) {
                            float wealth = userWealthInfo.wealth;
                            // The response can arrive after reset has cleared goldView, so the
                            // text is only set while the view is still bound.
                            if(goldView!=null){
                                // The float is shown in Java's default format, e.g. 12f becomes
                                // "12.0".
                                goldView.setText(wealth+"");
                            }
                        }

                    }

                    @Override
                    public void b(Response<CommonResponse<UserWealthInfo>> response) {
                        super.b(response);
                        String message = response.b().toString();
                            showLongToast(message);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the current pageIndex, which stays 1 until the load-more listener has advanced it.
     */
    private void loadAttendList() {
        uid = UserInfoUtil.getUserInfo().uid;
        LogUtil.error("MyMatchFragment", uid + "uid");
        OkGo.<CommonResponse<List<ActInfo>>>b("http://api.learning.example/sign/my_attends")
                .tag("MyMatchFragmentattend")
                .params("uid", uid)
                .params("p", pageIndex)
                .params("pagesize", 20)
                .execute(new DialogCallback<CommonResponse<List<ActInfo>>>(this) {
                    @Override
                    public void a(Response<CommonResponse<List<ActInfo>>> response) {

                        // The a callback replaces attendList outright; a null or empty list leaves
                        // the RecyclerView untouched.
                        attendList = response.a().data;
                        if (tipsView != null) {
                            tipsView.setVisibility(View.GONE);
                        }
                        if (attendList == null || attendList.size() == 0) {
                            showToast("");

                        } else {

                            setupRecyclerView();
                        }

                    }

                    @Override
                    public void b(Response<CommonResponse<List<ActInfo>>> response) {
                        super.b(response);
                        String substring = response.b().toString();
                        // Keeps the text after the last colon; with no colon, lastIndexOf gives
                        // -1, so the whole text is kept. For "a:b" this yields "b", and for "a:"
                        // it yields nothing, which is the only case that shows tipsView.
                        String substring1 = substring.substring(substring.lastIndexOf(":") + 1);
                        LogUtil.error("MyMatchFragment", substring1);
                        if (substring1 != null && substring1.equals("")) {
                            if (tipsView != null) {
                                tipsView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

    }

    public void toAttendAct() {
        MobclickAgent.onEvent(this, "match_history_2_attend");
        Intent intent = new Intent(this, ChallengeHomeActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a new adapter over the current attendList, with a vertical linear layout and
     * dividers. loadMoreAttends later appends to that same list object and only notifies this
     * adapter.
     */
    private void setupRecyclerView() {
        adapter = new MymatchFragmentAdapter(attendList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MymatchFragmentAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                ActInfo actinfo = (ActInfo) data;
                // Statuses other than 1, 2 and 3 fall through with no action.
                switch (actinfo.status) {
                    case 1: //未开始
                        showToast("静等活动开始");
                        break;
                    case 2://进行中
                        Intent intent = new Intent(MyMatchHistoryActivity.this, HomeDetailActivity.class);
                        // HomeDetailActivity receives the whole ActInfo object, so ActInfo must be
                        // storable as an Intent extra.
                        intent.putExtra("act_info", actinfo);
                        startActivity(intent);
                        break;
                    case 3: //结算中
                        Intent intent1 = new Intent(MyMatchHistoryActivity.this, WealthDetailActivity.class);
                        // WealthDetailActivity reads this value under the same "act_id" key with
                        // getStringExtra.
                        intent1.putExtra("act_id", actinfo.act_id);
                        startActivity(intent1);
                        break;
                }

            }
        });
    }

    @Override
    protected void initListeners() {
        if (refreshLayout != null) {
            refreshLayout.b(false);
            refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void a(RefreshLayout refreshlayout) {
                    // Advances the page before the request so loadMoreAttends asks for the next
                    // one; for example, after page 1 it requests page 2.
                    pageIndex++;
                    loadMoreAttends();
                }

                @Override
                public void b(RefreshLayout refreshlayout) {

                }
            });
        }

    }

    private void loadMoreAttends() {
        LogUtil.error("loaddata", pageIndex + "");
        OkGo.<CommonResponse<List<ActInfo>>>b("http://api.learning.example/sign/my_attends")
                .params("uid", uid)
                .params("p", pageIndex)
                .params("pagesize", 20)
                .execute(new DialogCallback<CommonResponse<List<ActInfo>>>(this) {
                    @Override
                    public void a(Response<CommonResponse<List<ActInfo>>> response) {

                        newAttendList = response.a().data;
                        // A null or empty page leaves the list and adapter as they are, but the
                        // layout's m is still called below.
                        if (newAttendList != null && newAttendList.size() != 0) {
                            // attendList is still null when the first page came back empty, so it
                            // is created here, and the recycler is set up on the first data that
                            // arrives.
                            if (attendList == null) {
                                attendList = new ArrayList<>();
                            }
                            attendList.addAll(newAttendList);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                setupRecyclerView();
                            }
                        }


                        refreshLayout.m();

                    }

                    @Override
                    public void b(Response<CommonResponse<List<ActInfo>>> response) {
                        super.b(response);
                        // Undoes the listener's increment so the next load-more asks for the same
                        // page again; for example, if this runs for page 3, the index returns to
                        // 2.
                        pageIndex--;
                        refreshLayout.m();
                    }
                });


    }

    public void doBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only requests carrying these two tags, which are set in loadData and
        // loadAttendList; the load-more and add_wealth requests carry no tag.
        OkGo.getInstance().cancelTag("MyMatchFragment");
        OkGo.getInstance().cancelTag("MyMatchFragmentattend");

    }


    public void doShowTips() {
    }

    /**
     * Opens the recharge popup anchored on co_parent and registers a pay listener through
     * ActPayUtil. uid must hold only digits, because Integer.parseInt throws NumberFormatException
     * otherwise.
     */
    public void doCharge() {
        final ChargePayPopWindow chargePopWindow = new ChargePayPopWindow(this);
        //找到参与该场活动 的人id
        chargePopWindow.setUid(Integer.parseInt(uid));
        //找到活动id
        chargePopWindow.setActId("");
        //显示窗口的位置
        chargePopWindow.show(this, findViewById(R.id.co_parent));
        ActPayUtil.setPayListener(new ActPayUtil.ActPayListener() {
            @Override
            public void onPaySuccess(String wealth) {
                LogUtil.error("wealth---",wealth);
                // The wealth string from the pay listener is sent to the server unchanged.
                addWealth(wealth);

            }

            @Override
            public void onPayFailure() {

                LogUtil.error("wealth-",chargePopWindow.getOrderId());

            }
        });

    }

    /**
     * Posts the recharged amount for uid; its a callback shows a toast and then reruns
     * loadAttendList, which rebuilds the list from the current pageIndex.
     */
    private void addWealth(String wealth) {
        OkGo.<CommonResponse<List<String>>>b("http://api.learning.example/sign/add_wealth")
                .params("uid", uid)
                .params("wealth", wealth)
                .execute(new JsonCallback<CommonResponse<List<String>>>() {
                    @Override
                    public void a(Response<CommonResponse<List<String>>> response) {
                        showToast("充值成功，赶快去参加挑战赛吧");
                        loadAttendList();
                    }

                    @Override
                    public void b(Response<CommonResponse<List<String>>> response) {
                        super.b(response);
                        showToast(getString(R.string.load_server_failure));
                    }
                });
    }


}
