/*
 * Lets the signed-in user choose units and lessons of a book and submit them as homework. initData
 * saves the incoming book id to shared preferences and takes the user's uid as taskCode. loadData
 * fetches the book for the saved id, builds a flat id list of units and lessons, and shows the
 * rows in a ListView. Checking rows recolours the submit button, and submitTask joins the checked
 * ids with commas, posts them with taskCode, and broadcasts a finish action on success. A receiver
 * for the book-selection broadcast reloads the data, and onDestroy cancels the tagged request and
 * unregisters that receiver.
 */
package cn.com.en8848.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.TaskSectionAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.callback.StringDialogCallback;
import cn.com.en8848.http.httpParams.AddZuoYeParams;
import cn.com.en8848.http.httpParams.TaskSectionParams;
import cn.com.en8848.model.BookInfo;
import cn.com.en8848.model.BookUnitInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.LessonInfo;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskSectionActivity extends BaseActivity {

    Button doTaskButton;
    ImageView backButton;
    TextView titleView;
    TextView changeBookView;
    ImageView bookBgView;
    TextView gradeView;
    TextView versionView;

    private ListView unitListView;
    private TaskSectionAdapter unitAdapter;
    private TaskSelectionReciver selectionReceiver;
    private String fromWhere;
    private String bookId;
    private String taskCode;
    /**
     * Set only in the c callback of the book request.
     */
    boolean dataLoaded = false;
    /**
     * Units each followed by their lessons, in response order, so an index here matches an adapter
     * row; null until a response has been collected.
     */
    private ArrayList<String> unitIds = null;
    /**
     * Lesson ids only, exported after each collection.
     */
    private ArrayList<String> lessonIds = null;
    /**
     * Reused by every submit and emptied at the start of submitTask.
     */
    private StringBuffer selectedIds = new StringBuffer();

    @Override
    protected void initViews() {
        unitListView = (ListView) findViewById(R.id.unit_recycle_view);
        titleView.setText("布置作业");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_section;
    }

    @Override
    protected void loadData() {
        // Reads back the id saved by initData; the literal is the value used when nothing is
        // stored.
        String bookIdSaved = SharedPrefUtil.getString(this, "selected_book_id", "BK_10300000623728");
        LogUtil.error("select_bookId", bookIdSaved);
        if (bookIdSaved!=null && !bookIdSaved.isEmpty()){
            // The request is tagged with the class name so onDestroy can cancel it. With
            // REQUEST_FAILED_READ_CACHE, a failed request falls back to the response cached under
            // the fixed key.
            OkGo.<CommonResponse<BookInfo>>b("http://pr2.api.reading.example/preading_book.php")         // 请求方式和请求url
                    .a((Object) "TaskSectionActivity")       // 请求的 tag, 主要用于取消对应的请求
                    .a(new TaskSectionParams(bookIdSaved))      // 上传的参数
                    .a("book_info_catch_key")       // 缓存的key
                    .a(CacheMode.REQUEST_FAILED_READ_CACHE) // 缓存模式
                    .a(new DialogCallback<CommonResponse<BookInfo>>(TaskSectionActivity.this) {
                        @Override
                        public void a(Response<CommonResponse<BookInfo>> response) {
                            List<BookUnitInfo> unitList = response.a().data.book_unit;
                            String book_img_url = response.a().data.book_img_url.trim();
                            String book_name = response.a().data.book_title;
                            String book_version = response.a().data.book_publisher;
                            // A null or empty unit list shows nothing and keeps the previous ids.
                            if (unitList != null && unitList.size() > 0) {
                                collectIds(unitList);
                                if (unitIds != null){
                                    CommonUtil.exportStringList(lessonIds, "book_info");
                                }

                                showBookInfo(unitList, book_img_url, book_name, book_version);
                            }
                        }

                        @Override
                        public void c(Response<CommonResponse<BookInfo>> response) {
                            // The cache key is shared by every book: show only this book's copy.
                            if (!bookIdSaved.equals(response.a().data.book_id)) {
                                return;
                            }
                            List<BookUnitInfo> unitList = response.a().data.book_unit;
                            String book_img_url = response.a().data.book_img_url;
                            String book_name = response.a().data.book_name;
                            String book_version = response.a().data.book_publisher;

                            showBookInfo(unitList, book_img_url, book_name, book_version);
                            dataLoaded = true;
                        }
                    });
        }else{
            showToast("点击右上角重新选择课本");
        }
    }

    private void showBookInfo(List<BookUnitInfo> unitList, String book_img_url, String book_name, String book_version) {
        LogUtil.error("TaskSectionActivity","picurl:"+book_img_url);
        // The adapter is replaced only once unitIds exists, so its rows pair with ids collected
        // earlier.
        if (unitIds != null) {
            unitAdapter = new TaskSectionAdapter(TaskSectionActivity.this, unitList, this.unitIds);
            unitListView.setAdapter(unitAdapter);
        }
        if (gradeView != null) {
            // Adding "" passes a String even when the value is null, which then shows as the text
            // null.
            gradeView.setText(book_name + "");
        }
        if (versionView != null) {
            versionView.setText(book_version + "");
        }
        if (bookBgView != null) {
            // The image path from the response is appended to a fixed site prefix.
            ImageLoaderUtil.displayImage("http://www.reading.example/" + book_img_url, bookBgView);
        }
    }

    private void collectIds(List<BookUnitInfo> unitList) {
        if (unitIds == null) {
            unitIds = new ArrayList<String>();
        }
        if (lessonIds == null) {
            lessonIds = new ArrayList<String>();
        }
        // Clearing both lists makes a reload replace the old ids instead of appending to them.
        unitIds.clear();
        lessonIds.clear();
        // unitIds holds units and their lessons in list order; lessonIds only the lessons
        for (BookUnitInfo bookUnitInfo : unitList) {
            // Unit U1 with lessons L1 and L2, then U2 with L3, gives unitIds [U1, L1, L2, U2, L3]
            // and lessonIds [L1, L2, L3].
            unitIds.add(bookUnitInfo.unit_id);
            for (LessonInfo lesson : bookUnitInfo.lesson) {
                unitIds.add(lesson.lession_id);
                lessonIds.add(lesson.lession_id);
            }
        }
    }

    @Override
    protected void initListeners() {
        unitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows of view type 1 toggle their check; clicks on rows of any other type
                // are ignored.
                int type = unitAdapter.getItemViewType(position);
                switch (type) {
                    case 1:
                        unitAdapter.toggleChecked(position);
                        refreshButtonState();
                        break;
                }
            }
        });

        // A book-selection broadcast triggers loadData again; the receiver is unregistered in
        // onDestroy.
        selectionReceiver = new TaskSelectionReciver();
        IntentFilter mIntentFilter = new IntentFilter("cn.com.en8848.finish_select_book");
        this.registerReceiver(selectionReceiver, mIntentFilter);
    }

    public void refreshButtonState() {
        if (unitAdapter != null) {
            HashMap<Integer, Boolean> checkedList = unitAdapter.getCheckedMap();
            // Keys 0 to size-1 are checked in order, and the first checked one sets the active
            // colour and returns. With {0:false, 1:true}, i=0 sets the inactive colour and i=1 the
            // active one. If none is checked, the inactive colour remains; an empty map leaves the
            // colour unchanged.
            for (int i = 0; i < checkedList.size(); i++) {
                if (checkedList.get(i)) {
                    doTaskButton.setBackgroundColor(CommonUtil.getColorById(R.color.btn_do_task));
                    return;
                } else {
                    doTaskButton.setBackgroundColor(CommonUtil.getColorById(R.color.btn_do_task_unselect));
                }
            }
        }
    }

    public void submitTask() {
        selectedIds.delete(0, selectedIds.length());
        if (unitAdapter != null) {
            HashMap<Integer, Boolean> checkedList = unitAdapter.getCheckedMap();
            for (int i = 0; i < checkedList.size(); i++) {
                if (checkedList.get(i)) {
                    // Key i is used as an index into unitIds, so checked-map positions must match
                    // id-list positions.
                    selectedIds.append(unitIds.get(i) + ",");
                }
            }


            if (selectedIds.toString().isEmpty()) {
                showToast("主人,您还没有点击方框布置作业的呢~");
            } else {
                // Drops the trailing comma, turning "U1,L2," into "U1,L2".
                String idStr = selectedIds.toString().substring(0, selectedIds.toString().length() - 1);
                LogUtil.error("idStr", "idStr:" + idStr);
                // Posts the chosen ids with taskCode. On success it shows a toast, broadcasts the
                // finish action and closes the screen.
                OkGo.<String>b("http://pr2.api.reading.example/preading_book.php")
                        .a(new AddZuoYeParams(idStr, taskCode))
                        .a(new StringDialogCallback(TaskSectionActivity.this) {

                            @Override
                            public void a(Response<String> response) {
                                showToast("布置作业成功啦!");
                                Intent intent = new Intent("cn.com.en8848.finish_do_work");
                                sendBroadcast(intent);
                                finish();
                            }

                            @Override
                            public void b(Response<String> response) {
                                super.b(response);
                                showToast("当前网络有点小问题,重新布置一次作业吧");
                            }
                        });
            }
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fromWhere = intent.getStringExtra("from_where");
            bookId = intent.getStringExtra("book_id");
            // The homework is added for the signed-in user (AddZuoYeParams user_id).
            if (UserInfoUtil.isLogin()) taskCode = UserInfoUtil.getUserInfo().uid;
            LogUtil.error("currentBookId", bookId+"currentBookId");
            // loadData reads this key back, so the book named in the intent is the one requested.
            SharedPrefUtil.putString2(this, "selected_book_id", bookId);
        }
    }

    public void closeActivity() {
        this.finish();
    }

    public void openGradeSelection() {
        startActivity(new Intent(TaskSectionActivity.this, SelectGradeActivity.class));
    }

    public class TaskSelectionReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the book for whatever id is currently saved.
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with the class name, which covers the book-info request.
        OkGo.a().a((Object) "TaskSectionActivity");
        unregisterReceiver(selectionReceiver);
    }
        
    @Override
    protected void onResume() {
    	// Umeng page tracking starts before super.onResume and ends in onPause under the same page
    	// name.
    	MobclickAgent.onPageStart("TaskSectionActivity");
    	MobclickAgent.onResume(this);
    	super.onResume();
    }
    @Override
    protected void onPause() {
    	MobclickAgent.onPageEnd("TaskSectionActivity");
    	MobclickAgent.onPause(this);
    	super.onPause();
    }
}
