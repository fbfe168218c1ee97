/*
 * Shows the selected textbook: its cover, title and publisher, plus a list of units and lessons
 * fetched by book id. loadData posts the request, and either the network result or a matching
 * cached one goes through collectPageIds, which builds the id lists, and then updateBookView,
 * which fills the views and builds the adapter. Tapping a row of view type 1 opens the content
 * screen with that row's id and every lesson id of the book. A broadcast with the
 * finish-select-book action runs loadData again, and the receiver for it is registered against the
 * activity and unregistered in onDestroy.
 */
package cn.com.en8848.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.HomeFragmentAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.httpParams.TaskSectionParams;
import cn.com.en8848.model.BookInfo;
import cn.com.en8848.model.BookUnitInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.LessonInfo;
import cn.com.en8848.ui.activity.ContentActivity;
import cn.com.en8848.ui.activity.SelectGradeActivity;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.SharedPrefUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * These view fields are written by HomeFragment$$ViewInjector. That is why they are
     * package-private rather than private.
     */
    ImageView mBack;
    TextView mTitle;
    TextView mChangeBook;

    ListView mListView;

    TextView mGrade;
    TextView mVersion;
    ImageView mBookBg;

    private HomeFragmentAdapter adapter;
    private boolean bookLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        // INVISIBLE hides the back icon but keeps its space in the header, unlike GONE.
        mBack.setVisibility(View.INVISIBLE);
        mTitle.setText("小学英语随身听");
    }

    @Override
    protected void readArguments() {

    }

    @Override
    protected void initListeners() {
        if (mListView != null) {
            mListView.setOnItemClickListener(this);
        }
        // The receiver is kept in a field so onDestroy can unregister this same instance from the
        // activity.
        receiver = new FinishSelectBookReciver();
        IntentFilter intentFilter = new IntentFilter("cn.com.en8848.finish_select_book");
        getActivity().registerReceiver(receiver, intentFilter);
    }


    @Override
    protected void loadData() {
        // The default "22" is used when nothing is stored. So the early return below only triggers
        // when the stored value itself is empty or the helper yields null.
        final String bookId = SharedPrefUtil.getString2(getActivity(), "selected_book_id", "22");
        LogUtil.error("select_bookId", bookId);
        if (bookId == null || bookId.isEmpty()) {
            return;
        }

        // The request is tagged "HomeFragment" so it can be cancelled by tag. The network is tried
        // first, and the cache is read only when the request fails, which lands in onCacheSuccess.
        // The cache key is fixed, so the cached entry belongs to whichever book loaded last and
        // is shown only when it is this book.
        OkGo.<CommonResponse<BookInfo>>post("http://pr2.api.learning.example/preading_book.php")
                .tag("HomeFragment")
                .params(new TaskSectionParams(bookId))
                .cacheKey("book_info_catch_key")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new DialogCallback<CommonResponse<BookInfo>>(getActivity()) {

                    @Override
                    public void onSuccess(Response<CommonResponse<BookInfo>> response) {
                        List<BookUnitInfo> book_unit = response.body().data.book_unit;
                        String picUrl = response.body().data.book_img_url.trim();
                        String book_title = response.body().data.book_title;
                        String book_publisher = response.body().data.book_publisher;
                        // An empty or missing unit list leaves the screen, the id lists and the
                        // adapter exactly as the previous load left them.
                        if (book_unit != null && book_unit.size() > 0) {
                            collectPageIds(book_unit);
                            if (pageIds != null) {
                                // After collectPageIds runs, pageIds is non-null, so the
                                // lesson-only ids are always exported under the name "book_info"
                                // here.
                                CommonUtil.exportStringList(multiPageIds, "book_info");
                            }
                            updateBookView(book_unit, picUrl, book_title, book_publisher);
                        }
                    }

                    // The cached path reads book_name, not book_title, and does not trim the image
                    // path. It rebuilds the page ids from a non-empty cached unit list before the
                    // list is replaced.
                    @Override
                    public void onCacheSuccess(Response<CommonResponse<BookInfo>> response) {
                        // The response is compared with the bookId captured from loadData. A
                        // cached entry for any other book is dropped without touching the views.
                        if (!bookId.equals(response.body().data.book_id)) {
                            return;
                        }
                        List<BookUnitInfo> book_unit = response.body().data.book_unit;
                        String picUrl = response.body().data.book_img_url;
                        String book_title = response.body().data.book_name;
                        String book_publisher = response.body().data.book_publisher;
                        if (book_unit != null && book_unit.size() > 0) {
                            collectPageIds(book_unit);
                        }
                        // Unlike onSuccess, this runs even when the cached unit list is empty or
                        // null. The title, publisher and cover still refresh, while pageIds keeps
                        // whatever an earlier load collected.
                        updateBookView(book_unit, picUrl, book_title, book_publisher);
                        bookLoaded = true;
                    }
                });
    }

    private void updateBookView(List<BookUnitInfo> book_unit, String picUrl, String book_title, String book_publisher) {
            LogUtil.error("HomeFragment", "picurl:" + picUrl);
            // No adapter is built until some load has filled pageIds. onItemClick reads pageIds by
            // row position, so the rows must follow the same unit-then-lessons order.
            if (pageIds != null) {
                adapter = new HomeFragmentAdapter(getActivity(), book_unit, pageIds);
                mListView.setAdapter(adapter);
            }
            if (mGrade != null) {
                // The string concatenation turns a null title into the text "null" instead of
                // throwing.
                mGrade.setText("" + book_title);
            }
            if (mVersion != null) {
                mVersion.setText("" + book_publisher);
            }
            if (mBookBg != null) {
                // picUrl is appended to a fixed host prefix, so the response must carry a path
                // relative to that host.
                ImageLoaderUtil.displayImage("http://www.learning.example/" + picUrl, mBookBg);
            }

    }

    /**
     * pageIds holds each unit id followed by its lesson ids. multiPageIds holds only the lesson
     * ids. For example, unit A with lessons 1 and 2 plus unit B with lesson 3 gives pageIds
     * [A,1,2,B,3] and multiPageIds [1,2,3].
     */
    private ArrayList<String> pageIds;
    private ArrayList<String> multiPageIds;

    // Flattens units and lessons into one id list; lesson ids are also kept separately
    private void collectPageIds(List<BookUnitInfo> book_unit) {
        if (pageIds == null) {
            pageIds = new ArrayList<>();
        }
        if (multiPageIds == null) {
            multiPageIds = new ArrayList<>();
        }
        // Both lists are cleared in place, so reloading a book replaces the previous ids instead
        // of appending to them.
        pageIds.clear();
        multiPageIds.clear();
        for (BookUnitInfo info : book_unit) {
            pageIds.add(info.unit_id);
            // Each unit must carry a non-null lesson list, because iterating a null one throws
            // here.
            for (LessonInfo lessonInfo : info.lesson) {
                pageIds.add(lessonInfo.lession_id);
                multiPageIds.add(lessonInfo.lession_id);
            }
        }
    }

    /**
     * This method is public because the injector's click listener calls it from outside the class.
     */
    public void selectBookType() {
        Intent intent = new Intent(getActivity(), SelectGradeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Only view type 1 opens content. Every other row type falls through to the default branch
        // and is ignored.
        switch (adapter.getItemViewType(position)) {
            case 1:
                Intent mIntent = new Intent(getActivity(), ContentActivity.class);
                if (pageIds != null) {
                    // page_id is the id at the tapped position. page_id_mul carries every lesson
                    // id of the current book.
                    mIntent.putExtra("page_id", pageIds.get(position));
                    mIntent.putExtra("page_id_mul", multiPageIds);
                    startActivity(mIntent);
                } else {
                    showToast("服务器数据异常");
                }
                break;
            default:
                break;
        }
    }

    private FinishSelectBookReciver receiver;

    public class FinishSelectBookReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The book_id extra is read, but loadData reloads using the id stored in shared
            // preferences, not this value.
            String book_id = intent.getStringExtra("book_id");
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initListeners has created the
        // receiver.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

}
