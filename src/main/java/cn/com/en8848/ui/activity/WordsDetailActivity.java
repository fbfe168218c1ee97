/*
 * Shows the definition of one word, taken from the launching Intent's "word" extra. loadData posts
 * that word to the dictionary endpoint. On success it binds a WordDetailAdapter to the injected
 * RecyclerView on a six-span vertical grid; otherwise it shows the server message as a toast.
 * loadData reads word, so initData must have run before it. onDestroy cancels delayed work through
 * CommonUtil and releases the adapter if one was built.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.WordDetailAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.httpParams.WordDetailParams;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.WordDetailInfo;
import cn.com.en8848.utils.CommonUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class WordsDetailActivity extends BaseActivity {

    /**
     * The view fields are package-private so WordsDetailActivity$$ViewInjector, in the same
     * package, can assign and clear them.
     */
    ImageView backView;

    TextView titleView;

    TextView rightView;

    RecyclerView recyclerView;

    private WordDetailInfo wordDetail;

    private WordDetailAdapter adapter;

    private String word;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_detail;
    }

    @Override
    protected void initViews() {
        backView.setVisibility(View.VISIBLE);
        titleView.setText("单词释义");
        rightView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        // The value is null when the extra is absent and is passed unchanged into
        // WordDetailParams.
        word = getIntent().getStringExtra("word");
    }

    @Override
    protected void loadData() {
        OkGo.<CommonResponse<WordDetailInfo>>post("http://common.api.example/dict/desc")
                .params(new WordDetailParams(word))
                .execute(new DialogCallback<CommonResponse<WordDetailInfo>>(this) {

                    @Override
                    public void onSuccess(Response<CommonResponse<WordDetailInfo>> response) {
                        wordDetail = response.body().data;
                        // If either the data or the list view is null, nothing is bound and the
                        // else branch shows the server message instead.
                        if (wordDetail != null && recyclerView != null) {
                            adapter = new WordDetailAdapter(WordsDetailActivity.this, wordDetail, recyclerView);
                            // Six spans per row, laid out vertically; the adapter also receives
                            // recyclerView, so per-item span sizes may be set there.
                            recyclerView.setLayoutManager(new GridLayoutManager(WordsDetailActivity.this, 6, GridLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Concatenating with "" turns a null msg into the text "null" instead
                            // of passing null to showToast.
                            showToast("" + response.body().msg);
                        }
                    }

                });
    }

    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Delayed work is cancelled after super.onDestroy(), before the adapter is released.
        CommonUtil.cancelDelayedRunnable();
        // adapter stays null when no request succeeded with non-null data, so the release is
        // skipped.
        if (adapter != null) {
            adapter.release();
        }
    }
}
