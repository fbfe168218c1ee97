/*
 * Lists the subscriptions stored locally with LitePal. loadData reads every SubscriberInfo row and
 * backs the adapter with that same list. A tap opens ConceptBookListActivity with the item's cid,
 * name and picture, and a long press asks for confirmation before removing the subscription.
 * Removal deletes the rows by cid, drops the matching entries from the list and refreshes the
 * adapter. Views are bound by the generated injector, and page analytics are reported in onResume
 * and onPause.
 */
package cn.com.en8848.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.SubscriberAdapter;
import cn.com.en8848.model.SubscriberInfo;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;

import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.litepal.LitePal;

public class SubscriberActivity extends BaseActivity {

    RecyclerView recyclerView;
    ImageView backButton;
    TextView titleView;
    TextView actionView;
    /**
     * The adapter shares this list, so changes to it appear after notifyDataSetChanged.
     */
    private List<SubscriberInfo> subscribers;
    private SubscriberAdapter subscriberAdapter;

    @Override
    protected void loadData() {
        subscribers = LitePal.findAll(SubscriberInfo.class);
        subscriberAdapter = new SubscriberAdapter(this, R.layout.subscriber_item, subscribers);
        // When recyclerView is null, the adapter is still created and given listeners but is never
        // attached.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(subscriberAdapter);
        }

        subscriberAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void a(View view, RecyclerView.ViewHolder holder, int position) {
                SubscriberInfo subscriberInfo = subscribers.get(position);
                if (subscriberInfo != null) {
                    String book_cid = subscriberInfo.cid;
                    Intent intent = new Intent(SubscriberActivity.this, ConceptBookListActivity.class);
                    intent.putExtra("book_cid", book_cid);
                    intent.putExtra("book_name", subscriberInfo.name);
                    intent.putExtra("book_pic_url", subscriberInfo.pic);
                    startActivity(intent);
                }
            }

            @Override
            public boolean b(View view, RecyclerView.ViewHolder holder, int position) {
                SubscriberInfo subscriberInfo = subscribers.get(position);
                showCancelDialog(subscriberInfo);
                return true;
            }
        });
    }

    private void showCancelDialog(final SubscriberInfo subscriberInfo) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("确定要取消订阅吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (subscriberInfo != null) {
                            deleteSubscriber(subscriberInfo);
                        }
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }

    private boolean deleteSubscriber(SubscriberInfo subscriberInfo) {
        // Deletes every row whose cid matches; lineEffected counts those rows.
        int lineEffected = LitePal.deleteAll(SubscriberInfo.class, "cid=?", subscriberInfo.cid);
        // The loop walks backwards so a removal never shifts an index still to be visited: with
        // matches at 1 and 2, removing 2 first leaves 1 in place.
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            SubscriberInfo item = subscribers.get(i);
            if (item != null && TextUtils.equals(item.cid, subscriberInfo.cid)) {
                subscribers.remove(i);
            }
        }
        subscriberAdapter.notifyDataSetChanged();

        // True when at least one row was deleted.
        return lineEffected >= 1;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        titleView.setText("我的订阅");
        // INVISIBLE hides the action text but keeps its space in the title bar.
        actionView.setVisibility(View.INVISIBLE);
    }

    public void closeActivity() {
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscriber;
    }

    @Override
    protected void onResume() {
        // Umeng page tracking starts before super.onResume and ends in onPause under the same page
        // name.
        MobclickAgent.onPageStart("SubscriberActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }
    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("SubscriberActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
