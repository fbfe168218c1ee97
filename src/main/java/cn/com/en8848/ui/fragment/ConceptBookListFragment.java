/*
 * Shows one course book: a header with its title, description and cover, a single-tab pager
 * listing its items, an optional ad banner, and download and subscribe buttons. The book id and
 * name come from the hosting activity's intent; readArguments stores them, and initViews, loadAd,
 * loadBookDetail and setupPager all read them afterwards. Ad and detail data arrive through
 * asynchronous OkGo requests whose callbacks write into the view fields. The subscribed flag
 * mirrors whether a SubscriberInfo row exists for bookCid in the LitePal database, and
 * updateSubscribeView redraws the button from that flag.
 */
package cn.com.en8848.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.adapter.BookCategoryPagerAdapter;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.http.httpParams.AdParams;
import cn.com.en8848.http.httpParams.BookDetailParams;
import cn.com.en8848.model.AdInfo;
import cn.com.en8848.model.BookDetailInfo;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.SubscriberInfo;
import cn.com.en8848.ui.activity.DownLoadAllActivity;
import cn.com.en8848.ui.activity.WebviewActivity;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.LoginUtils;
import cn.com.en8848.utils.MediaUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import net.protyposis.android.mediaplayer.MediaPlayer;

import org.litepal.LitePal;

public class ConceptBookListFragment extends BaseFragment {
    /**
     * These view fields are filled by the view injector's inject and set back to null by its
     * reset, so code that runs later in a callback must null-check them.
     */
    ImageView backIcon;
    TextView titleView;
    TextView rightActionView;
    ImageView bookBgImage;
    TextView bookTitleView;
    TextView bookDesView;
    ViewPager pager;
    PagerSlidingTabStrip indicator;
    TextView downloadButton;
    TextView subscribeButton;
    ImageView adImage;
    LinearLayout adContainer;

    private BookCategoryPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private String bookCid;
    private String bookName;
    private AdInfo adInfo;
    private String detailPicUrl;
    private String bookPicUrl;
    private String bookDetail;
    /**
     * Mirrors whether a LitePal row exists for bookCid. It starts false and is changed only by
     * checkSubscribed, subscribe and unsubscribe.
     */
    private boolean subscribed;
    /**
     * True only when the last ad response carried data whose is_show equals "1"; showAd uses it to
     * show or hide the banner.
     */
    private boolean adVisible = false;


    @Override
    protected int getLayoutId() {
        return R.layout.frgment_book_content_coord;
    }

    @Override
    protected void initViews() {
        backIcon.setVisibility(View.VISIBLE);
        // Relies on readArguments having set bookName already; that method replaces a missing name
        // with a fallback, so setText never gets null from here.
        titleView.setText(bookName);


        rightActionView.setVisibility(View.INVISIBLE);

        checkSubscribed();
    }

    /**
     * 检查是否添加到订阅列表
     */
    private void checkSubscribed() {
        // With no login or no book id, this returns before updateSubscribeView, so the button
        // keeps the look defined in the layout.
        if (!UserInfoUtil.isLogin()) {
            return;
        }

        if (bookCid == null) {
            return;
        }

        boolean exists = CommonUtil.isSubscribed(bookCid);

        if (exists) {
            this.subscribed = true;
        } else {
            this.subscribed = false;
        }

        updateSubscribeView();
    }

    @Override
    protected void readArguments() {
        // All values come from the activity's intent, not from the fragment's own arguments;
        // newInstance sets no argument bundle.
        Intent intent = getActivity().getIntent();
        bookCid = intent.getStringExtra("book_cid");
        bookName = intent.getStringExtra("book_name");
        bookPicUrl = "http://www.site.example/" + intent.getStringExtra("book_pic_url");
        bookDetail = intent.getStringExtra("book_detail");
        if (bookName == null)
            bookName = "小e";
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        // The two requests run independently and may finish in either order. initPager runs right
        // away and needs nothing from either response.
        loadAd();
        loadBookDetail();
        initPager();
    }

