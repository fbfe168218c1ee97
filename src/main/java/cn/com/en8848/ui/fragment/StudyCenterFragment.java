/*
 * Lists the user's subscribed books from the LitePal table and links to the note, favourite,
 * download and reward screens. loadData reads every SubscriberInfo row, toggles the empty tip and
 * rebuilds the adapter. onResume calls it, and so does confirming a cancellation, so the list
 * follows table changes. Tapping a row opens that book's list; holding a row asks to cancel the
 * subscription.
 */
package cn.com.en8848.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.SubscriberAdapter;
import cn.com.en8848.model.SubscriberInfo;
import cn.com.en8848.ui.activity.ConceptBookListActivity;
import cn.com.en8848.ui.activity.FavouriteActivity;
import cn.com.en8848.ui.activity.MainActivity;
import cn.com.en8848.ui.activity.MyMp3DownActivity;
import cn.com.en8848.ui.activity.NoteBookActivity;
import cn.com.en8848.ui.activity.RewardActivity;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.litepal.LitePal;

public class StudyCenterFragment extends BaseFragment {
    TextView tvNote;
    TextView tvFavourite;
    TextView tvDown;
    TextView tvReward;
    RecyclerView recyclerView;
    TextView tipsView;
    private SubscriberAdapter adapter;
    private List<SubscriberInfo> subscribers;
    /**
     * Kept so each rebuild can remove the previous divider before adding a new one; without that,
     * every onResume would stack another divider.
     */
    private RecyclerView.ItemDecoration divider;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_center;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void readArguments() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // A null or empty result shows the tip, but the adapter is still rebuilt with that result.
        subscribers = LitePal.findAll(SubscriberInfo.class);
        if (subscribers == null || subscribers.size() == 0) {
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
        setupContent();
    }

    private void setupContent() {
        setupAdapter();
    }

    private void setupAdapter() {
        // The click handlers read the subscribers field, which loadData replaces together with the
        // adapter, so positions index the list this adapter shows.
        adapter = new SubscriberAdapter(getActivity(),
                R.layout.subscriber_item,
                subscribers);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (divider != null) {
                recyclerView.removeItemDecoration(divider);
            }
            divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(divider);
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Passes the book's cid, name and picture URL to the book list screen.
                SubscriberInfo subInfo = subscribers.get(position);
                if (subInfo != null) {
                    String cid = subInfo.cid;
                    Intent intent = new Intent(getActivity(), ConceptBookListActivity.class);
                    intent.putExtra("book_cid", cid);
                    if (subInfo != null) {
                        intent.putExtra("book_name", subInfo.name);
                        intent.putExtra("book_pic_url", subInfo.pic);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Checks the index before opening the dialog; returning true consumes the long
                // press.
                if (position < subscribers.size()) {
                    SubscriberInfo info = subscribers.get(position);
                    showCancelDialog(info);
                }
                return true;
            }
        });
    }

    private void showCancelDialog(final SubscriberInfo info) {
        new AlertDialog.Builder(getActivity()).setTitle("确定要取消订阅吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes every row with this cid, then reloads so the list and tip show the
                // change.
                if (info != null) {
                    deleteSubscription(info);
                    loadData();
                }
            }
        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            // The neutral button only closes the dialog.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    private boolean deleteSubscription(SubscriberInfo info) {
        // True when at least one row matched; two rows sharing a cid give 2 and true.
        int i = LitePal.deleteAll(SubscriberInfo.class, "cid=?", info.cid);
        return i >= 1;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_note:
                Bundle args = new Bundle();
                // Needs a MainActivity host. The current content goes under "content_info", the
                // key SpeakFragment reads from its arguments.
                args.putSerializable("content_info", ((MainActivity)getActivity()).getCurrentContent());
                Intent intent = new Intent(getActivity(), NoteBookActivity.class);
                intent.putExtras(args);
                startActivity(intent);
                break;
            case R.id.tv_favourite:
                startActivity(new Intent(getActivity(), FavouriteActivity.class));
                break;
            case R.id.tv_down:
                startActivity(new Intent(getActivity(), MyMp3DownActivity.class));
                break;
            case R.id.tv_reward:
                startActivity(new Intent(getActivity(), RewardActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up table changes made while the fragment was in the
        // background.
        loadData();
    }
}
