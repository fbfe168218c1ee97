/*
 * Pages a chapter list from the server using lastId as a cursor. Each successful page is appended
 * to contents, and its last item's id becomes the next lastId. Scrolling down to the bottom calls
 * loadData again, while loading and noMore block overlapping requests and any request after an
 * empty page. A click copies id into ori_id and opens the content.
 */
package cn.com.en8848.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.BookContentRecAdapter;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.BookListContentParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.utils.CommonUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 一本书（或一个分类）的章节列表：参数 book_cid（或 class_id）、last_id，
 * 滑到底部时以最后一章的 id 续取下一页；点章节打开内容页，行内可下载音频。
 */
public class BookItemFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView emptyTips;
    private BookContentRecAdapter adapter;
    private final List<ContentInfo> contents = new ArrayList<>();
    private String cid;
    /**
     * Paging cursor: starts from the last_id argument and moves to the last id of each page
     * received.
     */
    private int lastId;
    /**
     * True while a request is in flight; cleared on both success and error.
     */
    private boolean loading;
    /**
     * Set when a null or empty page arrives. Nothing clears it, so paging stops for good in this
     * fragment instance.
     */
    private boolean noMore;

    public static BookItemFragment newInstance(Bundle bundle) {
        BookItemFragment fragment = new BookItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_item;
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();
        // book_cid wins; class_id is used only when book_cid is absent.
        cid = args.getString("book_cid", args.getString("class_id"));
        // last_id arrives as a string and must parse as an int; a missing value means 0.
        lastId = Integer.parseInt(args.getString("last_id", "0"));
    }

    @Override
    protected void initViews() {
        // A repeated initViews call keeps the first adapter and the views it already found.
        if (adapter != null) {
            return;
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recy_book_item);
        emptyTips = (TextView) rootView.findViewById(R.id.tv_book_item_empty);
        adapter = new BookContentRecAdapter(getActivity(), contents);
        adapter.setOnItemClickListener(new BookContentRecAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object content, int position) {
                ContentInfo info = (ContentInfo) content;
                info.ori_id = info.id;
                CommonUtil.openContent(getActivity(), info);
            }

            @Override
            public void onItemLongClick(View view, Object content, int position) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Clearing first stops a repeated initListeners call from adding a second listener and
        // doubling the loads.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Loads only on a downward scroll that can go no further down.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadData();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        if (loading || noMore) {
            return;
        }
        loading = true;
        OkGo.<CommonResponse<List<ContentInfo>>>post("http://common.api.example/api/lists")
                .params(new BookListContentParams(lastId, cid))
                .execute(new JsonCallback<CommonResponse<List<ContentInfo>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<ContentInfo>>> response) {
                        loading = false;
                        List<ContentInfo> page = response.body().data;
                        if (page == null || page.isEmpty()) {
                            noMore = true;
                        } else {
                            contents.addAll(page);
                            // For example, a page with ids 120, 119, 118 sets lastId to 118 for
                            // the next request.
                            lastId = page.get(page.size() - 1).id;
                            adapter.notifyDataSetChanged();
                        }
                        if (emptyTips != null) {
                            // The empty tip shows only while nothing at all has loaded; an empty
                            // page after earlier data leaves it hidden.
                            emptyTips.setVisibility(contents.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<ContentInfo>>> response) {
                        super.onError(response);
                        // Resetting the flag lets the next scroll to the bottom retry; noMore is
                        // left unchanged.
                        loading = false;
                        showToast("章节加载失败，稍后重试");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Unregisters the adapter's play receiver when the fragment is destroyed.
            adapter.unregisterPlayReceiver();
        }
    }
}