    /**
     * 广告
     */
    private void loadAd() {
        OkGo.<CommonResponse<AdInfo>>post("http://common.api.example/ad")
                .params(new AdParams(16))
                .execute(new JsonCallback<CommonResponse<AdInfo>>() {

                    @Override
                    public void onSuccess(Response<CommonResponse<AdInfo>> response) {
                        // adInfo is kept even when the ad is hidden, so showAdPage can still use
                        // it later.
                        adInfo = response.body().data;
                        if (adInfo != null && adInfo.is_show.equals("1")) {
                            adVisible = true;
                        } else {
                            adVisible = false;
                        }
                        showAd(adInfo);
                    }

                    @Override
                    public void onError(Response<CommonResponse<AdInfo>> response) {
                        super.onError(response);
                        // Only the flag is reset here. showAd is not called, so the container
                        // keeps its current visibility.
                        adVisible = false;
                    }
                });
    }

    /**
     * 显示广告页面
     */
    public void showAdPage() {
        // Opens the ad's toUrl whenever an ad response has been stored. It does not check
        // adVisible and does nothing before the ad request succeeds.
        if (adInfo != null) {
            Intent intent = new Intent(getActivity(), WebviewActivity.class);
            intent.putExtra("webview_url", adInfo.toUrl);
            startActivity(intent);
        }
    }

