/*
 * Shows search results for a keyword taken from the launching intent, in a list inside a
 * SmartRefreshLayout. loadData fetches results for the keyword; its response handler stores the
 * list in searchResults, and showResults builds a new adapter over it or shows the failure text
 * when the list is null or empty. loadMore sends the keyword with lastResultId, the id of the last
 * item held, and appends the returned items to the same list the adapter shows. The refresh
 * layout's listener sends one callback to loadMore and the other to loadData.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.SearchAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.SearchParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.ui.widget.views.EmptyRecyclerView;
import cn.com.en8848.utils.CommonUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SearchActivity extends BaseActivity{

    /** 旧版页面（ui.main、ui.content 等）打开本页用 */
    public static android.content.Intent newIntent(android.content.Context context) {
        // The intent carries no "keyword" extra, so keyword stays null unless the caller adds one.
        return new android.content.Intent(context, SearchActivity.class);
    }

    ImageView mBack;
    TextView mTitle;
    TextView mRight;
    EmptyRecyclerView mRecycleView;//列表
    TextView mRequestFailure;
    SmartRefreshLayout pullRefreshLayout;
    private SearchAdapter searchAdapter;
    /**
     * The adapter and loadMore share this list: loadMore appends to it in place and then calls
     * notifyDataSetChanged, while loadData replaces it with a new one.
     */
    private List<ContentInfo> searchResults;
    private List<ContentInfo> moreResults;
    private String keyword;
    /**
     * Passed with the keyword to SearchParams in loadMore; it only changes when a load ends with a
     * non-empty list.
     */
    private int lastResultId;

    @Override
    protected void loadData() {
        OkGo.<CommonResponse<List<ContentInfo>>>b("http://common.api.example/api/search").a(new SearchParams(keyword)).a(new DialogCallback<CommonResponse<List<ContentInfo>>>(this)
        {
            @Override
            public void a(Response<CommonResponse<List<ContentInfo>>> response) {
                // Replacing the list drops any items loadMore appended earlier.
                searchResults = response.a().data;
                showResults();
            }

            @Override
            public void b(Response<CommonResponse<List<ContentInfo>>> response) {
                super.b(response);
                showLongToast(response.b().toString());
                showRequestFailure();
            }
        });
    }

    private void showResults() {
        // Null and empty both count as failure; the previous adapter and list stay on screen, and
        // the click listener below is attached again to the old adapter if there is one.
        if(searchResults==null||searchResults.size()==0){
            showRequestFailure();
        }else{
            // Example: items with ids 40, 41 and 45 give lastResultId 45.
            lastResultId=searchResults.get(searchResults.size()-1).id;
            searchAdapter = new SearchAdapter(this,R.layout.search_item,searchResults);
            if(mRequestFailure!=null){
                mRequestFailure.setVisibility(View.GONE);
            }
            if(mRecycleView!=null){
                mRecycleView.setLayoutManager(new LinearLayoutManager(this));
                // The divider is added only while no adapter is set, which is before the first
                // successful load, so repeated loads don't stack dividers.
                if(mRecycleView.getAdapter()==null){
                    mRecycleView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                }
                mRecycleView.setAdapter(searchAdapter);
            }
            if(pullRefreshLayout!=null){
                pullRefreshLayout.l();
            }
        }
        if(searchAdapter!=null){
            searchAdapter.a(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void a(View view, RecyclerView.ViewHolder holder, int position) {
                    if(searchResults==null||position>=searchResults.size()){
                        return;
                    }
                    ContentInfo contentInfo = searchResults.get(position);
                    // ori_id is set on the object held in searchResults, so the change stays with
                    // that list item.
                    contentInfo.ori_id=contentInfo.id;
                    CommonUtil.openContent(SearchActivity.this,contentInfo);
                }

                @Override
                public boolean b(View view, RecyclerView.ViewHolder holder, int position) {
                    return true;
                }
            });
        }
    }

    @Override
    protected void initListeners() {
        if(pullRefreshLayout!=null){
            pullRefreshLayout.a(new OnRefreshLoadmoreListener() {
                @Override
                public void a(RefreshLayout refreshlayout) {
                    loadMore();
                }

                @Override
                public void b(RefreshLayout refreshlayout) {
                    loadData();
                }
            });
        }
    }

    private void loadMore(){
        OkGo.<CommonResponse<List<ContentInfo>>>b("http://common.api.example/api/search").a(new SearchParams(keyword,lastResultId)).a(new JsonCallback<CommonResponse<List<ContentInfo>>>()
        {
            @Override
            public void a(Response<CommonResponse<List<ContentInfo>>> response) {
                // The new items are appended only when both lists exist; if no first load has
                // succeeded, searchResults is null and the page is dropped.
                moreResults = response.a().data;
                if (searchResults!=null && moreResults!=null){
                    searchResults.addAll(moreResults);
                }
                if (searchAdapter!=null){
                    searchAdapter.notifyDataSetChanged();
                }
                // Example: appending ids 46 and 50 moves lastResultId from 45 to 50; an empty page
                // leaves it at 45, so the next request sends 45 again.
                if(searchResults!=null && !searchResults.isEmpty()){
                    lastResultId=searchResults.get(searchResults.size()-1).id;
                }
                if(pullRefreshLayout!=null){
                    pullRefreshLayout.m();
                }
            }

            @Override
            public void b(Response<CommonResponse<List<ContentInfo>>> response) {
                super.b(response);
                if(pullRefreshLayout!=null){
                    pullRefreshLayout.m();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing extra leaves keyword null; otherwise outer spaces are removed, so " tea "
        // becomes "tea".
        keyword=getIntent().getStringExtra("keyword");
        if (keyword!=null){
            keyword = keyword.trim();
        }
    }

    @Override
    protected void initViews() {
        mBack.setVisibility(View.VISIBLE);
        mRight.setVisibility(View.INVISIBLE);
        mTitle.setText(keyword);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    public void goBack(){
        finish();
    }
    private void showRequestFailure() {
        if(mRequestFailure!=null){
            mRequestFailure.setVisibility(View.VISIBLE);
        }
        if(pullRefreshLayout!=null){
            pullRefreshLayout.l();
        }
    }
}
