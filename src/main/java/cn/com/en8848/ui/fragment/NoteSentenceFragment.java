/*
 * Shows the sentences saved in the local LitePal store as a list with sticky headers. Tapping a
 * sentence opens the content it came from, and a long press deletes it after a confirmation
 * dialog. Loading is lazy: initView sets dataRequested, and selectBookType loads only once the
 * inherited userVisible flag is also set. Pull-to-refresh, the failure-view click and onResume
 * after the empty-view jump all call loadData again, which reads the whole table and, if rows
 * exist, rebuilds the adapter and decorations through onVisible. The views come from the matching
 * view injector and must be bound before initListeners or loadData runs.
 */
package cn.com.en8848.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.NoteSentenceHeaderAdapter;
import cn.com.en8848.model.AddSentenceInfo;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.GetStudyContentInfo;
import cn.com.en8848.ui.activity.NoteBookActivity;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.ui.widget.views.EmptyView;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.Toastutil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class NoteSentenceFragment extends LazyFragment{


    private NoteSentenceHeaderAdapter adapter;
    /**
     * Rows from the last load; the adapter is built over this same list, so a delete removes the
     * row from it before notifying the adapter.
     */
    private List<AddSentenceInfo> sentences;
    /**
     * Kept so the next onVisible can remove these decorations before adding new ones; without
     * that, every reload would stack another header and divider decoration.
     */
    private RecyclerView.ItemDecoration headersDecoration;
    private RecyclerView.ItemDecoration dividerDecoration;

    /**
     * Set when the user leaves through the empty view's button, so the table is read again on
     * resume and picks up sentences added in the meantime.
     */
    private boolean reloadOnResume;
    private boolean dataRequested = false;

    private List<GetStudyContentInfo> studyContents = new ArrayList<>();


    private final int pageSize = 10;
    RecyclerView recyclerView;
    EmptyView emptyView;
    TextView failureView;
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_note_word;
    }

    @Override
    protected void initView() {
        // Marks the view as ready. selectBookType loads at once if the fragment is already
        // visible; otherwise a later call made while userVisible is set does it.
        dataRequested = true;
        selectBookType();
    }

    @Override
    protected void initArguments() {
        getArguments();
    }

    @Override
    protected void initListeners() {

        // The empty view's button sends the user off to add sentences; the error-click callback
        // does nothing.
        emptyView.setErrorInfo("你还没有添加句子", "去添加", new EmptyView.OnJumpListener() {
            @Override
            public void onErrorClick() {

            }

            @Override
            public void onJumpClick() {
                // Both checks return quietly when the fragment is detached or hosted elsewhere,
                // because the content to open is read from NoteBookActivity.
                if (getActivity()==null)
                    return;
                if (!(getActivity() instanceof NoteBookActivity))
                    return;
                ContentInfo contentInfo=((NoteBookActivity) getActivity()).contentInfo;
                // Set before leaving, so onResume reloads the list on return.
                reloadOnResume=true;
                CommonUtil.openContentWithGuide(getActivity(),contentInfo,true);
            }
        });

    }

    @Override
    protected void loadData() {
        // A null result and an empty table both show the empty view; only rows reach onVisible.
        // Example: three saved sentences hide the empty view and build a three-item list.
        sentences = LitePal.findAll(AddSentenceInfo.class);
        if (sentences!=null) {
            if (sentences.size()==0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
                onVisible();
            }
        }else
            emptyView.setVisibility(View.VISIBLE);

        // Registered again on every load. Each pull reads the table through loadData and then
        // calls l on the layout.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
                refreshLayout.l();
            }
        });

    }
    private void onVisible() {
        // A new adapter and a new header decoration are made on every load, so the sticky headers
        // always index the current list.
        final NoteSentenceHeaderAdapter mAdapter = new NoteSentenceHeaderAdapter(getActivity(), sentences);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recyclerView.setAdapter(adapter = mAdapter);
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(getActivity());
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // Removing the previous decorations first leaves exactly one header and one divider
        // decoration on the list after repeated loads.
        if (headersDecoration != null)
            recyclerView.removeItemDecoration(headersDecoration);
        if (dividerDecoration != null)
            recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.addItemDecoration(headersDecoration = headersDecor);
        recyclerView.addItemDecoration(dividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        mAdapter.setOnItemClickListener(new NoteSentenceHeaderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Finds stored content whose ori_id equals the sentence's sourceId and opens the
                // first match; with no match the tap does nothing.
                List<ContentInfo> contentInfos = LitePal.where("ori_id=?", ((AddSentenceInfo) data).sourceId+"").find(ContentInfo.class);
                if (contentInfos != null && contentInfos.size()>0) {
                    CommonUtil.openContent(getActivity(), contentInfos.get(0));
                }
            }

            @Override
            public void onItemLongClick(View view, Object data, int position) {
                final AddSentenceInfo sentence = (AddSentenceInfo) data;
                confirmDelete(sentence);
            }
        });

        // The sticky header decoration caches header views, so a full data change such as a delete
        // must invalidate it, or stale headers stay drawn.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                LogUtil.error("updataUI","headersDecor");
                headersDecor.invalidateHeaders();
            }
        });

    }

    /**
     * The sentence leaves the shown list only after the database delete reports at least one
     * removed row; otherwise a toast reports the failure and the list is unchanged. The neutral
     * button only closes the dialog.
     */
    private void confirmDelete(final AddSentenceInfo sentence) {
        new AlertDialog.Builder(getActivity())
                .setTitle("确定要删除此句子吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (sentence!=null) {
                            if (deleteSentence(sentence)) {
                                sentences.remove(sentence);
                                adapter.notifyDataSetChanged();
                                // Once the last sentence is gone, the empty view is shown again.
                                if (sentences!=null && sentences.size()==0){
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toastutil.show(getActivity(), "删除失败");
                            }
                        }
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    private boolean deleteSentence(AddSentenceInfo sentence) {
        // Deletes every row with this sentenceId; a count of zero means nothing matched, and it is
        // reported as a failure.
        return LitePal.deleteAll(AddSentenceInfo.class, "sentenceId=?", sentence.sentenceId)>=1;
    }



    // Loads the data once, after the view is set up and the fragment is visible
    @Override
    public void selectBookType() {
        // dataRequested is cleared after the load, so later calls do nothing until initView sets
        // it again.
        if (dataRequested && userVisible) {
            loadData();
            dataRequested = false;
            Log.i("haha", "load data");
        }
    }

    /**
     * Reached from the failure view's click listener: hides that view, then reads the table again.
     */
    public void onInvisible() {
        hideFailureView();
        loadData();
    }

    private void hideFailureView() {
        if (failureView != null) {
            failureView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume)
            loadData();
        LogUtil.error("NoteSentenceFragment","onresume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
