/*
 * Lets the user pick a book for a grade passed in the intent. loadData requests the books for
 * selectGrade, and setupBookList shows them in a four-column grid with a click handler. When no
 * book id has been stored yet, selectBookAndOpenMain sends a second request whose handler starts
 * MainActivity; otherwise the choice is broadcast with the finish_select_book action. On both
 * paths the id is saved and the screen closes. Each instance registers a receiver for that action
 * that finishes it, and onDestroy unregisters the receiver.
 */
package cn.com.en8848.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.SeletBookAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.httpParams.SelectBookParams;
import cn.com.en8848.http.httpParams.TaskSectionParams;
import cn.com.en8848.model.BookInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.SelectBookInfo;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.SharedPrefUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SelectBookActivity extends BaseActivity {
    ImageView mBack;
    TextView mTitle;
    TextView mRight;
    RecyclerView mRecyclerView;

    private SelectBookReciver finishReceiver;
    private List<SelectBookInfo> books;
    private String selectGrade;
    private SeletBookAdapter bookAdapter;
    @Override
    protected void loadData() {
        OkGo.<CommonResponse<List<SelectBookInfo>>>b("http://pr2.api.example/preading_book.php").a((Object) "SelectBookActivity").a(new SelectBookParams(selectGrade)).a(new DialogCallback<CommonResponse<List<SelectBookInfo>>>(this) {
            @Override
            public void a(Response<CommonResponse<List<SelectBookInfo>>> response) {
                // A null list leaves the screen empty; an empty list still builds an adapter.
                books = response.a().data;
                if(books!=null){
                    setupBookList();
                }

            }


        });
    }
    private void setupBookList() {
        GridLayoutManager glManager = new GridLayoutManager(getApplicationContext(),4);
        if (finishReceiver != null) {
            mRecyclerView.setLayoutManager(glManager);
        }
        bookAdapter = new SeletBookAdapter(books,this);
        if (mRecyclerView!=null){
            mRecyclerView.setAdapter(bookAdapter);
        }

        if (bookAdapter!=null){
            bookAdapter.setOnItemClickListener(new SeletBookAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {

                    // Only view type 1 reacts, and its item is cast to BookInfo; clicks on items
                    // of any other type do nothing.
                    switch (bookAdapter.getItemViewType(position)) {

                        case 1:
                            final BookInfo bookInfo = (BookInfo) item;
                            final String bookId = bookInfo.book_id;
                            LogUtil.error("currentBookId",bookId+"bookId");
                            LogUtil.error("currentBookId",bookInfo.book_img+"book_img");
                            // A null or empty stored id takes the first-selection path through
                            // selectBookAndOpenMain.
                            String selectedBookId = SharedPrefUtil.getString(SelectBookActivity.this, "selected_book_id", null);
                            if (selectedBookId==null||selectedBookId.isEmpty()){
                                selectBookAndOpenMain(bookId);
                            }else{
                                // Any SelectBookReciver still registered finishes its activity on
                                // this action; that receiver does not read the book_id extra.
                                Intent intent = new Intent("cn.com.en8848.finish_select_book");
                                intent.putExtra("book_id",bookId);
                                SelectBookActivity.this.sendBroadcast(intent);
                            }
                            // selectBookAndOpenMain returns once its request is sent, so on that
                            // path the id is saved and finish is called before the response
                            // arrives.
                            SharedPrefUtil.putString(SelectBookActivity.this, "selected_book_id", bookId);
                            SelectBookActivity.this.finish();
                            break;

                    }
                }

                @Override
                public void onItemLongClick(View view, Object item, int position) {
                    return;
                }
            });
        }
    }
    private void selectBookAndOpenMain(String bookId) {
        OkGo.<String>b("http://pr2.api.example/preading_book.php").a(new TaskSectionParams(bookId)).a(new StringCallback() {

            @Override
            public void a(Response<String> response) {
                // The response body is not read; any response reaching this handler opens
                // MainActivity and sends the finish broadcast without a book_id extra.
                final Intent intent = new Intent(SelectBookActivity.this,MainActivity.class);
                SelectBookActivity.this.startActivity(intent);
                Intent intent1 = new Intent("cn.com.en8848.finish_select_book");
                sendBroadcast(intent1);
                SelectBookActivity.this.finish();
            }
        });
    }
    @Override
    protected void initListeners() {
        finishReceiver = new SelectBookReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.en8848.finish_select_book");
        // The receiver is registered at runtime, so the unregisterReceiver call in onDestroy is
        // what removes it.
        registerReceiver(finishReceiver,intentFilter);
    }

    @Override
    protected void initData() {
        // A missing extra leaves selectGrade null when it is passed to SelectBookParams.
        selectGrade = getIntent().getStringExtra("select_grade");
    }

    @Override
    protected void initViews() {
        mRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_book;
    }

    public void goBack(){
        finish();
    }

    /**
     * Finishes the enclosing activity on any finish_select_book broadcast, whatever extras it
     * carries.
     */
    public class SelectBookReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SelectBookActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initListeners, then passes OkGo the same
        // activity-name string that loadData gave its request builder.
        unregisterReceiver(finishReceiver);
        OkGo.a().a((Object) "SelectBookActivity");
    }

    @Override
    protected void onResume() {
        // The page is reported under the same name as in onPause.
        MobclickAgent.onPageStart("SelectBookActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("SelectBookActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
