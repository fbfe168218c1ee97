/*
 * Shows the settlement details of one challenge. initData reads the id from the "act_id" string
 * extra, which MyMatchHistoryActivity supplies when a status-3 entry is tapped. loadData posts
 * that id to settle_accounts, and when the a callback gets a non-null list, setupRecyclerView
 * shows it through WealthDetailAdapter. The views come from the injector, and doBack closes the
 * screen.
 */
package cn.com.en8848.sign;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.WealthDetailAdapter;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.WealthDetailInfo;
import cn.com.en8848.ui.activity.BaseActivity;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.utils.StatusBarUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class WealthDetailActivity extends BaseActivity {

    RecyclerView recyclerView;
    ImageView backView;
    TextView titleView;
    TextView actionView;
    private List<WealthDetailInfo> items;
    /**
     * Read in initData and sent by loadData as act_id, so initData has to have run before
     * loadData.
     */
    private String actId;

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.global_bg_depper),10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wealth_detail;
    }

    @Override
    protected void initViews() {
        titleView.setText("");
        actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void loadData() {
        OkGo.<CommonResponse<List<WealthDetailInfo>>>b("http://api.learning.example/sign/settle_accounts")
                .params("act_id",actId)
                .execute(new JsonCallback<CommonResponse<List<WealthDetailInfo>>>() {
                    @Override
                    public void a(Response<CommonResponse<List<WealthDetailInfo>>> response) {
                        // A null data list leaves the screen without an adapter, while an empty
                        // list still gets one.
                        items = response.a().data;
                        if(items!=null){
                            setupRecyclerView();
                        }

                    }
                });
    }

    /**
     * The adapter is built even when recyclerView is null, but it is only attached while the view
     * is still bound.
     */
    private void setupRecyclerView() {
        WealthDetailAdapter wealthDetailAdapter = new WealthDetailAdapter(this, R.layout.wealth_detail_item, items);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(wealthDetailAdapter);
        }

    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent or was not stored as a String.
        actId = intent.getStringExtra("act_id");
    }

    @Override
    protected void initListeners() {

    }

    public void doBack() {
        finish();
    }
}
