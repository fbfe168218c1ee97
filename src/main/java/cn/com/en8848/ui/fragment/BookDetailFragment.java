/*
 * Book detail screen hosted in an activity whose Intent carries the class id, book name, final
 * flag and cover picture id. readArguments reads these before initViews shows the name and cover,
 * following BaseFragment's order. loadData posts the list request and, when categories come back,
 * initViewPager builds one BookItemFragment page per category plus matching tab titles.
 * openDownloadPage opens DownLoadAllActivity for the category on the current page. onResume sets a
 * player completion listener that broadcasts a stop-animation action.
 */
package cn.com.en8848.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.BookCategoryPagerAdapter;
import cn.com.en8848.http.callback.DialogCallback;
import cn.com.en8848.http.httpParams.BookDetailParams;
import cn.com.en8848.model.BookDetailTitleInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.ui.activity.DownLoadAllActivity;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.MediaUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import net.protyposis.android.mediaplayer.MediaPlayer;

public class BookDetailFragment extends BaseFragment {
    /**
     * The view fields are package-private so BookDetailFragment$$ViewInjector can assign them;
     * they are null between reset and the next injection.
     */
    ImageView backView;

    TextView titleView;

    TextView actionView;

    ImageView bookBgView;

    TextView bookTitleView;

    TextView bookDesView;

    ViewPager viewPager;

    PagerSlidingTabStrip tabStrip;

    TextView downView;

    //相关数据
    private String classId;
    /**
     * Defaults to 1 when the Intent has no "is_final" extra.
     */
    private int isFinal;
    /**
     * pageIndex is never assigned in this class, so every request sends 0.
     */
    private int pageIndex;
    private String bookName;
    private String picUrl;
    /**
     * Stays null until a request succeeds with data; openDownloadPage checks for null before using
     * it.
     */
    private List<BookDetailTitleInfo> titleInfos;
    private BookCategoryPagerAdapter categoryAdapter;

    /**
     * Created once per fragment instance; initViewPager appends to it and nothing here clears it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_book_detail;
    }

    @Override
    protected void initViews() {
        backView.setVisibility(View.VISIBLE);
        // bookName is already set because BaseFragment calls readArguments just before initViews.
        titleView.setText(bookName);
        actionView.setVisibility(View.INVISIBLE);
        ImageLoaderUtil.a(picUrl, bookBgView, R.drawable.iv_book_default, getActivity());
    }

    @Override
    protected void readArguments() {
        // Values come from the host activity's Intent, not from fragment arguments, so newInstance
        // passes no bundle.
        Intent intent = getActivity().getIntent();
        classId = intent.getStringExtra("class_id");
        bookName = intent.getStringExtra("book_name");
        isFinal = intent.getIntExtra("is_final", 1);
        // A missing pic_id makes the concatenation end in the literal text "null".
        picUrl = "http://www.books.example/" + intent.getStringExtra("pic_id");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        OkGo.<CommonResponse<List<BookDetailTitleInfo>>>post("http://common.api.example/api/lists")
                .params(new BookDetailParams(classId, isFinal, pageIndex))
                .execute(new DialogCallback<CommonResponse<List<BookDetailTitleInfo>>>(getActivity()) {

                    @Override
                    public void onSuccess(Response<CommonResponse<List<BookDetailTitleInfo>>> response) {
                        titleInfos = response.body().data;
                        // When data is null nothing is built and no message is shown.
                        if (titleInfos != null) {
                            initViewPager();
                        }
                    }
                });
    }

    //添加viewPager
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void initViewPager() {
        // titles[i] and the page added at index i describe the same category, so tab labels line
        // up with pages.
        String[] titles = new String[titleInfos.size()];
        for (int i = 0; i < titleInfos.size(); i++) {
            BookDetailTitleInfo info = titleInfos.get(i);
            Bundle bundle = new Bundle();
            // Each page's bundle carries only its own category's class id.
            bundle.putString("class_id", info.classid);
            titles[i] = info.classname;
            fragments.add(BookItemFragment.newInstance(bundle));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        categoryAdapter = new BookCategoryPagerAdapter(getActivity(), getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(categoryAdapter);
        tabStrip.setViewPager(viewPager);
        //设置标签自动适应宽度
        tabStrip.setShouldExpand(true);
        // The colour resource is applied after setViewPager and setShouldExpand.
        tabStrip.setTextColorResource(R.color.second_title_bg);
    }

    public static BookDetailFragment newInstance() {
        // Needs no arguments, because readArguments reads from the host activity's Intent.
        return new BookDetailFragment();
    }

    public void back() {
        getActivity().finish();
    }

    public void openDownloadPage() {
        int item = viewPager.getCurrentItem();
        // The bounds check ties the current page to titleInfos. For example, with 3 categories and
        // page 2 showing, it opens category titleInfos.get(2); with no data loaded it does
        // nothing.
        if (titleInfos != null && item < titleInfos.size()) {
            BookDetailTitleInfo info = titleInfos.get(item);
            Intent intent = new Intent(getActivity(), DownLoadAllActivity.class);
            intent.putExtra("book_cid", info.classid);
            intent.putExtra("book_name", info.classname);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A listener is set only if a player exists at resume time; a player created later gets
        // none from here.
        if (MediaUtil.getInstance().getPlayer() != null) {
            MediaUtil.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Intent intent = new Intent();
                    intent.setAction("cn.com.en8848.change.home.stop.palying.anim");
                    // getActivity() is null once the fragment is detached, so a completion then
                    // sends no broadcast.
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(intent);
                        LogUtil.error("tbno", "从BookDetailFragment发送广播了");
                    }
                }
            });
        }
    }
}
