/*
 * Binds a RecyclerView list of ContentInfo chapters and runs their audio downloads. Each row shows
 * a cleaned title, the pclassname, a playing or last-position marker for the item whose id equals
 * playingId, and download icons and progress driven by down_state (0 idle, 1 downloading, 2
 * downloaded). A tap on the download area starts an OkGo download tagged with the row position, or
 * cancels the running one. For items not stored under their ori_id, the mp3 and lyrics download
 * side by side, and each lyric line is then saved as a RecInfo. A receiver registered in the
 * constructor moves the marker, so unregisterPlayReceiver must be called when the list is dropped.
 */
package cn.com.en8848.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.global.Constants;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.LrcItem;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.LrcParser;
import cn.com.en8848.utils.MediaUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.Toastutil;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**课程章节列表adapter*/
public class BookContentRecAdapter extends BaseRecyclerAdapter {

    /**
     * Set through setOnItemClickListener; when it is null at bind time the row gets no click or
     * long-click handler at all.
     */
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context context;
    private List<ContentInfo> contentList;
    /**
     * True only after registerReceiver succeeded; it keeps unregisterPlayReceiver from
     * unregistering twice or unregistering a receiver that was never registered.
     */
    private boolean receiverRegistered;

    /**
     * Created once per adapter; it listens for the three actions added to the filter in the
     * constructor.
     */
    private final ShowPlayingPositionReceiver playReceiver;
    /**
     * Id of the ContentInfo whose row shows the playing animation or the last-position icon; it
     * starts from the saved last_play_id and changes through the receiver and setPlayingId.
     */
    private int playingId;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int i, boolean isItem) {
        // The cast holds because both holder factories below build ViewHolderContent.
        bindContentItem((ViewHolderContent) h, i, isItem);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Wraps a view that is already inflated, without inflating book_content_item.
        return newViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return inflateViewHolder(parent, viewType, isItem);
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty.
        return contentList == null ? 0 : contentList.size();
    }

    public BookContentRecAdapter(Context context, List<ContentInfo> contentList) {
        this.context = context;
        this.contentList = contentList;

        // These action strings must match the cases in ShowPlayingPositionReceiver.onReceive, or
        // the receiver never sees them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.en8848.change.home.palying.ui");
        filter.addAction("cn.com.en8848.change.home.stop.palying.anim");
        filter.addAction("cn.com.en8848.change.home.stop.showposition.anim");

        playReceiver = new ShowPlayingPositionReceiver();

        // Any exception from registration is swallowed and leaves receiverRegistered false, so
        // unregisterPlayReceiver then does nothing.
        try {
            if (this.context != null && !receiverRegistered) {
                this.context.registerReceiver(playReceiver, filter);
                receiverRegistered = true;
            }
        } catch (Exception e) {
        }

        //读取sp,获取上次播放位置
        if (this.context != null) {
            // 0 is used when nothing was saved; with a null context playingId keeps the int
            // default 0.
            playingId = SharedPrefUtil.getInt2(this.context, "last_play_id", 0);
        }
    }

    /**
     * 去注册receiver
     */
    public void unregisterPlayReceiver() {
        //去注册播放receiver
        if (context != null && receiverRegistered) {
            // Call this when the list is torn down; until then the receiver stays registered with
            // the context.
            context.unregisterReceiver(playReceiver);
            receiverRegistered = false;
        }
    }

    public ViewHolderContent newViewHolder(View view) {
        return new ViewHolderContent(view);
    }

    public ViewHolderContent inflateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.book_content_item, parent, false);
        return new ViewHolderContent(view);
    }

    public void bindContentItem(final ViewHolderContent h, final int position, boolean isItem) {
        final ContentInfo info = contentList.get(position);
        // Recording which item this holder now shows lets the async download callbacks skip view
        // updates once the holder has been reused for another row.
        h.boundInfo = info;
        if (info.title != null) {
            String title = info.title;
            String classname = info.classname;

            LogUtil.error("title@@", title);
            LogUtil.error("title@@", "" + classname);

            //有可能没有classname
            if (classname != null) {
                // Example: title "Unit1: Hello" with classname "Unit1" becomes ": Hello" here and
                // " Hello" after the colon removal below; the leading space is kept.
                title = title.replace(classname, "");
            }
            if (title.contains(":")) {
                title = title.replace(":", "");
            }
            // The full-width colon is removed as well as the ASCII one.
            if(title.contains("：")){
                title = title.replace("：", "");
            }
            h.titleView.setText("" + title);

            //占位显示播放动画
            if (info.id == playingId) {
                // While the shared player is playing, the frame animation runs; otherwise the
                // animation is stopped and the static last-position image is shown in its place.
                if (MediaUtil.getInstance().getPlayer() != null && MediaUtil.getInstance().getPlayer().isPlaying()) {
                    h.playAnimView.setVisibility(View.VISIBLE);
                    h.playAnimView.setBackgroundResource(R.drawable.playing_anim);
                    // The background must be set to playing_anim first so this cast to
                    // AnimationDrawable succeeds.
                    AnimationDrawable playingAnim = (AnimationDrawable) h.playAnimView.getBackground();
                    playingAnim.start();
                    LogUtil.error("tbno", "正在播放");
                } else {
                    h.playAnimView.setVisibility(View.VISIBLE);
                    h.playAnimView.setBackgroundResource(R.drawable.playing_anim);
                    AnimationDrawable playingAnim = (AnimationDrawable) h.playAnimView.getBackground();
                    if (playingAnim != null && playingAnim.isRunning()) {
                        playingAnim.stop();
                    }
                    // Setting a new background afterwards replaces the animation drawable with the
                    // plain last-position icon.
                    h.playAnimView.setBackgroundResource(R.drawable.iv_last_pos);
                }
            } else {
                h.playAnimView.setVisibility(View.GONE);
            }
        }
        h.catView.setText(info.pclassname);

        //根据下载状态显示下载图标
        if (CommonUtil.hasNativeMp3(info)) {
            // The icons follow hasNativeMp3, whatever down_state says.
            setDownloadState(h.downIcon, h.cacheIcon, true);
        } else {
            setDownloadState(h.downIcon, h.cacheIcon, false);
        }

        //显示下载进度条
        if (info.down_state == 1) {//1开始下载
            // Only state 1 shows the progress row; INVISIBLE keeps its space so the row height
            // does not change.
            h.progressContainer.setVisibility(View.VISIBLE);
        } else {
            h.progressContainer.setVisibility(View.INVISIBLE);
        }

        if (itemClickListener != null) {
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While a download runs, a tap cancels it by its position tag instead of
                    // opening the item; the bar is reset to 0 here, while down_state is left to
                    // the download callbacks.
                    if (info.down_state == 1) {
                        //停止下载
                        OkGo.getInstance().cancelTag(position);
                        h.progressContainer.setVisibility(View.INVISIBLE);
                        h.progressBar.setProgress(0);
                    } else {
                        itemClickListener.onItemClick(v, info, position);
                    }
                }
            });
            h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no click follows it.
                    itemClickListener.onItemLongClick(v, info, position);
                    return true;
                }
            });
        }

        h.downLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three paths: an mp3 already on disk only shows a toast; an item stored under its
                // ori_id downloads through its stored record; anything else goes through
                // startMp3Download, which also fetches lyrics.
                if (CommonUtil.hasNativeMp3(info)) {//先判断本地是否有mp3
                    Toastutil.show(context, "您已经下载过啦~");
                } else {//网络下载mp3
                    if (CommonUtil.isContentSavedByOriId(info)) {
                        startDownloadItem(info, position, h);
                    } else {
                        startMp3Download(info, position, h);
                    }
                }
            }
        });
    }

    /**
     * Downloads the mp3 for the stored record found by ori_id and keeps down_state in step on that
     * record and on the displayed item; nothing happens when no record is found. State 1 cancels
     * the transfer tagged with position, 2 only shows a toast, and any other state starts a
     * download; only state 0 is set to 1 and shows the progress row up front.
     */
    private void startDownloadItem(ContentInfo contentInfo, final int position,
                                   final ViewHolderContent h) {
        final ContentInfo local = CommonUtil.findContentWithMp3ByOriId(contentInfo.id);

        if (local != null) {
            //点击后的逻辑应该是正在下载时就停止
            if (local.down_state == 1) {//正在下载
                //停止下载
                OkGo.getInstance().cancelTag(position);
                h.progressContainer.setVisibility(View.INVISIBLE);
                h.progressBar.setProgress(0);
            } else if (local.down_state == 2) {
                Toastutil.show(context, "您已经下载过啦~");
            } else {//未下载状态，准备开始下载
                if (local.down_state == 0)//从头开始下载，初始化值
                {
                    local.down_state = 1;//设置下载状态为1、开始
                    contentInfo.down_state = 1;//设置下载状态为1、开始下载
                    h.progressContainer.setVisibility(View.VISIBLE);
                }

                // Nothing is downloaded when the mp3 directory is empty.
                String downMp3 = Constants.mp3Directory;

                if (!TextUtils.isEmpty(downMp3)) {
                    LogUtil.error("downMp3", downMp3);
                    String mp3url = local.mp3url;
                    // Example: an mp3url ending in "/audio/u1.mp3" gives fileName "u1.mp3", and
                    // nativeUrl is the directory string followed by "u1.mp3".
                    final String fileName = mp3url.substring(mp3url.lastIndexOf('/') + 1);
                    final String nativeUrl = downMp3 + fileName;

                    if (mp3url.isEmpty()) {
                        Toastutil.show(context, "获取地址失败，稍后重试~");
                    } else {
                        // The request is tagged with the row position, which is what
                        // cancelTag(position) in the click handlers cancels.
                        OkGo.<File>get(local.mp3url)
                                .tag(position)
                                .execute(new FileCallback(downMp3, fileName) {
                                    @Override
                                    public void downloadProgress(Progress p) {
                                        super.downloadProgress(p);
                                        // fraction runs from 0 to 1; 0.427 becomes 42 after
                                        // multiplying by 100 and the int cast.
                                        h.progressBar.setProgress((int) (p.fraction * 100));
                                        local.down_state = 1;//设置下载状态为1、开始下载
                                        contentInfo.down_state = 1;
                                    }

                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        //下载完成，设置参数
                                        local.native_mp3url = nativeUrl;
                                        // On success both copies become 2, and the stored record
                                        // is written back through update with the new local path.
                                        local.down_state = 2;//设置下载状态为2、已经下载
                                        contentInfo.down_state = 2;
                                        local.update(local.id);

                                        h.progressContainer.setVisibility(View.INVISIBLE);
                                        setDownloadState(h.downIcon, h.cacheIcon, true);
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        //失败
                                        h.progressContainer.setVisibility(View.INVISIBLE);

                                        //暂停保证状态是重置状态
                                        local.down_state = 0;
                                        // On failure both copies go back to 0, so the next tap
                                        // starts over.
                                        contentInfo.down_state = 0;
                                    }
                                });
                    }
                }
            }
        }

    }

    /**
     * Downloads the mp3 and, when mp3lrc is set, the lyrics in parallel. The row is marked done
     * only inside parseLrcFile, once the mp3 has succeeded and the lyrics are finished or absent.
     */
    private void startMp3Download(final ContentInfo contentInfo, final int position,
                                  final ViewHolderContent h) {
        //点击后的逻辑应该是正在下载时就停止
        if (contentInfo.down_state == 1) {//正在下载
            //停止下载
            OkGo.getInstance().cancelTag(position);
            h.progressContainer.setVisibility(View.INVISIBLE);
            h.progressBar.setProgress(0);
        } else if (contentInfo.down_state == 2) {
            Toastutil.show(context, "您已经下载过啦~");
        } else {//未下载状态，准备开始下载
            // Any state other than 1 or 2 starts a download, but only state 0 is moved to 1 and
            // shows the progress row at once.
            if (contentInfo.down_state == 0)//从头开始下载，初始化值
            {
                contentInfo.down_state = 1;//设置下载状态为1、开始下载
                h.progressContainer.setVisibility(View.VISIBLE);
            }

            String downMp3 = Constants.mp3Directory;

            if (!TextUtils.isEmpty(downMp3)) {
                LogUtil.error("downMp3", downMp3);
                String mp3url = contentInfo.mp3url;
                // The last path segment of the URL names the local file.
                final String fileName = mp3url.substring(mp3url.lastIndexOf('/') + 1);
                final String nativeUrl = downMp3 + fileName;

                // An empty URL puts the row back to state 0 and hides the progress row, so the
                // next tap can try again.
                if (mp3url.isEmpty()) {
                    Toastutil.show(context, "获取地址失败，稍后重试~");
                    contentInfo.down_state = 0;
                    h.progressContainer.setVisibility(View.INVISIBLE);
                } else {
                    // Each download's own flags: [0] the mp3, [1] the lyrics. Both must be true
                    // before parseLrcFile marks the item downloaded; whichever finishes second does it.
                    final boolean[] done = new boolean[2];
                    //OkGo下载mp3
                    OkGo.<File>get(contentInfo.mp3url)
                            .tag(position)
                            .execute(new FileCallback(downMp3, fileName) {
                                @Override
                                public void downloadProgress(Progress p) {
                                    super.downloadProgress(p);
                                    // Progress is drawn only while the holder still shows this
                                    // item; the state is updated either way.
                                    if (h.boundInfo == contentInfo) {
                                        h.progressBar.setProgress((int) (p.fraction * 100));
                                    }
                                    contentInfo.down_state = 1;//设置下载状态为1、开始下载
                                }

                                @Override
                                public void onSuccess(Response<File> response) {
                                    // The flag array is shared with the lyrics callbacks;
                                    // parseLrcFile goes on only once both flags are true.
                                    done[0] = true;

                                    //解析歌词
                                    parseLrcFile(h, contentInfo, nativeUrl, done);
                                }

                                @Override
                                public void onError(Response<File> response) {
                                    super.onError(response);
                                    //失败
                                    if (h.boundInfo == contentInfo) {
                                        h.progressContainer.setVisibility(View.INVISIBLE);
                                    }

                                    //暂停保证状态是重置状态
                                    contentInfo.down_state = 0;
                                }
                            });

                    //下载歌词
                    String lyricName = contentInfo.id + ".lrc";
                    File lyricFile = new File(lyricName);
                    // When mp3lrc is null or a file with this name exists, the lyrics count as
                    // finished at once, so only the mp3 callback completes the item.
                    if (contentInfo.mp3lrc != null && !lyricFile.exists()) {
                        downloadLrc(h, contentInfo, nativeUrl, done);
                    } else {
                        done[1] = true;
                    }
                }
            }
        }

    }

    //下载歌词文件并缓存相关数据到数据库
    private void downloadLrc(final ViewHolderContent h, final ContentInfo contentInfo,
                             final String nativeUrl, final boolean[] done) {
        //歌词文件名
        String lyricName = contentInfo.id + ".lrc";
        String mp3lrc = contentInfo.mp3lrc;
        String path;

        //判断是否下载
        File file = new File(lyricName);
        // downloadLrc returns here without touching done[1]; startMp3Download makes the same check
        // first and sets the flag itself in that case.
        if (!file.exists()) {
            // Lyrics are saved as the id plus ".lrc" in this folder under external storage, the
            // folder parseLrcFile reads from.
            path = Environment.getExternalStorageDirectory() + "/xiaoe/lrc/";
            LogUtil.error("downloadLrc", "path1:" + path);
        } else {
            return;
        }
        //下载歌词文件
        if (mp3lrc != null && !mp3lrc.isEmpty()) {
            // No tag is set, so cancelTag(position) stops only the mp3 transfer, not this one.
            OkGo.<File>get(mp3lrc)
                    .execute(new FileCallback(path, lyricName) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            //解析歌词存表
                            done[1] = true;

                            parseLrcFile(h, contentInfo, nativeUrl, done);
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            // A failed lyric download still counts as finished so the item can
                            // complete; if no file is there, parsing throws an IOException that is
                            // caught and logged, and the item is still marked downloaded.
                            done[1] = true;

                            parseLrcFile(h, contentInfo, nativeUrl, done);
                        }
                    });
        } else {
            // Empty mp3lrc sets the flag without calling parseLrcFile here; the mp3 success
            // callback then completes the item.
            done[1] = true;
        }
    }

    /**
     * Called once by each download's completion callback and acts only when both flags are set.
     * ori_id is copied from id before the lines are saved, so saveLrcLine can restore id after
     * each save.
     */
    private void parseLrcFile(ViewHolderContent h, ContentInfo contentInfo, String native_mp3url, boolean[] done) {
        //下载完成，设置参数
        if (done[0] && done[1]) {
            // This path must match the one downloadLrc saves to.
            String lyricPath = Environment.getExternalStorageDirectory() + "/xiaoe/lrc/";
            String lyricName = contentInfo.id + ".lrc";
            File lyricFile = new File(lyricPath, lyricName);
            // The state and local path are set before parsing, so the item counts as downloaded
            // even when the lyrics cannot be read.
            contentInfo.down_state = 2;//设置下载状态为2、已经下载
            contentInfo.native_mp3url = native_mp3url;
            contentInfo.ori_id = contentInfo.id;

            try {
                LrcParser lrcParser = new LrcParser();

                // Each LrcItem from the parsed stream becomes one saved RecInfo.
                List<LrcItem> infos = lrcParser.parse(new FileInputStream(lyricFile)).infos;

                //下载歌词结束，解析存表
                for (LrcItem item : infos) {
                    // The line index comes from indexOf, the position of the first equal item in
                    // the list.
                    saveLrcLine(item.value, item.time, infos.indexOf(item), contentInfo);
                }

            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.exception("downloadLrc", e);
            }

            // Icons and progress change only while the holder still shows this item; a reused
            // holder is left alone.
            if (h.boundInfo == contentInfo) {
                h.progressContainer.setVisibility(View.INVISIBLE);
                setDownloadState(h.downIcon, h.cacheIcon, true);
            }
        }
    }

    /**保存歌词行到RecInfo表*/
    private void saveLrcLine(String value, long time, int index, ContentInfo contentInfo) {
        // Splits the line in two: CJK ideographs and characters accepted by isSymbolChar go to
        // symbolBuf, stored as cntext; everything else except '●' goes to sentenceBuf, stored as
        // entext. A null value saves nothing.
        StringBuffer sentenceBuf = new StringBuffer();
        StringBuffer symbolBuf = new StringBuffer();

        //区分中英文字符
        if (value != null) {
            for (int j = 0; j < value.length(); j++) {
                char c = value.charAt(j);
                if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                    symbolBuf.append(c);
                } else {
                    //判断符号字符
                    if (isSymbolChar(c)) {
                        symbolBuf.append(c);
                        //去除中分点
                    } else if (c != '●') {
                        sentenceBuf.append(c);
                    }
                }
            }

            String sentence;
            String symbols;

            // An empty sentence is stored as empty text, with every kept character in symbols.
            if (sentenceBuf == null || sentenceBuf.length() == 0) {
                sentence = sentenceBuf.toString();
                symbols = symbolBuf.toString();
            } else {
                // Example: "?Hello 你好" gives sentenceBuf "?Hello " and symbolBuf "你好"; it starts
                // with "?", so the sentence becomes "Hello " and the symbols "你好?".
                String end = sentenceBuf.substring(0, 1);
                if (end.equals("?") || end.equals("!") || end.equals(".")) {
                    sentence = sentenceBuf.substring(1);
                    symbols = symbolBuf.toString() + end;
                } else {
                    sentence = sentenceBuf.toString();
                    symbols = symbolBuf.toString();
                }
            }

            RecInfo recInfo = new RecInfo();
            recInfo.entext = sentence;
            recInfo.cntext = symbols;
            // start and time both take the line's timestamp.
            recInfo.start = time;
            recInfo.time = time;

            String mp3 = contentInfo.mp3url;
            recInfo.mp3_url = mp3;

            // Without an mp3 URL every line gets the same recId.
            if (mp3 == null) recInfo.recId = "default_id";
            else {
                // Needs an mp3url of at least 14 characters: the first 10 and the last 4 are
                // dropped and the line index is appended, so index 3 gives the middle of the URL
                // followed by "3", and then special characters are stripped.
                String replaceId = mp3.substring(10, mp3.length() - 4) + index;
                recInfo.recId = CommonUtil.stripSpecialCharacters(replaceId);
            }
            recInfo.save();
            // The record is added to the item's list, and the item is saved once per line.
            contentInfo.getRecInfoList().add(recInfo);
            contentInfo.save();
            contentInfo.id = contentInfo.ori_id;
        }
    }

    /**
     * true 符号标点,false 其他
     *
     * @param c char
     */
    public boolean isSymbolChar(char c) {
        // Below API 19 this always returns false. ASCII punctuation is in the Basic Latin block,
        // so ',' stays in the sentence while the full-width '，' counts as a symbol.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return Build.VERSION.SDK_INT >= 19 && (
                ub == Character.UnicodeBlock.GENERAL_PUNCTUATION ||
                ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS ||
                ub == Character.UnicodeBlock.VERTICAL_FORMS);
    }

    private void setDownloadState(ImageView downIcon, ImageView cacheIcon, boolean isDownloaded) {
        // Downloaded shows the finished icon and the cache marker; otherwise the plain icon shows
        // and the marker is removed from layout with GONE.
        if (isDownloaded) {
            downIcon.setImageResource(R.drawable.iv_down_finish);
            cacheIcon.setVisibility(View.VISIBLE);
        } else {
            downIcon.setImageResource(R.drawable.iv_down);
            cacheIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 显示播放动画
     */
    public void setPlayingId(int playingId) {
        // Every row is refreshed so the old marker clears, and the first row whose id matches is
        // then also notified.
        this.playingId = playingId;
        LogUtil.error("adapter", "play_id:" + playingId);
        notifyDataSetChanged();
        for (int i = 0; i < contentList.size(); i++) {
            int id = contentList.get(i).id;
            if (playingId == id) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public class ShowPlayingPositionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a String needs a non-null action.
            String action = intent.getAction();
            switch (action) {
                case "cn.com.en8848.change.home.palying.ui":
                    // Takes the new id from the last_play_id extra, 0 if absent, and redraws every
                    // row so the marker moves.
                    playingId = intent.getIntExtra("last_play_id", 0);
                    notifyDataSetChanged();

                    break;
                // Rebinding makes the marked row re-read the player state, so it shows the static
                // icon once playback has stopped.
                case "cn.com.en8848.change.home.stop.palying.anim":
                    //暂停播放时暂停动画
                    notifyDataSetChanged();
                    break;

                // Received but ignored.
                case "cn.com.en8848.change.home.stop.showposition.anim":
                    break;
            }
        }
    }

    /**
     * Holds the row's views; boundInfo is written in bindContentItem and read by the download
     * callbacks.
     */
    public static class ViewHolderContent extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView sizeView;
        public TextView catView;
        public RelativeLayout containerLayout;
        public ImageView downIcon;
        public ImageView cacheIcon;
        public ImageView playAnimView;//播放动画
        public LinearLayout progressContainer;
        public LinearLayout downLayout;
        public NumberProgressBar progressBar;
        /**
         * The item this holder was last bound to; the download callbacks compare it by reference.
         */
        public ContentInfo boundInfo;

        public ViewHolderContent(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_title);
            timeView = itemView.findViewById(R.id.tv_item_time);
            sizeView = itemView.findViewById(R.id.tv_item_size);
            catView = itemView.findViewById(R.id.tv_item_cat);
            containerLayout = itemView.findViewById(R.id.rl_itme_container);
            downIcon = itemView.findViewById(R.id.iv_itme_down);
            cacheIcon = itemView.findViewById(R.id.iv_item_cache);
            playAnimView = itemView.findViewById(R.id.iv_play_anim);
            progressContainer = itemView.findViewById(R.id.progress_container);
            downLayout = itemView.findViewById(R.id.ll_item_down);

            progressBar = (NumberProgressBar) itemView.findViewById(R.id.number_progress_bar);

        }
    }

    /**
     * Takes effect only for rows bound afterwards, since the listeners are attached in
     * bindContentItem.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    //自定义item点击事件的监听接口
    public interface OnRecyclerViewItemClickListener {
        //每一项的点击事件
        public void onItemClick(View view, Object content, int position);

        //每一项的长按事件
        public void onItemLongClick(View view, Object content, int position);
    }
}