    private void showAd(AdInfo adInfo) {
        // The callback can arrive after reset has cleared the views; in that case the response is
        // dropped without touching the UI.
        if (adContainer != null) {
            if (adVisible) {
                adContainer.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadAdImage(adInfo.imgSrc, adImage, R.drawable.ad_defaule, getActivity());
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    private void loadBookDetail() {
        OkGo.<CommonResponse<BookDetailInfo>>post("http://common.api.example/api/class_detail")
                .params(new BookDetailParams(bookCid))
                .execute(new JsonCallback<CommonResponse<BookDetailInfo>>() {

                    @Override
                    public void onSuccess(Response<CommonResponse<BookDetailInfo>> response) {
                        // Only success is handled; on failure or with null data the header keeps
                        // the layout's defaults and detailPicUrl stays null.
                        BookDetailInfo bookDetailInfo = response.body().data;
                        if (bookDetailInfo != null) {
                            showBookDetail(bookDetailInfo);
                        }
                    }
                });
    }


    /**
     * 显示书籍详情
     */
    private void showBookDetail(BookDetailInfo bookDetailInfo) {

        // detailPicUrl is stored before the view checks, so subscribe can record the cover URL
        // even if the views are already gone.
        detailPicUrl = "http://www.site.example/" + bookDetailInfo.pic;
        String intro = bookDetailInfo.intro;
        String name = bookDetailInfo.name;
        if (bookTitleView != null)
            bookTitleView.setText(name);
        if (bookDesView != null)
            bookDesView.setText(intro);

        if (getActivity() != null) {
            if (bookBgImage != null)
                ImageLoaderUtil.loadImage(detailPicUrl, bookBgImage, R.drawable.iv_book_default,
                        getActivity());
        }
    }

    private void initPager() {
        setupPager();
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void setupPager() {
        // Builds one page. The titles array and the fragments list must have equal length for the
        // adapter, so both get exactly one entry here: the page is titled with bookName and
        // receives the book id and a starting last_id of "0".
        String[] titles = new String[1];
        Bundle bundle = new Bundle();
        bundle.putString("book_cid", bookCid);
        bundle.putString("last_id", "0");
        titles[0] = bookName;
        BookItemFragment bookItemFragment = BookItemFragment.newInstance(bundle);
        fragments.add(bookItemFragment);

        // The child fragment manager ties the page fragment's lifecycle to this fragment rather
        // than to the activity.
        pagerAdapter = new BookCategoryPagerAdapter(getActivity(), getChildFragmentManager(), fragments, titles);
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        indicator.setShouldExpand(true);
        indicator.setTextColorResource(R.color.second_title_bg);
    }

    public static ConceptBookListFragment newInstance() {
        // The instance carries no arguments; its book data comes from the host activity's intent
        // in readArguments.
        ConceptBookListFragment fragment = new ConceptBookListFragment();
        return fragment;
    }

    public void doBack() {
        getActivity().finish();
    }

    public void doDown() {
        // Passes the same book id and name on to the download screen.
        Intent intent = new Intent(getActivity(), DownLoadAllActivity.class);
        intent.putExtra("book_cid", bookCid);
        intent.putExtra("book_name", bookName);
        getActivity().startActivity(intent);
    }

    public void doSubscriber() {
        // Toggling and redrawing happen only after login is confirmed; if the user is not logged
        // in, nothing changes here.
        LoginUtils.getInstance(getActivity()).checkLogin(new LoginUtils.OnLoginStatusListener() {
            @Override
            public void onLoggedIn() {
                toggleSubscribe();
                updateSubscribeView();
            }

            @Override
            public void onNotLoggedIn() {

            }
        });

    }

    /**
     * 切换订阅状态
     */
    private void toggleSubscribe() {
        // The next state depends on the flag, not on a fresh database query, so the flag has to
        // match the stored rows.
        if (!subscribed) {
            subscribe();
        } else {
            unsubscribe();
        }
    }

    /**
     * 订阅
     */
    private void subscribe() {
        // The stored pic is detailPicUrl, which stays null until the detail response has arrived.
        SubscriberInfo subscriberInfo = new SubscriberInfo();
        subscriberInfo.cid = bookCid;
        subscriberInfo.name = bookName;
        subscriberInfo.pic = detailPicUrl;
        subscriberInfo.time = System.currentTimeMillis();
        // save returns whether LitePal stored the row, and the flag follows that result so a
        // failed save leaves the button showing "not subscribed".
        if (subscriberInfo.save()) {
            showToast("订阅成功");
            subscribed = true;
        } else {
            showToast("订阅失败");
            subscribed = false;
        }
    }

    /**
     * 取消订阅
     */
    private boolean unsubscribe() {
        boolean result = false;
        // deleteAll returns the number of rows removed; any positive count counts as success. Zero
        // removed rows keeps the state subscribed, so the button does not switch.
        int updateCount = LitePal.deleteAll(SubscriberInfo.class, "cid=?", bookCid);
        if (updateCount >= 1) {
            showToast("取消订阅");
            result = true;
            subscribed = false;
        } else {
            showToast("取消订阅失败");
            result = false;
            subscribed = true;
        }
        return result;
    }

    /**
     * 更新订阅按钮
     */
    private void updateSubscribeView() {
        if (subscribed) {
            Drawable drawable = getResources().getDrawable(R.drawable.subscribe_press);
            // setCompoundDrawables draws using the drawable's current bounds, so they are set to
            // its minimum size first; without this the icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subscribeButton.setCompoundDrawables(drawable, null, null, null);
            subscribeButton.setText("已订阅");
            subscribeButton.setTextColor(CommonUtil.getColor(R.color.second_title_bg));

        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.subscribe_normol);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            subscribeButton.setCompoundDrawables(drawable, null, null, null);
            subscribeButton.setText("添加订阅");
            subscribeButton.setTextColor(CommonUtil.getColor(R.color.title_bg));
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A completion listener is set on the shared player each time the fragment resumes; if no
        // player exists yet, nothing is registered.
        if (MediaUtil.getInstance().getPlayer() != null) {
            MediaUtil.getInstance().getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Intent intent = new Intent();
                    intent.setAction("cn.com.en8848.change.home.stop.palying.anim");
                    // Completion can fire after the fragment has been detached, so the broadcast
                    // is sent only while an activity is still attached.
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(intent);
                        LogUtil.error("tbno", "从ConceptBookListFragment发送广播了");
                    }
                }
            });
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
