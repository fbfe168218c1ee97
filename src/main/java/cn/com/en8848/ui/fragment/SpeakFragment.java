/*
 * Shows a lesson's lyric lines as a scrolling list that an adapter evaluates, built either from
 * records stored earlier or from a freshly downloaded lyric file. readArguments copies the
 * ContentInfo and its URLs into fields. loadData then takes the stored path through setupAdapter,
 * or the download path through downloadLrc, whose callback turns each parsed line into a saved
 * RecInfo via addLrcLine and createRecInfo before wiring the same kind of adapter.
 * scrollToPosition aligns a chosen row to the top, sharing pendingScroll, targetPosition and
 * smoothScroll with the scroll listener that finishes moves to rows below the screen. When the
 * view is destroyed, the adapter saves its state under the content id and is released.
 */
package cn.com.en8848.ui.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.SpeakFragmentAdapter;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.LrcItem;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.ui.activity.SpeakActivity;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.LrcParser;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SpeakFragment extends BaseFragment {
    RecyclerView recyclerView;
    TextView failureTips;
    CircleProgressBar progressBar;
    /**
     * Null until a list is built; scrollToPosition, notifyAdapterDelayed and onDestroyView all
     * skip their work while it is null.
     */
    public SpeakFragmentAdapter adapter;
    private String lrcUrl;
    private String mp3Url;
    private ContentInfo contentInfo;
    /**
     * Taken from ori_id; it names the lyric file, keys the stored lookup and the adapter's saved
     * state, and feeds nothing else.
     */
    private int contentId;
    /**
     * One RecInfo per lyric line in file order; created lazily in createRecInfo, or replaced by
     * the stored list in loadData.
     */
    private List<RecInfo> recInfos;
    private boolean lrcLoaded;
    /**
     * Host activity cast in onCreateView; its evaluator goes to every adapter built here.
     */
    private SpeakActivity activity2;
    private LinearLayoutManager layoutManager;

    /**
     * 目标项在可见区域之下时，滚动后需再次对齐到顶部
     */
    private boolean pendingScroll;
    /**
     * Row index from the last accepted scrollToPosition call, read by the listener to finish a
     * pending alignment.
     */
    private int targetPosition;
    /**
     * Chooses smoothScrollBy or scrollBy for alignment; set on every scrollToPosition call, even
     * ones rejected as out of range.
     */
    private boolean smoothScroll;
    /**
     * Passed to the adapter, including from inside the download callback, where this would be the
     * callback object.
     */
    private SpeakFragment self;

    public static SpeakFragment newInstance(Bundle bundle) {
        SpeakFragment fragment = new SpeakFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_speak;
    }

    @Override
    protected void initViews() {
        self = this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws ClassCastException if any other activity hosts this fragment.
        activity2 = (SpeakActivity) getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void readArguments() {
        // Without a ContentInfo under "content_info", every field below keeps its default and
        // loadData returns at once.
        contentInfo = (ContentInfo) getArguments().getSerializable("content_info");
        if (contentInfo != null) {
            contentId = contentInfo.ori_id;
            lrcUrl = contentInfo.mp3lrc;
            mp3Url = contentInfo.mp3url;
            LogUtil.error("pageContinue__", "contentId*****:" + contentInfo.id);
            LogUtil.error("pageContinue__", "mp3_url*****:" + contentInfo.mp3url);
            LogUtil.error("pageContinue__", "lrc_url*****:" + contentInfo.mp3lrc);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        if (contentInfo == null) {
            LogUtil.error("TTTT", "contentInfo == null");
            return;
        }
        // Stored path: reloads the saved ContentInfo by contentId and shows its RecInfo list; if
        // either lookup gives null, no adapter is built.
        if (CommonUtil.isContentSaved(contentInfo)) {
            LogUtil.error("TTTT", "here1");
            ContentInfo contentInfo = CommonUtil.findContentInfo(contentId);
            if (contentInfo != null) {
                recInfos = contentInfo.getQueryRecInfoList();
                if (recInfos != null) {
                    setupAdapter();
                }
            }
        } else {
            // For example, contentId 42 gives "42.lrc". No download starts when lrcUrl is null or
            // a file by that name exists, and the list then stays empty.
            String renameFile = contentId + ".lrc";
            File file = new File(renameFile);
            if (lrcUrl != null && !file.exists()) {
                showProgress();
                downloadLrc(lrcUrl, renameFile);
                LogUtil.error("TTTT", "here2");
            }
        }
    }

    /**
     * The refresh runs 300 ms later on the main thread, after the setup code that called this has
     * returned; it reads the adapter field at that moment.
     */
    private void notifyAdapterDelayed() {
        if (adapter != null) {
            CommonUtil.postDelayedOnMainThread(new Runnable() {
                @Override
                public void run() {
                    adapter.refresh();
                }
            }, 300);
        }
    }

    /**
     * Wired to the failure text. It shows progress, hides the tip and downloads again without
     * checking for an existing file.
     */
    public void reloadLrc() {
        String renameFile = contentId + ".lrc";
        showProgress();
        hideFailureTips();
        downloadLrc(lrcUrl, renameFile);
    }

    private void showFailureTips() {
        if (failureTips != null) {
            failureTips.setVisibility(View.VISIBLE);
        }
    }

    private void hideFailureTips() {
        if (failureTips != null) {
            failureTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Saves the download as dir + fileName on external storage. A null or empty url returns at
     * once, leaving the progress bar and tip as they were.
     */
    private void downloadLrc(String url, final String fileName) {
        final String dir = Environment.getExternalStorageDirectory() + "/studyapp/lrc/";
        LogUtil.error("downloadLrc", "path1:" + dir);
        if (url != null && !url.isEmpty()) {
            OkGo.a(url)
                    .a(new FileCallback(dir, fileName) {
                        @Override
                        public void a(Response<File> response) {
                            File file = new File(dir, fileName);
                            FileInputStream in = null;
                            try {
                                in = new FileInputStream(file);
                                List<LrcItem> list = new LrcParser().parse(in).infos;
                                for (LrcItem item : list) {
                                    String value = item.value;
                                    long time = item.time;
                                    SpeakFragment.this.addLrcLine(value, time, list.indexOf(item));
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                LogUtil.error("downloadLrc", e);
                                hideProgress();
                                showFailureTips();
                                return;
                            } finally {
                                if (in != null) {
                                    try {
                                        in.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }

                            // Reached only when the file was read and parsed.
                            adapter = new SpeakFragmentAdapter(self, recInfos, recyclerView, activity2.evaluator, contentId);
                            // Same wiring as setupAdapter, plus hiding progress. If recyclerView
                            // is null, the adapter exists but is never attached and progress stays
                            // visible.
                            layoutManager = new LinearLayoutManager(getContext());
                            if (recyclerView != null) {
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(adapter);
                                recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                                recyclerView.addOnScrollListener(new RecyclerViewListener());
                                hideProgress();
                                lrcLoaded = true;
                                notifyAdapterDelayed();
                            }
                        }

                        @Override
                        public void b(Response<File> response) {
                            super.b(response);
                            hideProgress();
                            showFailureTips();
                        }
                    });
        }
    }

    private void addLrcLine(String value, long time, int index) {
        createRecInfo(value, time, index);
    }

    /**
     * Builds, saves and collects one RecInfo per lyric line, splitting its text into English and
     * Chinese.
     */
    private void createRecInfo(String check, long time, int index) {
        LogUtil.error("lrcT", check);
        String enText = null;
        String chText = null;
        StringBuffer en = new StringBuffer();
        StringBuffer ch = new StringBuffer();
        // Two lines after trimming are read as English then Chinese: "Hello\n你好" gives en "Hello"
        // and ch "你好". One line or three or more go to the character scan below.
        String[] split = check.trim().split("\n");
        if (split.length != 2) {
            // Otherwise, English is every character before the first one for which isHanChar
            // is true or which is '·', with '●' dropped. Chinese is the rest, without a leading
            // '·'. Example: "Hi●·你好" gives en "Hi" and ch "你好". If no such character occurs,
            // chText stays null.
            for (int i = 0; i < check.length(); i++) {
                char c = check.charAt(i);
                if (isHanChar(c) || c == '·') {
                    if (check.substring(i).charAt(0) == '·') {
                        chText = check.substring(i).substring(1);
                    } else {
                        chText = check.substring(i);
                    }
                    break;
                }
                if (c != '●') {
                    en.append(c);
                }
            }
            enText = en.toString();
        } else {
            enText = split[0];
            chText = split[1];
            LogUtil.error("lrcT", "en:" + enText);
            LogUtil.error("lrcT", "cn:" + chText);
        }
        // Both start and time get the line's timestamp.
        RecInfo recInfo = new RecInfo();
        recInfo.entext = enText;
        recInfo.cntext = chText;
        recInfo.start = time;
        recInfo.time = time;
        recInfo.mp3_url = mp3Url;
        // lessonId is mp3Url without its first 10 and last 4 characters: "0123456789abc.mp3" gives
        // "abc", and index 3 then hashes "abc3". A URL shorter than 14 characters throws
        // StringIndexOutOfBoundsException.
        String lessonId = mp3Url.substring(10, mp3Url.length() - 4);
        recInfo.recId = CommonUtil.hash(lessonId + index);
        if (recInfos == null) {
            recInfos = new ArrayList<>();
        }
        // Persisted first, then appended to the ContentInfo's own list and to recInfos, which the
        // adapter is built from.
        recInfo.save();
        contentInfo.getRecInfoList().add(recInfo);
        recInfos.add(recInfo);
        LogUtil.error("downloadLrc", "value:en:" + en.toString());
        LogUtil.error("downloadLrc", "value:cn:" + ch.toString());
        LogUtil.error("downloadLrc", "value:time:" + time);
        LogUtil.error("downloadLrc", "value:recId:" + recInfo.recId);
    }


    /**
     * '·' (U+00B7) lies in Latin-1 Supplement, outside these blocks, so createRecInfo tests for it
     * separately. Fullwidth punctuation such as '，' counts as Han here.
     */
    public static boolean isHanChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * True when the char needs more than one UTF-8 byte, so any non-ASCII char counts: 'a' is 1
     * byte and gives false, 'é' is 2 and gives true. Java requires UTF-8 support, so the catch is
     * not reached.
     */
    public static boolean isChineseChar(char c) {
        boolean returnValue = false;
        try {
            if (String.valueOf(c).getBytes("UTF-8").length > 1) {
                returnValue = true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Stored-path wiring. It needs activity2 for the evaluator and does nothing without it. Each
     * call adds one more divider and scroll listener.
     */
    private void setupAdapter() {
        if (activity2 != null) {
            adapter = new SpeakFragmentAdapter(self, recInfos, recyclerView, activity2.evaluator, contentId);
            layoutManager = new LinearLayoutManager(getContext());
            if (recyclerView != null) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                recyclerView.addOnScrollListener(new RecyclerViewListener());
                lrcLoaded = true;
                notifyAdapterDelayed();
            }
        }
    }

    /**
     * 滚到指定位置
     *
     * @param position
     * @param smooth   是否平滑滚动
     */
    public void scrollToPosition(int position, boolean smooth) {
        this.smoothScroll = smooth;
        if (adapter == null || recyclerView == null) {
            return;
        }
        if (position < 0 || position >= adapter.getItemCount()) {
            Log.e("SCROLL_TAG", "超出范围了");
            return;
        }
        targetPosition = position;
        // With rows 3 to 8 visible: position 2 scrolls until row 2 shows; 5 scrolls by the top of
        // child 5 - 3 = 2, bringing it to the top; 12 scrolls until row 12 shows and leaves the
        // final alignment to the listener.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项在当前显示的ItemView能看到的项中(可见的项)最后一个的前面时
            int movePosition = position - firstItem;
            final int top = recyclerView.getChildAt(movePosition).getTop();
            if (smoothScroll) {
                recyclerView.smoothScrollBy(0, top);
            } else {
                recyclerView.scrollBy(0, top);
            }
        } else {
            recyclerView.smoothScrollToPosition(position);
            // Read and cleared by the next onScrolled call.
            pendingScroll = true;
        }
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Releases CommonUtil's shared resources before the base teardown.
        CommonUtil.release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.error("ccc", "onDestroyView！" + contentId);
        if (adapter != null) {
            // State is saved under the content id as text, before release.
            adapter.saveState(String.valueOf(contentId));
            adapter.release();
        }
    }

    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            if (pendingScroll) {
                // Cleared first, so the alignment scroll below cannot trigger another alignment
                // from its own onScrolled.
                pendingScroll = false;
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                // If the target is still off screen at this first scroll event, n falls outside
                // the children and no alignment happens.
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    final int top = recyclerView.getChildAt(n).getTop();
                    if (smoothScroll) {
                        recyclerView.smoothScrollBy(0, top);
                    } else {
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        }

    }
}
