/*
 * Lets the user pick items from one page of a book's download list and fetch each picked item's
 * audio, plus lyrics where needed, one item after another. The page labels fill the spinner, and
 * choosing a page loads that page's items into the RecyclerView, whose adapter keeps a checked
 * flag per row index. startDown collects the checked items that lack a local mp3; downloadNext,
 * downloadItem and the completion callbacks then walk selectedContents by currentIndex and show
 * the count and progress in a DownLoadDialog. The fields downloading, mp3Downloaded,
 * lrcDownloaded, currentIndex and selectedCount are shared by these callbacks, and they are reset
 * when the batch finishes or fails. A failure closes the dialog and reloads the page.
 */
package cn.com.en8848.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.DownAllRecAdapter;
import cn.com.en8848.global.Constants;
import cn.com.en8848.http.Urls;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.DownAllParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.DownAllInfo;
import cn.com.en8848.model.LrcItem;
import cn.com.en8848.model.RecInfo;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;
import cn.com.en8848.ui.widget.views.DownLoadDialog;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.LrcParser;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownLoadAllActivity extends BaseActivity {
    ImageView mBack;
    Button btnAll;
    Button btnOther;
    Button btnDown;
    RecyclerView recyDownAll;
    TextView tvTips;
    Spinner spinnerDown;
    TextView tvTitle;
    /**
     * initData reads these two values from the launching Intent; bookCid is sent with every list
     * request, and bookName is only shown in tvTips.
     */
    private String bookName, bookCid;
    /**
     * Page labels from the first list request; showContents is skipped while this is null, so a
     * contents response that arrives before it shows nothing.
     */
    private List<String> pages;
    /**
     * A 1-based page number: the spinner position is shifted up by one, and each list response
     * overwrites this with the server's thisPage.
     */
    private int currentPage;
    private List<ContentInfo> contents; //当前页的contents;
    private List<ContentInfo> selectedContents;  //选中准备下载的项目列表；
    private DownAllRecAdapter adapter;
    private DownLoadDialog downloadDialog;
    /**
     * True while a batch runs; while it is set, the dialog's cancel button asks for confirmation
     * and the dialog swallows the back key.
     */
    private boolean downloading;
    /**
     * mp3Downloaded and lrcDownloaded are the two halves of a full-track download; parseLyrics
     * does its work only once both are true, whichever half finishes last.
     */
    private boolean mp3Downloaded;
    private boolean lrcDownloaded;
    private int selectedCount;  //即将下载的总条目数
    /**
     * Position in selectedContents of the item being fetched; it equals selectedCount once every
     * item has succeeded.
     */
    private int currentIndex;
    /**
     * showContents runs again for every page and every reload on the same RecyclerView, so this
     * flag stops the divider from being added more than once.
     */
    private boolean dividerAdded;
    @Override
    protected void loadData() {
        selectedContents=new ArrayList<>();
        currentPage=1;
        loadPages();
    }
    private void loadContents(){
        // Uses a DialogCallback bound to this activity, while loadPages and reloadContents use a
        // plain JsonCallback.
        DownAllParams params=new DownAllParams(bookCid,currentPage);
        OkGo.<CommonResponse<DownAllInfo>>b(Urls.downloadListUrl)
                .a(params)
                .a(new DialogCallback<CommonResponse<DownAllInfo>>(this) {
                    @Override
                    public void a(Response<CommonResponse<DownAllInfo>> response) {
                        // A null data field leaves the list on screen unchanged; showContents runs
                        // only when both contents and pages are non-null.
                        DownAllInfo info=response.a().data;
                        if (info!=null){
                            contents=info.content;
                            currentPage=info.thisPage;
                            if (contents!=null&&pages!=null){
                                showContents();
                            }
                        }
                    }
                });
    }
    private void showContents(){
        // A new adapter is made on every load, and selecAll, selecOther and startDown read the
        // checked flags from whichever adapter is current.
        adapter=new DownAllRecAdapter(this,contents);
        if (recyDownAll!=null){
            recyDownAll.setLayoutManager(new LinearLayoutManager(this));
            if (!dividerAdded){
                recyDownAll.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                dividerAdded=true;
            }
            recyDownAll.setAdapter(adapter);
        }
        adapter.setItemClickListener(new DownAllRecAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int index) {
                // Toggles the flag stored under the row index; the cast expects the adapter to
                // already hold a Boolean for that index.
                adapter.getCheckedStates().put(index,!(Boolean) adapter.getCheckedStates().get(index));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, Object pos, int index) {

            }
        });
    }
    private void loadPages(){
        // Always asks for page 1, because only the page labels are used here; the returned
        // thisPage still overwrites currentPage.
        DownAllParams params=new DownAllParams(bookCid,1);
        OkGo.<CommonResponse<DownAllInfo>>b(Urls.downloadListUrl)
                .a(params)
                .a(new JsonCallback<CommonResponse<DownAllInfo>>() {
                    @Override
                    public void a(Response<CommonResponse<DownAllInfo>> response) {
                        DownAllInfo info=response.a().data;
                        if (info!=null){
                            pages=info.pages;
                            currentPage=info.thisPage;
                            if (pages!=null){
                                // Each label becomes one spinner entry, so spinner position p maps
                                // to page p + 1 in initListeners.
                                ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(DownLoadAllActivity.this,R.layout.down_spinner_item,pages);
                                arrayAdapter.setDropDownViewResource(R.layout.down_spinner_dropdown_item);
                                if (spinnerDown!=null){
                                    spinnerDown.setAdapter(arrayAdapter);
                                }
                            }
                        }
                    }
                });
    }
    @Override
    protected void initListeners() {
        if (spinnerDown!=null){
            spinnerDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // For example, picking the third entry (position 2) loads page 3.
                    currentPage=position+1;
                    loadContents();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }
    @Override
    protected void initData() {
        // Either value is null when the launching Intent lacks that extra.
        Intent intent=getIntent();
        bookName=intent.getStringExtra("book_name");
        bookCid=intent.getStringExtra("book_cid");
    }
    @Override
    protected void initViews() {
        if (tvTitle!=null){
            tvTitle.setText("批量下载");
        }
        if (tvTips!=null){
            tvTips.setText(bookName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download_all;
    }
    public void selecAll(){
        // Checks rows 0 to size - 1 of the current page only, and does nothing while the page is
        // empty or not yet loaded.
        if (contents!=null&&contents.size()!=0) {
            for (int i = 0; i < contents.size(); i++) {
                adapter.getCheckedStates().put(i,true);
            }
            adapter.notifyDataSetChanged();
        }
    }
    public void selecOther(){
        if (contents!=null&&contents.size()!=0) {
            for (int i = 0; i < contents.size(); i++) {
                // Inverts each row; for example, with four rows and rows 1 and 3 checked, rows 0
                // and 2 end up checked.
                adapter.getCheckedStates().put(i,!(Boolean) adapter.getCheckedStates().get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }
    //选中所有已经选了的
    public void startDown(){
        // selectedContents is created in loadData, so while it is null the click is ignored;
        // otherwise the picks from any earlier batch are cleared first.
        if (selectedContents!=null){
            selectedContents.clear();
        }else {
            return;
        }
        if (contents==null||contents.size()==0) return;
        for (int i = 0; i <contents.size() ; i++) {
            ContentInfo content=contents.get(i);
            LogUtil.error("checkbox:",i+"##"+adapter.getCheckedStates().get(i));
            // Checked rows that already have a local mp3 are skipped, so selectedCount can be
            // lower than the number of checked rows; for example, 5 checked rows with 2 already
            // local give a count of 3.
            if((Boolean) adapter.getCheckedStates().get(i)&&!CommonUtil.hasNativeMp3(content)){
                selectedContents.add(contents.get(i));
                LogUtil.error("checkbox:",i+"------------------------");
            }
        }
        currentIndex=0;
        downloading=true;
        if (selectedContents!=null){
            selectedCount=selectedContents.size();
            LogUtil.error("total","totleNum:"+selectedCount);
            if (selectedCount==0){
                showToast("还没有选择下载任务");
                return;
            }
            downloadDialog=new DownLoadDialog(this);
            downloadDialog.show();
            // The first request starts here, and the cancel and back-key handlers are then
            // attached to the same dialog.
            downloadNext();
            downloadDialog.setOnCancleBtnClickListener(new DownLoadDialog.OnCancleBtnClickListener() {
                @Override
                public void onCancleBtnClick() {
                    // While a batch runs, cancelling asks for confirmation; after the batch has
                    // finished or failed, it closes the dialog and fetches the current page again.
                    if (downloading){
                        showExitDialog();
                    }else {
                        downloadDialog.dismiss();
                        reloadContents();
                    }
                }
            });
            downloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes the back key only while downloading is true, so back does not close
                    // the dialog mid-batch.
                    if (keyCode==KeyEvent.KEYCODE_BACK&&downloading){
                        return true;
                    }
                    return false;
                }
            });
        }
    }
    private void downloadNext(){
        // Clears both half-flags for the new item; an index past the end of the list returns
        // without starting anything.
        downloading = true;
        mp3Downloaded = false;
        lrcDownloaded = false;
        if (selectedContents==null||currentIndex>selectedContents.size()-1) return;
        ContentInfo content=selectedContents.get(currentIndex);
        downloadItem(content);
    }
    private void downloadItem(ContentInfo content){  //下载一个项目
        // Items already saved locally need only their audio through downloadMp3; the rest go
        // through downloadTrack, which fetches the audio and the lyrics and stores the parsed
        // lines.
        if (CommonUtil.isContentSaved(content)){
            downloadMp3(content);
        }else {
            downloadTrack(content);
        }
    }
    private void downloadMp3(final ContentInfo info){  //只下载mp3
        // Finds the stored record by the original id. A missing record, or one whose down_state is
        // already 2, ends the whole batch through onDownloadError instead of skipping the item.
        final ContentInfo mp3Info=CommonUtil.findContentWithMp3ByOriId(info.id);
        if (mp3Info==null){
            onDownloadError();
            return;
        }
        if (mp3Info.down_state==2){
            onDownloadError();
            return;
        }
        String path = Constants.mp3Directory;
        if (TextUtils.isEmpty(path)) {
            onDownloadError();
            return;
        }
        LogUtil.error("downMp3", path);
        String mp3url = mp3Info.mp3url;
        // The file name is the text after the last slash (a/b/c.mp3 gives c.mp3), and the local
        // path appends it directly to the directory string.
        String fileName = mp3url.substring(mp3url.lastIndexOf('/') + 1);
        final String nativeMp3url=path+fileName;

        if (mp3url.isEmpty()){
            onDownloadError();
            LogUtil.error("downactivity", "获取地址失败，稍后重试~");
        }else {
            OkGo.<File>a(mp3Info.mp3url)
                    .a((Object) mp3Info.mp3url)
                    .a(new FileCallback(path, fileName) {
                        @Override
                        public void a(Request<File, ? extends Request> request) {
                            super.a(request);
                            // The override taking the Request refreshes the item count shown in
                            // the dialog.
                            downloadDialog.updateCount(currentIndex,selectedCount);

                        }

                        @Override
                        public void a(Response<File> response) {
                            // Stores the local path and down_state 2 on the stored record, then
                            // moves to the next item; this branch has no lyrics half to wait for.
                            mp3Info.native_mp3url = nativeMp3url;
                            mp3Info.down_state = 2;
                            mp3Info.update(mp3Info.id);
                            onItemDownloaded();

                        }

                        @Override
                        public void a(Progress progress) {
                            super.a(progress);
                            if (downloadDialog != null) {
                                downloadDialog.updateProgress((int) (progress.f * 100));
                            }
                        }

                        @Override
                        public void b(Response<File> response) {
                            super.b(response);
                            // Any failure here ends the whole batch, not just this item.
                            onDownloadError();
                        }
                    });
        }
    }
    private void downloadTrack(final ContentInfo info){  //既下载mp3，也下载lrc，也进行解析保存
        LogUtil.error("progress", "下载开始。。。。。");
        String path = Constants.mp3Directory;
        LogUtil.error("downMp3", path);
        if (TextUtils.isEmpty(path)) {
            LogUtil.error("downactivity", "未找到下载路径，sd卡可能不存在");
            onDownloadError();
            return;
        }
        String mp3url = info.mp3url;
        String fileName;

        // A null address ends the batch through onDownloadError.
        if (mp3url!=null){  //可能为null
            fileName = mp3url.substring(mp3url.lastIndexOf('/') + 1);
        }else {
            onDownloadError();
            return;
        }
        final String nativeMp3url=path+fileName;

        if (mp3url.isEmpty()){
            LogUtil.error("downactivity", "mp3地址为空");
            onDownloadError();
            return;
        }
        // The audio request is issued before the lyrics decision below, so both transfers can be
        // in flight together; whichever callback reaches parseLyrics second finds both flags set.
        OkGo.<File>a(info.mp3url)
                .a((Object) info.mp3url)
                .a(new FileCallback(path, fileName) {
                    @Override
                    public void a(Response<File> response) {
                        mp3Downloaded = true;
                        parseLyrics(info,nativeMp3url);
                    }

                    @Override
                    public void a(Request<File, ? extends Request> request) {
                        super.a(request);
                        downloadDialog.updateCount(currentIndex,selectedCount);

                    }
                    @Override
                    public void a(Progress progress) {
                        super.a(progress);
                        if (downloadDialog != null) {
                            downloadDialog.updateProgress((int) (progress.f * 100));
                        }
                    }

                    @Override
                    public void b(Response<File> response) {
                        super.b(response);
                        onDownloadError();
                    }
                });

        // When the item has no lyric address, or this .lrc file already exists, lrcDownloaded is
        // set at once, so the audio callback alone completes the item.
        String lrcFileName=info.id+".lrc";
        File file=new File(lrcFileName);
        if (info.mp3lrc!=null&&!info.mp3lrc.isEmpty()&&!file.exists()){
            downloadLrc(info,nativeMp3url);
        }else {
            lrcDownloaded = true;
        }
    }
    /**
     * Example with selectedCount 3: the third success raises currentIndex to 3, clears the flags
     * and shows the finished state; the first two successes update the count and start the next
     * item.
     */
    private void onItemDownloaded(){
        currentIndex++;
        if (currentIndex==selectedCount){  //下载完毕；
            downloading=false;
            lrcDownloaded = false;
            mp3Downloaded = false;
            downloadDialog.showFinished();
        }else {
            downloadDialog.updateCount(currentIndex,selectedCount);  //开始下一条目下载
            downloadNext();
        }

    }
    private void onDownloadError(){
        // Ends the whole batch rather than just the failed item: it closes the dialog, clears the
        // shared flags, shows a toast and reloads the current page.
        downloadDialog.dismiss();
        downloading = false;
        lrcDownloaded = false;
        mp3Downloaded = false;
        showToast("下载出现错误，稍后重试");
        OkGo.a().j();
        reloadContents();
    }
    private void reloadContents(){
        // Sends the same request as loadContents for currentPage, but through a plain JsonCallback
        // instead of the DialogCallback.
        DownAllParams params=new DownAllParams(bookCid,currentPage);
        OkGo.<CommonResponse<DownAllInfo>>b(Urls.downloadListUrl)
                .a(params)
                .a(new JsonCallback<CommonResponse<DownAllInfo>>() {
                    @Override
                    public void a(Response<CommonResponse<DownAllInfo>> response) {
                        DownAllInfo info=response.a().data;
                        if (info!=null){
                            contents=info.content;
                            currentPage=info.thisPage;
                            if (contents!=null&&pages!=null){
                                showContents();
                            }
                        }
                    }
                });
    }
    private void downloadLrc(final ContentInfo content,final String native_mp3){  //启动下载任务，成功后需要解析并保存到数据库
        String mp3url;
        // Lyric files are named after the item id (id 57 gives 57.lrc) and saved under xiaoe/lrc
        // on external storage, which is also where parseLyrics reads them from.
        String fileName = content.id +".lrc";
        mp3url = content.mp3lrc;
        File lrcFile = new File(fileName);
        if (lrcFile.exists()) {
            return;
        }
        String path1 = Environment.getExternalStorageDirectory() + "/xiaoe/lrc/";
        LogUtil.error("downloadLrc", "path1:" + path1);
        if (mp3url==null||mp3url.isEmpty()){
            return;
        }
        OkGo.<File>a(mp3url).a(new FileCallback(path1,fileName) {
            @Override
            public void a(Response<File> response) {
                // Sets its half-flag before calling parseLyrics, which goes ahead only if the
                // audio half has already finished.
                lrcDownloaded = true;
                parseLyrics(content,native_mp3);
            }

            @Override
            public void b(Response<File> response) {
                super.b(response);
                onDownloadError();
            }
        });
    }
    private void parseLyrics(ContentInfo content,String native_mp3) {
        // Both the audio and the lyrics callbacks call this; the first caller returns here, and
        // the second one does the parsing.
        if (!lrcDownloaded||!mp3Downloaded) return;
        String path1 = Environment.getExternalStorageDirectory() + "/xiaoe/lrc/";
        String fileName = content.id+".lrc";
        File file = new File(path1, fileName);
        // Marks the item as downloaded, with its local path, and copies id into ori_id before any
        // line is saved, because saveLyricLine saves this same object.
        content.down_state = 2;
        content.native_mp3url = native_mp3;
        content.ori_id = content.id;
        try {
            LrcParser parser=new LrcParser();
            // Each parsed line is stored together with its position in the list, and that position
            // goes into the line's recId.
            List<LrcItem> items = parser.parse(new FileInputStream(file)).infos;
            lrcDownloaded = true;
            for (LrcItem info : items) {
                saveLyricLine(info.value, info.time, items.indexOf(info), content);
            }
        } catch (IOException e) {
            // A read or parse failure ends the batch, so onItemDownloaded is reached only after
            // every line has been saved.
            onDownloadError();
            e.printStackTrace();
            LogUtil.logException("downloadLrc",e);
            return;
        }
        onItemDownloaded();
    }
    /**
     * Splits one mixed line into English and Chinese text. CJK ideographs, and characters from the
     * blocks isPunctuation accepts, go to the Chinese part; ● is dropped; every other character
     * goes to the English part. A line that is null or empty saves nothing.
     */
    private void saveLyricLine(String value, long time, int index, ContentInfo description) {
        StringBuffer enText = new StringBuffer();
        StringBuffer cnText = new StringBuffer();
        if (value == null || TextUtils.isEmpty(value)) return;
        for (int i = 0; i < value.length(); i++) {
            char temp = value.charAt(i);
            Character.UnicodeBlock ub = Character.UnicodeBlock.of(temp);
            if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {  //中文
                cnText.append(temp);
            } else {                       //英文或数字
                if (isPunctuation(temp)) {  //标点
                    cnText.append(temp);
                } else if (temp == '●'){
                    continue;
                } else{
                    enText.append(temp);
                }
            }
        }
        String realEn="";
        String realCn="";
        if (enText.length()!=0){
            String subEn=enText.substring(0,1);
            // A leading ?, ! or . in the English part is moved to the end of the Chinese part; for
            // example, ".Hello你好" becomes "Hello" and "你好.".
            if (subEn.equals("?")||subEn.equals("!")||subEn.equals(".")){
                realEn=enText.substring(1);
                realCn=cnText.toString()+subEn;
            }else {
                realEn=enText.toString();
                realCn=cnText.toString();
            }
        }else {
            realEn=enText.toString();
            realCn=cnText.toString();
        }
        RecInfo recInfo = new RecInfo();
        recInfo.entext = realEn;
        recInfo.cntext = realCn;
        recInfo.start = time;
        recInfo.time = time;
        String mp3_url = description.mp3url;
        recInfo.mp3_url =mp3_url;
        // recId is the audio address without its first 10 and last 4 characters, followed by the
        // line index, with special characters stripped.
        recInfo.recId = CommonUtil.stripSpecialCharacters(mp3_url.substring(10, mp3_url.length() - 4) + index);
        recInfo.save();
        // Each line is added to the item's list and the item is saved again, so a track with n
        // lines saves the item n times.
        description.getRecInfoList().add(recInfo);
        description.save();

    }
    public boolean isPunctuation(char ch) {
        boolean punctuation = false;
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
        // Below API level 19 no character counts as punctuation, so such characters go to the
        // English part in saveLyricLine.
        if (Build.VERSION.SDK_INT >= 19) {
            if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                    || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                    || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                    || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                    || ub == Character.UnicodeBlock.VERTICAL_FORMS) {
                punctuation = true;
            }
        }
        return punctuation;
    }
    public void doBack() {
        this.finish();
    }
    /**
     * Confirming ends the batch through onDownloadError; the neutral button does nothing, so the
     * download keeps running.
     */
    private void showExitDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this)
                .setTitle("下载任务还未完成，确定要退出吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (downloadDialog!=null&&downloadDialog.isShowing()){
                            onDownloadError();
                            downloadDialog.dismiss();
                        }
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create().show();
    }
}
