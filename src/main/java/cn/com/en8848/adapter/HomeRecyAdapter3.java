/*
 * Backs the home screen list. It lays out a slider, then the recommended book groups, a divider, a
 * news header, and finally a mix of content items and ad placements, all positioned by offsets
 * computed from recommendInfos and mixedItems. getItemViewType maps each position to a type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches by holder class
 * to a bind method that recomputes the same offsets. Under a GridLayoutManager every row spans the
 * full width. A game row holder, once bound, is kept in a field so refreshRedPoint can later
 * toggle its dot from a stored preference that the sign button clears.
 */
package cn.com.en8848.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.HomeGameInfo;
import cn.com.en8848.model.HomeRecommdInfo;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.activity.PerfectContentActivity;
import cn.com.en8848.ui.activity.SignBBsActivity;
import cn.com.en8848.ui.activity.WebviewActivity;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.ui.widget.views.SlideShowView;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.DensityUtils;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.SharedPrefUtil;
import cn.com.en8848.utils.Toastutil;
import cn.com.en8848.utils.UserInfoUtil;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.BaiduNativeAdPlacement;
import com.baidu.mobads.BaiduNativeH5AdView;
import com.baidu.mobads.BaiduNativeH5AdViewManager;
import com.ldf.calendar.model.CalendarDate;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeRecyAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids only need to be distinct from each other. VIEW_TYPE_AD is public, so it can be
     * read outside the adapter.
     */
    private static final int VIEW_TYPE_SLIDER = 0XFF01;
    private static final int VIEW_TYPE_HEAD_BOOK = 0XFF02;
    private static final int VIEW_TYPE_BOOK = 0XFF03;
    private static final int VIEW_TYPE_HEAD_NEWS = 0XFF04;
    private static final int VIEW_TYPE_NEWS = 0XFF05;
    private static final int VIEW_TYPE_LINE = 0XFF06;
    private static final int VIEW_TYPE_GAME = 0XFF07;
    public static final int VIEW_TYPE_AD = 0XFF08;
    private Context context;
    /**
     * Only checked for null in getItemCount; a null list makes the adapter empty whatever the
     * other lists hold.
     */
    private List<Object> rawData;

    /**
     * The last holder passed to bindGame. It is null until then, and refreshRedPoint does nothing
     * while it is null.
     */
    private HolderGame gameHolder;
    /**
     * Slider entries; bindSlider appends each pic path to the site's base address.
     */
    List<ContentInfo> sliderInfos;
    /**
     * One entry per book row, at positions 1 to size. Its size shifts every position after the
     * book rows.
     */
    List<HomeRecommdInfo> recommendInfos;
    /**
     * Items after the news header, read at index position - recommendInfos.size() - 3. ContentInfo
     * entries render as news; anything else renders as an ad placement.
     */
    List<Object> mixedItems;
    private RecyclerView recyclerView;
    private CategoryButtonListener categoryListener;
    /**
     * Cached copy of the preference last read by refreshRedPoint.
     */
    private boolean hasReadPoint;

    /**
     * The lists are held as given rather than copied, so callers that change them must notify the
     * adapter themselves.
     */
    public HomeRecyAdapter3(Context context, List<Object> rawData,
                            List<ContentInfo> sliderInfos,
                            List<HomeRecommdInfo> recommendInfos,
                            List<Object> mixedItems,RecyclerView recyclerView) {
        this.context = context;
        this.rawData = rawData;
        this.sliderInfos = sliderInfos;
        this.recommendInfos = recommendInfos;
        this.mixedItems = mixedItems;
        this.recyclerView= recyclerView;
    }

    // Order: slider, recommended books, divider line, news header, then news and ad items
    @Override
    public int getItemViewType(int position) {
        // The default covers positions past the header whose item is a ContentInfo, and any
        // position the checks below do not catch.
        int type = VIEW_TYPE_NEWS;
        // Example with 2 recommend groups: position 0 is the slider, 1 and 2 are books, 3 is the
        // line, 4 is the news header, and position 5 reads mixedItems[0].
        if (position == 0) {
            type = VIEW_TYPE_SLIDER;
        } else if (1 <= position && position < recommendInfos.size() + 1) {
            type = VIEW_TYPE_BOOK;
        } else if (position == recommendInfos.size() + 1) {
            type = VIEW_TYPE_LINE;
        } else if (position == recommendInfos.size() + 2) {
            type = VIEW_TYPE_HEAD_NEWS;
        } else if (position - recommendInfos.size() - 3 <= mixedItems.size() - 1 &&
                (!(mixedItems.get(position - recommendInfos.size() - 3) instanceof ContentInfo))) {
            // The bound check keeps get() inside the list. Items that are not ContentInfo, such as
            // ad placements, become ad rows.
            type = VIEW_TYPE_AD;
        }
        return type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts need a span lookup; with a linear manager each row already fills the
        // width.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every type this adapter produces takes the whole span, so the grid shows one
                    // column of rows. The value 1 is returned only for unknown types.
                    switch (getItemViewType(position)) {
                        case VIEW_TYPE_SLIDER:
                        case VIEW_TYPE_GAME:
                        case VIEW_TYPE_LINE:
                        case VIEW_TYPE_HEAD_BOOK:
                        case VIEW_TYPE_HEAD_NEWS:
                        case VIEW_TYPE_BOOK:
                        case VIEW_TYPE_NEWS:
                            return gridManager.getSpanCount();
                        case VIEW_TYPE_AD:
                            return gridManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for an unknown type, and getItemViewType never produces one.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case VIEW_TYPE_SLIDER:
                LayoutInflater sliderInflater = LayoutInflater.from(parent.getContext());
                View sliderView = sliderInflater.inflate(R.layout.ecycle_item_slider, parent, false);
                holder = new HolderSlider(sliderView);
                break;
            case VIEW_TYPE_HEAD_BOOK:
                LayoutInflater bookHeadInflater = LayoutInflater.from(parent.getContext());
                View bookHeadView = bookHeadInflater.inflate(R.layout.recycle_item_book_head, parent, false);
                holder = new HolderHead(bookHeadView);
                break;
            case VIEW_TYPE_HEAD_NEWS:
                LayoutInflater newsHeadInflater = LayoutInflater.from(parent.getContext());
                View newsHeadView = newsHeadInflater.inflate(R.layout.recycle_item_news_head, parent, false);
                holder = new HolderHead(newsHeadView);
                break;
            case VIEW_TYPE_BOOK:
                LayoutInflater bookInflater = LayoutInflater.from(parent.getContext());
                View bookView = bookInflater.inflate(R.layout.recycle_item_book_container, parent, false);
                holder = new HolderBook(bookView);
                break;
            case VIEW_TYPE_LINE:
                LayoutInflater lineInflater = LayoutInflater.from(parent.getContext());
                View lineView = lineInflater.inflate(R.layout.recycle_item_line, parent, false);
                holder = new HolderLine(lineView);
                break;
            case VIEW_TYPE_GAME:
                LayoutInflater gameInflater = LayoutInflater.from(parent.getContext());
                View gameView = gameInflater.inflate(R.layout.recycle_item_game, parent, false);
                holder = new HolderGame(gameView);
                break;
            case VIEW_TYPE_NEWS:
                LayoutInflater newsInflater = LayoutInflater.from(parent.getContext());
                View newsView = newsInflater.inflate(R.layout.recycle_item_news_new, parent, false);
                holder = new HolderNews(newsView);
                break;
            case VIEW_TYPE_AD:
                // The ad container is inflated with the adapter's context and cast to
                // RelativeLayout, which bindAdViewHolder relies on.
                holder = new BaiduNativeH5AdViewHolder((RelativeLayout) LayoutInflater.from(context).inflate(R.layout.feed_h5_item_placement, parent, false));
                break;
            default:
                Log.d("error","viewholder is null");
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type. HolderLine matches no branch and is left
        // as inflated.
        if (holder instanceof HolderSlider) {
            bindSlider((HolderSlider) holder, position);
        } else if (holder instanceof HolderHead) {
            bindHead((HolderHead) holder, position);
        } else if (holder instanceof HolderNews) {
            bindNews((HolderNews) holder, position);
        } else if (holder instanceof HolderBook) {
            bindBook((HolderBook) holder, position);
        } else if (holder instanceof HolderGame) {
            bindGame((HolderGame) holder, position);
        }else if (holder instanceof BaiduNativeH5AdViewHolder) {
            bindAdViewHolder((BaiduNativeH5AdViewHolder) holder, position);
        }
    }

    private void bindAdViewHolder(BaiduNativeH5AdViewHolder holder, int position) {
        RelativeLayout elh = (RelativeLayout) holder.itemView;
        // A recycled holder may still contain the previous ad view, so the container is emptied
        // before the new one is added.
        elh.removeAllViews();
        // 信息流广告
        BaiduNativeH5AdView adView = BaiduNativeH5AdViewManager.a()
                .a(context, (BaiduNativeAdPlacement) mixedItems.get(position-3-recommendInfos.size()), R.drawable.ad_defaule);
        // The placement comes from mixedItems at the same offset getItemViewType used. The
        // returned view may still sit in another container, and addView throws when a child
        // already has a parent, so it is detached first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Each callback only logs under the baiduAD tag.
        adView.setEventListener(new BaiduNativeH5AdView.BaiduNativeH5EventListner() {
            @Override
            public void a() {
                // 广告被点击时
                LogUtil.error("baiduAD","onAdClick");
            }

            @Override
            public void a(String reason) {
                // 广告加载失败，打印失败原因
                LogUtil.error("baiduAD","onAdFail"+reason);
            }

            @Override
            public void b() {
                // 广告展示时
                LogUtil.error("baiduAD","onAdShow");
            }

            @Override
            public void c() {
                // 广告数据返回时
                LogUtil.error("baiduAD","onAdDataLoaded");
            }
        });

        // 调用 adView.a()获取广告，并将其加入到自己的容器中
        int vw = context.getResources().getDisplayMetrics().widthPixels;
        // Height is 3/20 of the screen width, truncated: a 1080 px wide screen gives 162 px, and
        // 720 px gives 108.
        int vh = vw * 3 / 20;
        RelativeLayout.LayoutParams relyLayoutParameter = new RelativeLayout.LayoutParams(vw,vh);
        // Margins of 13 dp on the left and 12 dp on the right are converted to pixels for this
        // screen's density.
        relyLayoutParameter.leftMargin = DensityUtils.dip2px(13.0F,context);
        relyLayoutParameter.rightMargin = DensityUtils.dip2px(12.0F, context);

        adView.setLayoutParams(relyLayoutParameter);

        // The same vw and vh sizes used for the layout params are passed to the request builder.
        RequestParameters requestParameters = new RequestParameters.Builder().a(vw*1).b(vh).a();

        adView.a(requestParameters);
        elh.addView(adView);
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (slider, line, news header) plus one per recommend group and one per
        // mixed item; for example, 2 groups and 10 items give 15 rows.
        return rawData == null ? 0 : recommendInfos.size() + mixedItems.size() + 3;
    }

    private void bindSlider(HolderSlider holder, int position) {
        // One absolute URL per slider entry, in sliderInfos order, so setImageUrls and setData
        // line up by index. An empty list yields an empty array.
        String[] urls = new String[sliderInfos.size()];
        List<String> infos = new ArrayList<>();
        for (int i = 0;i < sliderInfos.size();i++){
            urls[i] = "http://www.learning-site.example/"+sliderInfos.get(i).pic;
            infos.add(urls[i]);
        }
        holder.slideShowView.setImageUrls(urls);
        holder.slideShowView.setData(sliderInfos);
        // Playback is started again on every bind of the slider row.
        holder.slideShowView.startPlay();
    }

    public void startSlide() {
        LogUtil.error("home", "startSlide");
    }

    public void stopSlide() {

    }

    private void bindHead(final HolderHead holder, final int position) {

    }

    private void bindNews(final HolderNews holder, int position) {
        // Same offset as getItemViewType: with 2 recommend groups, position 5 maps to index 0.
        final int index = position - 3 - recommendInfos.size();
        // getItemViewType routes other item kinds to ad rows, so this check only guards the cast.
        if (mixedItems.get(index) instanceof ContentInfo) {
            final ContentInfo info = (ContentInfo) mixedItems.get(index);
            // Type 1 gets the ad tip icon; every other type, listed or not, gets the recommend
            // mark.
            switch (info.type){
                case 1:
                    holder.recommendIconView.setBackgroundResource(R.drawable.icon_ad_tips);
                    break;
                case 3:
                case 5:
                default:
                    holder.recommendIconView.setBackgroundResource(R.drawable.ico_mark_recommend);
                    break;
            }
            String url = info.pic;
            // A non-null pic without "http" is treated as a relative path and gets the site base
            // prefixed, so "a/b.jpg" becomes base + "a/b.jpg". Full URLs and null pass through
            // unchanged.
            ImageLoaderUtil.loadImage(url!=null&&!url.contains("http")?"http://www.learning-site.example/"+info.pic:url, holder.imageView, R.drawable.listnews_bg_default, context);
            String title = info.title;
            holder.titleView.setText(title);
            holder.descView.setText(info.small_text);
            holder.categoryView.setText(info.pclassname);
            holder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ori_id is filled from id before openContent receives the item.
                    info.ori_id = info.id;
                    CommonUtil.openContent(context,info);
                }
            });
        }
    }

    public void bindGame(HolderGame holder,int position){
        // Stored so refreshRedPoint can update this row's dot at any later call.
        this.gameHolder = holder;
        refreshRedPoint();
        holder.momentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"home_act");
                context.startActivity(new Intent(context, PerfectContentActivity.class));
            }
        });

        holder.signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"home_day_sign_total");
                // Logged-in users open SignBBsActivity with a new CalendarDate as a string and
                // clear has_read_point, which hides the dot on the next refreshRedPoint. Other
                // users get a toast and the login screen.
                if (!UserInfoUtil.isNotLoggedIn()) {
                    MobclickAgent.onEvent(context,"home_day_sign");
                    CalendarDate mCalendarDate = new CalendarDate();
                    Intent mIntent = new Intent(context, SignBBsActivity.class);
                    mIntent.putExtra("sign_data", mCalendarDate.toString());
                    context.startActivity(mIntent);
                    SharedPrefUtil.putBoolean2(context,"has_read_point", false);
                } else {
                    Toastutil.show(context, "签到需要先登录的哦");
                    startLoginActivity();
                }
            }
        });
        holder.categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"home_day_category");
                // Nothing happens beyond the analytics event unless setCategoryButtonListener was
                // called.
                if(categoryListener != null){
                    categoryListener.onCategoryClick();
                }
            }
        });
        holder.gameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context,"home_day_game");
                // A one-element array lets the anonymous callback write into a final local.
                final String[] url = new String[1];
                // The override of a reads data.url from the response and opens WebviewActivity
                // with it under webview_url. The override of b keeps the parent handling and shows
                // a toast.
                OkGo.<CommonResponse<HomeGameInfo>>b("http://common.api.learning-site.example/api/games").a(new JsonCallback<CommonResponse<HomeGameInfo>>() {
                    @Override
                    public void a(Response<CommonResponse<HomeGameInfo>> response) {
                        HomeGameInfo gameInfo = response.a().data;
                        url[0] = gameInfo.url;
                        Intent intent = new Intent(context, WebviewActivity.class);
                        intent.putExtra("webview_url", url[0]);
                        context.startActivity(intent);
                    }

                    @Override
                    public void b(Response<CommonResponse<HomeGameInfo>> response) {
                        super.b(response);
                        Toastutil.show(context,"网络错误，稍后重试");
                    }
                });

            }
        });
    }

    private void startLoginActivity() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from_where", "login_from_app");
        context.startActivity(intent);
    }

    private void bindBook(final HolderBook holder, final int position) {
        String title = null;
        // Book rows start at position 1, so position 1 reads recommendInfos[0].
        int num = position - 1;
        HomeRecommdInfo info = recommendInfos.get(num);
        title = info.name;
        holder.titleView.setText(title);
        HomeBookChildAdapter adapter = null;
        // The first group shows as a three-column grid with child mode 0; each later group shows
        // as a vertical list with mode 1. A new adapter and layout manager replace whatever the
        // recycled row held.
        if(num == 0){
            adapter = new HomeBookChildAdapter(context,info.content,0);
            holder.bookList.setLayoutManager(new GridLayoutManager(context, 3));
            holder.bookList.setAdapter(adapter);
        }else {
            adapter = new HomeBookChildAdapter(context,info.content,1);
            holder.bookList.setLayoutManager(new LinearLayoutManager(context));
            holder.bookList.setAdapter(adapter);
        }
    }

    public class HolderSlider extends RecyclerView.ViewHolder {
        public SlideShowView slideShowView;
        public HolderSlider(View itemView) {
            super(itemView);
            slideShowView = (SlideShowView) itemView.findViewById(R.id.slideShowView);
        }
    }

    /**
     * Holds only its RelativeLayout root, which bindAdViewHolder empties and refills.
     */
    public class BaiduNativeH5AdViewHolder extends RecyclerView.ViewHolder {

        public BaiduNativeH5AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HolderNews extends RecyclerView.ViewHolder {
        public ImageView imageView, recommendIconView;
        public TextView titleView, descView, categoryView;
        public LinearLayout containerView;

        public HolderNews(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_img_news);
            recommendIconView = (ImageView) itemView.findViewById(R.id.iv_recommend);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
            descView = (TextView) itemView.findViewById(R.id.tv_news_des);
            categoryView = (TextView) itemView.findViewById(R.id.tv_news_category);
            containerView = (LinearLayout) itemView.findViewById(R.id.ll_news_container);
        }
    }

    public class HolderHead extends RecyclerView.ViewHolder {
        public HolderHead(View itemView) {
            super(itemView);
        }
    }

    /**
     * The buttons of the game row, plus the dot that refreshRedPoint shows or hides.
     */
    public class HolderGame extends RecyclerView.ViewHolder {
        TextView momentView, categoryView, gameView, signView;
        View redPointView;

        public HolderGame(View itemView) {
            super(itemView);
            momentView = (TextView) itemView.findViewById(R.id.tv_fun_moment);
            categoryView = (TextView) itemView.findViewById(R.id.tv_fun_category);
            gameView = (TextView) itemView.findViewById(R.id.tv_fun_game);
            signView = (TextView) itemView.findViewById(R.id.tv_home_sign);
            redPointView = itemView.findViewById(R.id.red_point_tips);
        }
    }

    public class HolderLine extends RecyclerView.ViewHolder {

        public HolderLine(View itemView) {
            super(itemView);
        }
    }

    /**
     * A group title and a nested RecyclerView; bindBook picks its layout manager per group.
     */
    public class HolderBook extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView bookList;

        public HolderBook(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_recommod_title);
            bookList = (RecyclerView) itemView.findViewById(R.id.recy_book_container);
        }
    }

    /**
     * Reads has_read_point, which defaults to true when never stored, so the dot shows until a
     * logged-in sign tap stores false. It does nothing before bindGame has run.
     */
    public void refreshRedPoint() {
        if (gameHolder != null) {
            hasReadPoint = SharedPrefUtil.getBoolean2(context,"has_read_point", true);
            if (hasReadPoint) {
                gameHolder.redPointView.setVisibility(View.VISIBLE);
            } else {
                gameHolder.redPointView.setVisibility(View.GONE);

            }
        }
    }

    /**
     * A null listener leaves category taps with only their analytics event.
     */
    public void setCategoryButtonListener(CategoryButtonListener listener){
        this.categoryListener = listener;
    }

    public interface CategoryButtonListener{
        void onCategoryClick();
    }

}
