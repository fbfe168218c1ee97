/*
 * Lists the favourites stored in the local LitePal database and lets the user open or remove them.
 * loadData reads every FavouriteInfo row, and setupRecycler rebuilds the adapter over that list. A
 * tap maps the entry into a ContentInfo and opens it through CommonUtil.openContent, while a long
 * press asks for confirmation before deleting rows by contentId. Pull-to-refresh reloads from the
 * database, and load-more advances the page counter and calls loadPage.
 */
package cn.com.en8848.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.FavouriteAdapter;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.FavouriteInfo;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.Toastutil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.litepal.LitePal;

public class FavouriteActivity extends BaseActivity{
    RecyclerView recyclerView;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvAction;
    SmartRefreshLayout refreshLayout;
    /**
     * Holds all stored favourites with no paging applied; the click handlers index into it by
     * adapter position.
     */
    private List<FavouriteInfo> favouriteList;
    private FavouriteAdapter favouriteAdapter;
    private DividerItemDecoration dividerDecoration;
    /**
     * Reset to 1 on every loadData and increased by one for each load-more gesture.
     */
    private int page;
    private final int pageSize=10;

    @Override
    protected void loadData() {
        favouriteList = LitePal.findAll(FavouriteInfo.class);
        page =1;
    setupRecycler();
    }

    private void loadPage(boolean loadMore) {
    }

    private void setupRecycler() {
    // The adapter and layout manager are recreated on each load, but the divider is added only
    // once because dividerDecoration is kept after the first call; adding it again would stack
    // duplicate dividers.
    favouriteAdapter = new FavouriteAdapter(this,R.layout.favouriter_item,favouriteList);
        if (recyclerView!=null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (dividerDecoration == null) {
                dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                recyclerView.addItemDecoration(dividerDecoration);
            }
            recyclerView.setAdapter(favouriteAdapter);
        }
    // The click listener is set on the adapter rather than the view, so it is attached even when
    // recyclerView is null.
    favouriteAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Only the content id, title, audio URL and lyric URL are copied into the
                    // ContentInfo; its other fields keep their defaults.
                    if (favouriteList != null && favouriteList.get(position) != null) {
                        FavouriteInfo info = favouriteList.get(position);
                        if (info != null) {
                            ContentInfo contentInfo = new ContentInfo();
                            contentInfo.ori_id = info.contentId;
                            contentInfo.title = info.title;
                            contentInfo.mp3url= info.mp3_url;
                            contentInfo.mp3lrc = info.lrc_url;
                            CommonUtil.openContent(FavouriteActivity.this, contentInfo);
                        }
                    }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning true consumes the long press so it does not also fire as a normal item
            // click.
            FavouriteInfo info = favouriteList.get(position);
            showCancelDialog(info);
            return true;
        }
        });
    }

    private void showCancelDialog(final FavouriteInfo info) {

        AlertDialog dialog=new AlertDialog.Builder(this).setTitle("确定要取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (info != null) {
                            // On success the list is reloaded from the database before the adapter
                            // is notified; a zero-row delete shows only a failure toast and leaves
                            // the list as it is.
                            boolean deleteSuc = deleteFavourite(info);
                            if (deleteSuc) {
                                Toastutil.show(FavouriteActivity.this, "取消收藏成功");
                                loadData();
                                favouriteList.remove(info);
                                favouriteAdapter.notifyDataSetChanged();
                            }else {
                                Toastutil.show(FavouriteActivity.this, "取消收藏失败");
                            }
                        }
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        dialog.show();
    }

    private boolean deleteFavourite(FavouriteInfo info) {
        // Deletes by contentId rather than by row id, so every stored row sharing that contentId
        // is removed; two rows with contentId 42 give a count of 2, which still reports success.
        int deleteRace = LitePal.deleteAll(FavouriteInfo.class, "contentId=?", String.valueOf(info.contentId));
        if (deleteRace >= 1) {
            return true;
        }
        return false;
    }

    @Override
    protected void initListeners() {
        if (refreshLayout !=null) {
            refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    loadNextPage();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadData();
                    // loadData reads the database synchronously, so the list is already rebuilt
                    // when l() is called on the refresh layout.
                    refreshLayout.l();
                }
            });
        }
    }
    private void loadNextPage() {
        // The page is incremented before loadPage runs, so the first load-more after a load asks
        // for page 2.
        page++;
        loadPage(true);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("我的收藏");
        tvAction.setVisibility(View.INVISIBLE);
    }

    public void closeActivity(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favourite;
    }
    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("FavouriteActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("FavouriteActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
