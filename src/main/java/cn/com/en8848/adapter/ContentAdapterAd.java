/*
 * Feeds a RecyclerView of sentence rows, each with English and Chinese text, plus an optional
 * header and footer view, a text mode that can hide one language, and one highlighted row.
 * Selecting text in a row's English view starts a word lookup. showWordDialog inflates a fresh
 * dialog view, fetchWordDetail sends a tagged POST, and the reply fills that view's list with a
 * DialogWordDetailAdapter before showAddWordDialog shows it. The dialog's confirm button saves
 * wordDetail to notes, and the highlighted row's add button saves its sentence. Row clicks and
 * long clicks go to the listener from setItemClickListener, which must be set before any row is
 * tapped.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.http.callback.DialogCallbackForWord;
import cn.com.en8848.http.httpParams.WordDetailParams;
import cn.com.en8848.interf.TextPageSelectTextCallBack;
import cn.com.en8848.model.AddSentenceInfo;
import cn.com.en8848.model.AddWordInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.model.WordDetailInfo;
import cn.com.en8848.ui.activity.ContentActivity;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import cn.com.en8848.ui.widget.views.WordEditText;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.LoginUtils;
import cn.com.en8848.utils.SettingUtils;
import cn.com.en8848.utils.Toastutil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class ContentAdapterAd extends RecyclerView.Adapter {
    private Context context;
    /**
     * Chooses which texts bind shows. Values other than 0, 1 and 2 leave both views' visibility as
     * the holder last had it.
     */
    private int textMode;
    /**
     * When false no row is highlighted, whatever selectedPosition holds. setSelectedPosition sets
     * it and clearHighlight clears it.
     */
    private boolean highlightSelected;
    private List<RecInfo> recInfos;
    /**
     * Word data from the latest lookup reply. addWordToNotes and buildMeaning read it, so it must
     * be set before the add-word dialog's confirm button is used.
     */
    private WordDetailInfo wordDetail;
    private RecyclerView recyclerView;
    /**
     * List inside dialogView. It is replaced on every showWordDialog call and filled by the
     * request callback.
     */
    private RecyclerView dialogRecyclerView;

    /**
     * True from a word request's onStart to its onFinish, so a new lookup knows to cancel the one
     * still running.
     */
    private boolean requestPending;
    /**
     * Copied into every sentence saved to notes.
     */
    private int sourceId;
    /**
     * Last dialog built by showAddWordDialog. addWordToNotes and the cancel listener dismiss it.
     */
    private NiftyDialogBuilder dialogBuilder;
    private View dialogView;
    private DialogWordDetailAdapter dialogAdapter;

    private int selectedPosition;

    private View headerView, footerView;//头部视图和底部视图

    private MyViewHolder currentHolder;//当前item的holder




    public ContentAdapterAd(Context context, List<RecInfo> recInfos, RecyclerView recyclerView, int sourceId) {
        this.context = context;
        this.recInfos = recInfos;
        this.recyclerView = recyclerView;
        this.sourceId = sourceId;
    }

    public void cancelRequests() {
        // Uses the same "word" tag that fetchWordDetail puts on every lookup, so it stops any
        // lookup still in flight.
        OkGo.getInstance().cancelTag((Object) "word");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        if (headerView != null && viewType == 0) {
            viewHolder = new MyViewHolder(headerView);
        } else if (footerView != null && viewType == 2) {
            viewHolder = new MyViewHolder(footerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_content_item, parent, false);
            currentHolder = new MyViewHolder(view);
            viewHolder = currentHolder;
        }
        return viewHolder;
    }

    /**
     * Same steps as onCreateViewHolder, but returns the concrete MyViewHolder type.
     */
    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        if (headerView != null && viewType==0){
            viewHolder = new MyViewHolder(headerView);
        }else if (footerView != null && viewType == 2){
            viewHolder = new MyViewHolder(footerView);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_content_item, parent, false);
            currentHolder = new MyViewHolder(view);
            viewHolder = currentHolder;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 sentences and a footer, getItemCount is 6, so position 5 is type 2 and
        // positions 0 to 4 are type 1, or position 0 is type 0 when a header is set.
        if (headerView != null && position == 0){
            return 0;
        }
        if (footerView != null && position == getItemCount()-1){
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((MyViewHolder) holder, position);
    }

    /**
     * 添加headerview
     * @param headerView
     */
    public void addHeader(View headerView){
        this.headerView = headerView;
        notifyItemInserted(0);

    }

    public void addFooter(View footerView){
        this.footerView = footerView;
        // footerView is already set here, so getItemCount includes it and getItemCount()-1 is the
        // footer's own position.
        notifyItemInserted(getItemCount()-1);
    }

    //展示item数据
    public void bindItem(final MyViewHolder holder, final int position) {
        holder.bind(position);
        if (holder.itemView != null && (footerView == null || position != getItemCount()-1)){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, getRecInfo(position), position);
                }
            });//加上了点击事件

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClickListener.onItemLongClick(v, getRecInfo(position), position);
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });
        }

    }

    /**
     * Returns the sentence at this list index. It returns null for a null list, for an index at or
     * past the end, and for a null entry. A negative index is not checked, so callers must not
     * pass one.
     */
    public RecInfo getRecInfo(int position) {
        if (recInfos == null) {
            return null;
        }
        if (position >= recInfos.size()) {
            return null;
        }
        RecInfo recInfo = recInfos.get(position);
        if (recInfo == null) {
            return null;
        }
        return recInfo;
    }

    @Override
    public int getItemCount() {
        // Example: 10 sentences with a footer give 11. A null list gives 0 even when a footer is
        // set.
        int result = 0;
        if (footerView == null){
            result = recInfos == null ? 0 : recInfos.size();
        }else {
            result = recInfos == null ? 0 : recInfos.size() + 1;
        }
        return result;
    }

    //使高亮模式无效
    public void clearHighlight() {
        highlightSelected = false;
        // Rebinds every row so the old highlight colours and the add button are reset.
        notifyDataSetChanged();
    }

    //高亮正在播放的条目（位置即 recInfos 的下标，0 被头部占着）
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        highlightSelected = true;
        // bind compares selectedPosition with each row's stored position. Only the row whose
        // position equals it gets the highlight colour and the visible add button.
        notifyDataSetChanged();
    }

    //修改适配器中的TextMode
    public void setTextMode(int mode) {
        textMode = mode;
        // Rebinding is needed because visibility is applied only in bind.
        notifyDataSetChanged();
    }

    private OnRecycleViewItemClickListener itemClickListener;

    public void setItemClickListener(OnRecycleViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRecycleViewItemClickListener {
        void onItemClick(View view, Object obj, int position);

        void onItemLongClick(View view, Object obj, int position);
    }

    /**
     * Holds one row's views and the position it was last bound to. It also listens to the add
     * button, so a tap acts on the sentence at that stored position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private WordEditText englishView;

        private TextView chineseView;
        private ImageView addButton;
        /**
         * Overwritten on every bind, so onClick reads the row's current index.
         */
        private int position;


        public MyViewHolder(View itemView) {
            super(itemView);
            englishView = (WordEditText) itemView.findViewById(R.id.tv_entext);
            chineseView = (TextView) itemView.findViewById(R.id.tv_cntext);
            addButton = (ImageView) itemView.findViewById(R.id.iv_add_sentence);

            // findViewById returns null when the inflated view has no such id. The check stops the
            // listener from being set on a missing view.
            if (addButton != null) {
                addButton.setOnClickListener(this);
            }
        }


        public void bind(int pos) {
            position = pos;

            // Header and footer positions keep their own content, so nothing is bound to them.
            if ((headerView != null && pos==0)||(footerView != null && pos==getItemCount()-1)){
                return;
            }
            if (englishView == null || chineseView == null) {
                return;
            }

            // Long-press selection follows the stored setting each time the row is bound.
            englishView.setLongClick(SettingUtils.isLongClickEnabled());
            //英文不能直接编辑
            englishView.setKeyListener(null);
            //英文可选词的监听
            englishView.setTextpageSelectTextCallBack(new TextPageSelectTextCallBack() {
                @Override
                public void onTextSelected(String text) {
                    // Each selection starts a new dictionary lookup for the selected text.
                    showWordDialog(text);
                }

                @Override
                public void onSelectionCleared() {
                }
            });
            //设置英汉可见性：0 英汉，1 仅英文，2 仅中文
            switch (textMode) {
                case 0:
                    englishView.setVisibility(View.VISIBLE);
                    chineseView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    englishView.setVisibility(View.VISIBLE);
                    chineseView.setVisibility(View.GONE);
                    break;
                case 2:
                    englishView.setVisibility(View.GONE);
                    chineseView.setVisibility(View.VISIBLE);
                    break;
            }

            LogUtil.error("jjyy", "position"+position);
            if (recInfos != null) {
                // The holder's position is used directly as the recInfos index.
                RecInfo recInfo = recInfos.get(position);
                if (recInfo != null) {
                    englishView.setText(getEnglishText(recInfo));
                    chineseView.setText(getChineseText(recInfo));
                }
            }

            //高亮条目的改变
            if (highlightSelected && selectedPosition == position) {
                LogUtil.error("colortest", "red");
                addButton.setVisibility(View.VISIBLE);
                englishView.setTextColor(CommonUtil.getColor(R.color.global_bg));
                chineseView.setTextColor(CommonUtil.getColor(R.color.global_bg));
            } else {
                englishView.setTextColor(CommonUtil.getColor(R.color.home_text_color));
                chineseView.setTextColor(CommonUtil.getColor(R.color.home_text_color));
                addButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            // Adds the sentence only when the login check reports a logged-in user. The
            // not-logged-in branch does nothing.
            LoginUtils.getInstance(context).checkLogin(new LoginUtils.OnLoginStatusListener() {
                @Override
                public void onLoggedIn() {
                    RecInfo currentRecInfo = getRecInfo(position);
                    addSentenceToNotes(currentRecInfo);
                }

                @Override
                public void onNotLoggedIn() {

                }
            });

        }
    }

    private String getEnglishText(RecInfo recInfo) {
        return recInfo.entext;
    }

    private String getChineseText(RecInfo recInfo) {
        return recInfo.cntext;
    }

    //添加句子到笔记
    public void addSentenceToNotes(RecInfo recInfo) {
        AddSentenceInfo addSentenceInfo = new AddSentenceInfo();
        addSentenceInfo.cntext = recInfo.cntext;
        addSentenceInfo.entext = recInfo.entext;
        addSentenceInfo.sentenceId = recInfo.recId;
        addSentenceInfo.addTime = System.currentTimeMillis();
        addSentenceInfo.sourceId = sourceId;

        if (!CommonUtil.isSentenceAdded(addSentenceInfo)) {
            addSentenceInfo.save();
            if (addSentenceInfo.save()) {
                showToast("添加到笔记成功");
            } else {
                showToast("添加失败");
            }
        } else {
            showToast("已经添加过");
        }
    }

    //显示单词详解
    private void showWordDialog(final String word) {
        dialogView = View.inflate(context, R.layout.word_detail_dialog, null);
        dialogRecyclerView = (RecyclerView) dialogView.findViewById(R.id.recy_word_detail);

        String keyWord = "";

        // Null or empty text is passed on unchanged. Otherwise every period is removed, so "end."
        // is looked up as "end" and "U.S." as "US".
        if (word == null || word.isEmpty()) {
            keyWord = word;
        } else if (word.contains(".")) {
            keyWord = word.replace(".", "");
        } else {
            keyWord = word;
        }
        fetchWordDetail(keyWord);
    }

    //添加单词的弹窗
    private void showAddWordDialog() {
        dialogBuilder = NiftyDialogBuilder.a(context);
        dialogBuilder.a((CharSequence) "小e英语").b(CommonUtil.getColor(R.color.white)).a(CommonUtil.getColor(R.color.white)).b((CharSequence) null).a("#FFFFFFFF")
                .a(context.getResources().getDrawable(R.drawable.iv_home_play1)).d(700).a(Effectstype.Slidetop).c("添加生词").d("取消").a(true).a(dialogView, context)
                .a(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginUtils.getInstance(context).checkLogin(new LoginUtils.OnLoginStatusListener() {
                            @Override
                            public void onLoggedIn() {
                                addWordToNotes();
                            }

                            @Override
                            public void onNotLoggedIn() {

                            }
                        });
                    }
                }).b(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((ContentActivity) context).isDestroyed()) {
                    dialogBuilder.dismiss();
                }
            }
        }).show();
    }

    //添加生词到笔记中
    private void addWordToNotes() {
        AddWordInfo addWordInfo = new AddWordInfo();
        addWordInfo.word = wordDetail.word;
        if (!CommonUtil.isWordAdded(addWordInfo)) {

            addWordInfo.phonetic = wordDetail.phonetic;
            addWordInfo.mean = buildMeaning();
            addWordInfo.addTime = System.currentTimeMillis();
            // The first audio entry is used when there is one.
            addWordInfo.audio = (wordDetail.audio != null && !wordDetail.audio.isEmpty()) ? wordDetail.audio.get(0) : null;

            addWordInfo.save();
            // The toast reports the result of save().
            if (addWordInfo.save()) {
                showToast("添加单词成功");
            } else {
                showToast("添加单词失败");
            }

        } else {
            showToast("单词已添加过");
        }

        //收起dialog
        dialogBuilder.dismiss();
    }

    /**
     * Joins the meanings with "; " between entries and nothing after the last, so ["run", "go"]
     * gives "run; go". A null or empty list gives the fixed no-meaning text.
     */
    private String buildMeaning() {
        String mMeans = "";
        List<String> mean = wordDetail.mean;
        if (mean != null && mean.size() != 0) {
            for (int i = 0; i < mean.size(); i++) {
                if (i != mean.size() - 1) {
                    mMeans += mean.get(i) + "; ";
                } else {
                    mMeans += mean.get(i);
                }
            }
        } else {
            mMeans = "暂无释义";
        }
        return mMeans;
    }


    //okGo
    private void fetchWordDetail(String word) {
        if (requestPending) {
            OkGo.getInstance().cancelTag((Object) "word");
        }


        PostRequest request = OkGo.post("http://common.api.example/dict/desc");
        ((PostRequest) ((PostRequest) ((PostRequest) request.params(new WordDetailParams(word)))
                .tag((Object) "word")).cacheMode(CacheMode.IF_NONE_CACHE_REQUEST))
                .execute(new DialogCallbackForWord<CommonResponse<WordDetailInfo>>((ContentActivity) context) {
                    @Override
                    public void onSuccess(Response<CommonResponse<WordDetailInfo>> response) {
                        // A reply without data shows the server's message instead of a dialog.
                        wordDetail = response.body().data;
                        if (wordDetail != null) {
                            dialogAdapter = new DialogWordDetailAdapter(context, wordDetail);
                            // The layout manager must be set before setAdapter.
                            // DialogWordDetailAdapter installs its full-width span lookup in
                            // onAttachedToRecyclerView, and only when it finds a GridLayoutManager
                            // there.
                            GridLayoutManager manager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
                            dialogRecyclerView.setLayoutManager(manager);
                            dialogRecyclerView.setAdapter(dialogAdapter);
                            showAddWordDialog();
                        } else {
                            showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<WordDetailInfo>> response) {
                        showToast("请求网络失败，稍后重试...");
                    }

                    @Override
                    public void onCacheSuccess(Response<CommonResponse<WordDetailInfo>> response) {
                        wordDetail = response.body().data;
                        if (wordDetail != null) {
                            dialogAdapter = new DialogWordDetailAdapter(context, wordDetail);
                            GridLayoutManager manager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
                            dialogRecyclerView.setLayoutManager(manager);
                            dialogRecyclerView.setAdapter(dialogAdapter);
                            showAddWordDialog();
                        } else {
                            showToast("" + response.body().msg);
                        }
                    }

                    @Override
                    public void onStart(Request<CommonResponse<WordDetailInfo>, ? extends Request> request) {
                        // These two flags bracket the request, so the next fetchWordDetail call
                        // knows whether to cancel.
                        requestPending = true;
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        requestPending = false;
                        super.onFinish();
                    }
                });

    }

    private void showToast(String content) {
        if (context != null) {
            Toastutil.show(context, content);
        }
    }
}
