/*
 * Shows a fixed list of six grades and opens SelectBookActivity for the tapped row, passing that
 * grade's value string. loadData fills the list and builds the RecyclerView adapter, initViews
 * sets the header, and initListeners attaches the item click handler and registers a broadcast
 * receiver. Because initListeners calls into adapter, loadData must already have run. The receiver
 * closes this screen when the finish_select_book action is broadcast, and onDestroy unregisters
 * it.
 */
package cn.com.en8848.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.SelectGradeAdapter;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;

import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年级界面
 */

public class SelectGradeActivity extends BaseActivity {

    RecyclerView recycleView;

    private SelectGradeAdapter adapter;

    /**
     * gradeLabels and gradeValues are parallel arrays: the label at a row is shown and the value
     * at the same index is sent on click, so both must keep the same length and order.
     */
    private String[] gradeLabels = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};//选择某一年级
    private String[] gradeValues = new String[]{"1", "2", "3", "4", "5", "6"};
    private List<String> gradeNames;

    private SelectGradeReciver receiver;

    ImageView backButton;

    TextView titleView;

    TextView actionView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_grade;
    }

    @Override
    protected void loadData() {
        // The list is created once and reused; each call appends all six labels to it.
        if (gradeNames == null) {
            gradeNames = new ArrayList<>();
        }

        for (int i = 0; i < gradeLabels.length; i++) {
            gradeNames.add(gradeLabels[i]);
        }

        adapter = new SelectGradeAdapter(this, R.layout.select_book_adapter, gradeNames);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleView.setAdapter(adapter);


    }

    @Override
    protected void initViews() {
        titleView.setText("选择年级");
        actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转至选择课本界面
                Intent intent = new Intent(getApplicationContext(), SelectBookActivity.class);
                // position indexes gradeValues directly, so the second row (position 1) sends "2"
                // under the select_grade extra.
                intent.putExtra("select_grade", gradeValues[position]);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        receiver = new SelectGradeReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.en8848.finish_select_book");
        registerReceiver(receiver, filter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Inner, not static, so onReceive can call the enclosing activity's finish; the intent's
     * contents are ignored.
     */
    public class SelectGradeReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    public void goBack() {
        finish();
    }

    @Override
    protected void onResume() {
        // The page name matches the one in onPause, so the analytics page span opens here before
        // super.onResume and closes there.
        MobclickAgent.onPageStart("SelectGradeActivity"); //统计页面
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("SelectGradeActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
