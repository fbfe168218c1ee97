/*
 * Shows the books of one category: initData reads the category name and id from the starting
 * intent, initViews puts the name in the title bar, and loadData posts a request for that id. When
 * the callback gets a non-null list, initRecyclerView fills a vertical list with dividers, and
 * tapping an entry opens ConceptBookListActivity with that book's cid, name, pic and intro as
 * extras.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.BookListAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.httpParams.BookContnetParams;
import cn.com.en8848.model.BookListInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.ui.widget.views.DividerItemDecoration;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 概念书列表页
 */

public class BookListActivity extends BaseActivity {

    private String className;
    private List<BookListInfo> bookList;
    private BookListAdapter bookAdapter;

    /**
     * Category id from the "book_cid" extra, sent with the request; null when the intent lacks it.
     */
    private String categoryId;
    private final String TAG = "BookListActivity";
    /**
     * Bound by BookListActivity$$ViewInjector before any hook runs.
     */
    ImageView backButton;
    TextView titleView;
    TextView actionView;
    RecyclerView recyclerView;

    @Override
    protected void loadData() {
        //在这里进行数据的加载
        ((PostRequest)(OkGo.b("http://common.api.englishapp.example/api/classlist")).a(new BookContnetParams(categoryId)))
                .a(new DialogCallback<CommonResponse<List<BookListInfo>>>(BookListActivity.this) {
            @Override
            public void a(Response<CommonResponse<List<BookListInfo>>> response) {
                // An empty list still builds the adapter; only a null list leaves the screen
                // without one.
                bookList=response.a().data;
                if (bookList!=null){
                    initRecyclerView();
                }
            }
        });
    }

    private void initRecyclerView() {
        bookAdapter =new BookListAdapter(this,bookList);
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(BookListActivity.this, DividerItemDecoration.VERTICAL);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(BookListActivity.this,LinearLayoutManager.VERTICAL,false);//前一个参数表示Recyvlerview所在的Activity,第二个参数表示排列方向
        // Non-null unless onDestroy has already reset the bindings, since the injector throws when
        // the view is missing.
        if (recyclerView!=null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(bookAdapter);
            recyclerView.addItemDecoration(dividerItemDecoration);//设置分割线
        }
        bookAdapter.setOnItemClickListener(new BookListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // The adapter hands the item over as Object; a null item is ignored and nothing
                // opens.
                BookListInfo info=(BookListInfo) object;
                if (info!=null){
                    Intent intent=new Intent(BookListActivity.this,ConceptBookListActivity.class);
                    // The id goes out under "book_cid", the same key this screen reads its own
                    // category id from in initData.
                    intent.putExtra("book_cid",info.cid);
                    intent.putExtra("book_name",info.name);
                    intent.putExtra("book_pic_url",info.pic);
                    intent.putExtra("book_detail",info.intro);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        className=intent.getStringExtra("class_name");
        categoryId =intent.getStringExtra("book_cid");
    }

    @Override
    protected void initViews() {
        backButton.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty already treats null as empty, so a null or empty name both end in a
        // blank title.
        if (className!=null&&!TextUtils.isEmpty(className)){
            titleView.setText(className);
        }else {
            titleView.setText("");
        }
        // INVISIBLE rather than GONE, so the unused right action still keeps its space in the
        // layout.
        actionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_list;
    }

    /**
     * Called by the back arrow's click listener set up in the injector.
     */
    public void goBack(){
        finish();
    }


}
