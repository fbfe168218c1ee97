/*
 * Shows the words saved in the local LitePal store as a list with sticky headers. A tap opens the
 * word's detail screen, and a long press deletes the word after a confirmation dialog. Loading is
 * lazy: initView sets dataRequested, and selectBookType loads only once the inherited userVisible
 * flag is also set. Pull-to-refresh, the failure-view click and onResume after the empty-view jump
 * each call loadData, which reads the whole table and rebuilds the list through onVisible when
 * rows exist. The views are bound by the matching view injector and must exist before
 * initListeners and loadData run.
 */
package cn.com.en8848.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.NoteWordHeaderAdapter;
import cn.com.en8848.model.AddWordInfo;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.GetStudyContentInfo;
import cn.com.en8848.ui.activity.NoteBookActivity;
import cn.com.en8848.ui.activity.WordsDetailActivity;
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

public class NoteWordFragment extends LazyFragment{


    private NoteWordHeaderAdapter adapter;
    /**
     * Rows from the last load; the adapter is built over this list, so deletes are made on it
     * before the adapter is notified.
     */
    private List<AddWordInfo> words;

    /**
     * Set when the user leaves through the empty view's button, so onResume reads the table again
     * and shows words added meanwhile.
     */
    private boolean reloadOnResume;
    private boolean dataRequested = false;

    private List<GetStudyContentInfo> studyContents = new ArrayList<>();

    /**
     * The previous decorations are kept so onVisible can remove them before adding new ones,
     * leaving one of each on the list.
     */
    private StickyRecyclerHeadersDecoration headersDecoration;
    private RecyclerView.ItemDecoration dividerDecoration;


    private final int pageSize = 10;
    RecyclerView recyclerView;
    TextView failureView;
    SmartRefreshLayout refreshLayout;
    EmptyView emptyView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_note_word;
    }

    @Override
    protected void initView() {
        // Marks the view as ready; the load happens now only if the fragment is already visible.
        dataRequested = true;
        selectBookType();
    }

    @Override
    protected void initArguments() {
        getArguments();
    }

    @Override
    protected void initListeners() {

        // The refresh listener is set once here. Each pull reloads the table and then calls l on
        // the layout.
        if (refreshLayout!=null)
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    loadData();
                    refreshLayout.l();
                }
            });

        // The empty view's button sends the user off to add words; its error-click callback is
        // empty.
        emptyView.setErrorInfo("你还没有添加单词", "去添加", new EmptyView.OnJumpListener() {
            @Override
            public void onErrorClick() {
            }

            @Override
            public void onJumpClick() {
                // Returns quietly when the fragment is detached or not inside NoteBookActivity,
                // because the content to open is taken from that activity.
                if (getActivity()==null)
                    return;
                if (!(getActivity() instanceof NoteBookActivity))
                    return;
                ContentInfo contentInfo=((NoteBookActivity) getActivity()).contentInfo;
                // Set before leaving, so the list is reloaded when the fragment resumes.
                reloadOnResume=true;
                CommonUtil.openContentWithGuide(getActivity(),contentInfo,true);
            }
        });

    }

    @Override
    protected void loadData() {
        // A null result and an empty table both show the empty view; only a non-empty result
        // reaches onVisible. Example: five saved words hide the empty view and build a five-item
        // list.
        words = LitePal.findAll(AddWordInfo.class);
        if (words!=null){
            if (words.size()==0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
                onVisible();
            }

        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    private void onVisible() {
        // A fresh adapter and a fresh header decoration are built on every load, so the headers
        // are computed over the current list.
        final NoteWordHeaderAdapter mAdapter = new NoteWordHeaderAdapter(getActivity(), words);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        recyclerView.setAdapter(adapter = mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (headersDecoration != null)
            recyclerView.removeItemDecoration(headersDecoration);
        if (dividerDecoration != null)
            recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.addItemDecoration(headersDecoration = headersDecor);
        recyclerView.addItemDecoration(dividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        mAdapter.setOnItemClickListener(new NoteWordHeaderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                AddWordInfo addWordInfo = (AddWordInfo) data;
                // Items without a mean value do nothing when tapped. The detail screen looks the
                // word up by the extra "word".
                if (addWordInfo != null && addWordInfo.mean != null) {
                    String word = addWordInfo.word;
                    Intent intent = new Intent(getActivity(), WordsDetailActivity.class);
                    intent.putExtra("word", word);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, Object data, int position) {
                final AddWordInfo word = (AddWordInfo) data;
                confirmDelete(word);
            }
        });

        // The header decoration caches header views, so after notifyDataSetChanged it must be
        // invalidated, or old headers stay on screen.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                LogUtil.error("updataUI","headersDecor");
                headersDecor.invalidateHeaders();
            }
        });

    }

    /**
     * The word leaves the shown list only after the database reports at least one deleted row;
     * otherwise a toast reports the failure. The neutral button only closes the dialog.
     */
    private void confirmDelete(final AddWordInfo word) {
        new AlertDialog.Builder(getActivity())
                .setTitle("确定要删除此单词吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (word!=null) {
                            if (deleteWord(word)) {
                                // Walks backwards so that removing index i does not shift entries
                                // still to be checked. It drops every entry that is this object or
                                // has the same word text, matching the database delete. Example:
                                // for [apple, pear, apple], deleting apple removes index 2 and
                                // then index 0, leaving [pear].
                                for (int i = words.size() - 1; i >= 0; i--) {
                                    AddWordInfo w = words.get(i);
                                    if (w == word || (w != null && w.word != null && w.word.equals(word.word)))
                                        words.remove(i);
                                }
                                adapter.notifyDataSetChanged();
                                // When the last word is gone, the empty view is shown again.
                                if (words!=null && words.size()==0){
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

    private boolean deleteWord(AddWordInfo word) {
        // Deletes by word text, so all stored rows of the same word go at once; zero deleted rows
        // is reported as a failure.
        return LitePal.deleteAll(AddWordInfo.class, "word=?", word.word)>=1;
    }



    // Loads the data once, after the view is set up and the fragment is visible
    @Override
    public void selectBookType() {
        // dataRequested is cleared after loading, so further calls do nothing until initView sets
        // it again.
        if (dataRequested && userVisible) {
            loadData();
            dataRequested = false;
            Log.i("haha", "load data");
        }
    }

    /**
     * Reached from the failure view's click listener: hides that view and reloads the words.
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
        LogUtil.error("NoteWordFragment","onresume");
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
