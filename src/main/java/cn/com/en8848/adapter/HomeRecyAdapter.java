/*
 * Feeds a home-screen RecyclerView whose rows are laid out by position: a banner slider, a row of
 * feature buttons, one row per recommendation group, a divider, then one row per news item.
 * getItemViewType maps each position to a row type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands the holder to a bind method that turns the position back into
 * an index of recommendList or newsList. The lists are kept by reference from the constructor, so
 * callers change them and then notify the adapter. Clicks in the feature row lead to analytics
 * events, activity starts, a network request for a game URL, or the optional
 * CategoryButtonListener.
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
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.http.callback.JsonCallback;
import cn.com.en8848.model.CommonResponse;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.model.HomeGameInfo;
import cn.com.en8848.model.HomeRecommdInfo;
import cn.com.en8848.sign.ChallengeHomeActivity;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.activity.SignBBsActivity;
import cn.com.en8848.ui.activity.WebviewActivity;
import cn.com.en8848.ui.widget.imageloader.ImageLoaderUtil;
import cn.com.en8848.ui.widget.views.SlideShowView;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.LogUtil;
import cn.com.en8848.utils.Toastutil;
import cn.com.en8848.utils.UserInfoUtil;

import com.ldf.calendar.model.CalendarDate;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Row type codes returned by getItemViewType and switched on by onCreateViewHolder and the span
   * lookup; the values only need to be distinct from each other.
   */
  private final static int TYPE_HEAD = 0xff02;
  private final static int TYPE_SLIDER = 0xff01;
  private final static int TYPE_BOOK = 0xff03;
  private final static int TYPE_NEWS_HEAD = 0xff04;
  private final static int TYPE_NEWS = 0xff05;
  private final static int TYPE_LINE = 0xff06;
  private final static int TYPE_GAME = 0xff07;

  private Context context;
  /**
   * Only tested for null in getItemCount; the row count itself comes from recommendList and
   * newsList.
   */
  private List<Object> dataList;

  List<ContentInfo> bannerList;
  List<HomeRecommdInfo> recommendList;
  List<ContentInfo> newsList;

  private CategoryButtonListener categoryListener;
  /**
   * Used to look up the holder at adapter position 0, which getItemViewType always makes the
   * slider row.
   */
  private RecyclerView recyclerView;

  /**
   * When dataList is non-null, recommendList and newsList must be non-null too, because
   * getItemCount and getItemViewType call size() on them.
   */
  public HomeRecyAdapter(Context context, List<Object> dataList, List<ContentInfo> bannerList,
                         List<HomeRecommdInfo> recommendList, List<ContentInfo> newsList, RecyclerView recyclerView) {
    this.context = context;
    this.dataList = dataList;
    this.bannerList = bannerList;
    this.recommendList = recommendList;
    this.newsList = newsList;
    this.recyclerView = recyclerView;
  }

  @Override
  public int getItemViewType(int position) {
    // With 2 recommendation groups: 0 is the slider, 1 the feature row, 2 and 3 are books, 4 is
    // the divider, and 5 onward are news.
    if (position == 0) {
      return TYPE_SLIDER;
    } else if (position == 1) {
      return TYPE_GAME;
    } else if (2 <= position && position < 2 + recommendList.size()) {
      return TYPE_BOOK;
    } else if (position == 2 + recommendList.size()) {
      return TYPE_LINE;
    } else {
      return TYPE_NEWS;
    }
  }

  //adjust the span size of grid_layout.
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    // Only a grid manager gets a lookup. Each type listed returns the full span count, so with 3
    // spans every row fills all 3 columns. The default of 1 applies only to codes outside the
    // list.
    if (manager instanceof GridLayoutManager) {
      final GridLayoutManager gridManager = ((GridLayoutManager) manager);
      gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          int type = getItemViewType(position);
          switch (type) {
            case TYPE_HEAD:
            case TYPE_SLIDER:
            case TYPE_LINE:
            case TYPE_BOOK:
            case TYPE_NEWS_HEAD:
            case TYPE_NEWS:
            case TYPE_GAME:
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
    // An unknown viewType is logged and null is returned.
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case TYPE_SLIDER:
        holder = new HolderSlider(LayoutInflater.from(parent.getContext()).inflate(R.layout.ecycle_item_slider, parent, false));
        break;
      case TYPE_BOOK:
        holder = new HolderBook(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_book_container, parent, false));
        break;
      case TYPE_NEWS:
        holder = new HolderNews(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_news, parent, false));
        break;
      case TYPE_HEAD:
        holder = new HolderHead(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_book_head, parent, false));
        break;
      case TYPE_NEWS_HEAD:
        holder = new HolderHead(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_news_head, parent, false));
        break;
      case TYPE_LINE:
        holder = new HolderLine(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_line, parent, false));
        break;
      case TYPE_GAME:
        holder = new HolderGame(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item_game, parent, false));
        break;
      default:
        Log.d("error", "viewholder is null");
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // HolderLine has no branch because the divider has nothing to bind. The raw position is passed
    // on so each bind method can work out its own list index.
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
    }
  }

  @Override
  public int getItemCount() {
    // Rows are the recommendation groups plus the news items plus slider, feature row and divider;
    // 2 groups and 5 news give 10.
    return dataList == null ? 0 : recommendList.size() + newsList.size() + 1 + 1 + 1;
  }

  private void bindSlider(HolderSlider holder, int position) {
    // Each banner's relative pic path gets the site base prefix, so the image URLs line up index
    // for index with bannerList.
    String[] adPics = new String[bannerList.size()];
    List<String> adList = new ArrayList<String>();
    for (int i = 0; i < bannerList.size(); i++) {
      adPics[i] = "http://www.learning-portal.example/" + bannerList.get(i).pic;
      adList.add(adPics[i]);
    }
    // URLs and banner objects are set together so the slide at index i belongs to banner i;
    // playback starts on every bind of this row.
    holder.slideShowView.setImageUrls(adPics);
    holder.slideShowView.setData(bannerList);
    holder.slideShowView.startPlay();
  }

  public void startSlide() {
    HolderSlider holderSlider = (HolderSlider) recyclerView.findViewHolderForAdapterPosition(0);
    LogUtil.error("home", "startSlide");
  }

  public void stopSlide() {
    HolderSlider holderSlider = (HolderSlider) recyclerView.findViewHolderForAdapterPosition(0);
  }

  private void bindHead(HolderHead holder, int positon) {
  }
  private void bindNews(HolderNews holder, int position) {
    // News rows start after the slider, feature row, groups and divider; with 2 groups, position 5
    // maps to news index 0 and position 9 to index 4.
    int newsPosition = position - 3 - recommendList.size();
    final ContentInfo content = newsList.get(newsPosition);
    // Type 1 items show the ad tip icon; every other type shows the recommend mark.
    switch (content.type) {
      case 1:
        holder.recommendIcon.setBackgroundResource(R.drawable.icon_ad_tips);
        break;
      default:
        holder.recommendIcon.setBackgroundResource(R.drawable.ico_mark_recommend);
        break;
    }
    //绑定数据
    String picUrl = content.pic;
    // Pic paths that already contain "http" are used as they are; relative paths get the site base
    // prefix, and a null pic is passed through to the loader.
    if (picUrl != null && !picUrl.contains("http")) {
      picUrl = "http://www.learning-portal.example/" + content.pic;
    }
    ImageLoaderUtil.loadImage(picUrl, holder.newsImage, R.drawable.listnews_bg_default, context);
    //按照”：“处理title
    String rawTitle = content.title;
    // Keeps only the text after the last full-width colon; with no colon lastIndexOf gives -1, so
    // the whole title is kept.
    String intralTitle = rawTitle.substring(rawTitle.lastIndexOf("：") + 1);
    holder.titleView.setText(intralTitle);
    holder.descView.setText(content.small_text);
    holder.categoryView.setText(content.pclassname);
    holder.itemContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The item's own id is copied into ori_id before the item is passed to
        // CommonUtil.openContent.
        content.ori_id = content.id;
        CommonUtil.openContent(context, content);
      }
    });
  }

  /**
   * Binds only click listeners; the feature row has no data, so position is unused.
   */
  public void bindGame(HolderGame holder, int position) {
    holder.momentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each feature button first records its own analytics event, then acts.
        MobclickAgent.onEvent(context, "home_act");
        context.startActivity(new Intent(context, ChallengeHomeActivity.class));
      }
    });
    holder.signView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The total event is recorded on every tap, while the second event is recorded only when
        // the user can go on to signing.
        MobclickAgent.onEvent(context, "home_day_sign_total");
        // Signing needs a mobile number on the user profile; without it the user sees a toast
        // saying login is needed and is sent to the login screen.
        if (!UserInfoUtil.isMobileMissing()) {
          MobclickAgent.onEvent(context, "home_day_sign");
          CalendarDate today = new CalendarDate();
          Intent intent = new Intent(context, SignBBsActivity.class);
          // Today's date goes to the sign screen as its string form under the "sign_data" key.
          intent.putExtra("sign_data", today.toString());
          context.startActivity(intent);
        } else {
          Toastutil.show(context, "签到需要先登录的哦");
          gotoLogin();
        }
      }
    });
    holder.categoryView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MobclickAgent.onEvent(context, "home_day_category");
        if (categoryListener != null) {
          categoryListener.onCategoryClick();
        }
      }
    });
    holder.gameView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MobclickAgent.onEvent(context, "home_day_game");
      // A one-element array lets the anonymous callback store the fetched URL, since a local
      // captured by an inner class must be effectively final.
      final String[] url = new String[1];
      OkGo.b("http://common.api.learning-portal.example/api/games").a(new JsonCallback<CommonResponse<HomeGameInfo>>() {
        @Override
        public void a(Response<CommonResponse<HomeGameInfo>> response) {
          // On success the game URL from the response's data opens in WebviewActivity under the
          // "webview_url" key.
          url[0] = response.a().data.url;

          Intent intent = new Intent(context, WebviewActivity.class);
          intent.putExtra("webview_url", url[0]);
          context.startActivity(intent);
        }

        @Override
        public void b(Response<CommonResponse<HomeGameInfo>> response) {
          super.b(response);
          // On failure the superclass handling runs first, then a network-error toast asks the
          // user to retry later.
          Toastutil.show(context, "网络错误，稍后重试");
        }
      });
      }
    });
  }

  private void gotoLogin() {
    Intent intent = new Intent(context, LoginActivity.class);
    // The "from_where" extra tells LoginActivity that the login came from inside the app.
    intent.putExtra("from_where", "login_from_app");
    context.startActivity(intent);
  }

  //接口回调
  public interface CategoryButtonListener {
    void onCategoryClick();
  }

  private void bindBook(HolderBook holder, int position) {
    // Book rows start at position 2, so position 2 maps to the first recommendation group.
    int positionBook = position - 2;
    HomeRecommdInfo homeRecommdInfo = recommendList.get(positionBook);

    holder.titleView.setText(homeRecommdInfo.name);

    // Only the first group is shown as a 3-column grid with child adapter mode 0; every later
    // group is a vertical list with mode 1. A new child adapter is built on each bind.
    if (positionBook == 0) {
      HomeBookChildAdapter bookAdapter = new HomeBookChildAdapter(context, homeRecommdInfo.content, 0);
      holder.bookList.setLayoutManager(new GridLayoutManager(context, 3));
      holder.bookList.setAdapter(bookAdapter);
    } else {
      HomeBookChildAdapter bookAdapter = new HomeBookChildAdapter(context, homeRecommdInfo.content, 1);
      holder.bookList.setLayoutManager(new LinearLayoutManager(context));
      holder.bookList.setAdapter(bookAdapter);
    }
  }

  public class HolderSlider extends RecyclerView.ViewHolder {
    public SlideShowView slideShowView;

    public HolderSlider(View itemView) {
      super(itemView);
      slideShowView = (SlideShowView) itemView.findViewById(R.id.slideShowView);
    }
  }

  public class HolderHead extends RecyclerView.ViewHolder {

    public HolderHead(View itemView) {
      super(itemView);
    }
  }

  public class HolderBook extends RecyclerView.ViewHolder {
    TextView titleView;
    RecyclerView bookList;

    public HolderBook(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.tv_recommod_title);
      bookList = (RecyclerView) itemView.findViewById(R.id.recy_book_container);
    }
  }

  public class HolderNews extends RecyclerView.ViewHolder {
    public ImageView recommendIcon;
    public ImageView newsImage;
    public TextView titleView;
    public TextView descView;
    public TextView categoryView;
    public LinearLayout itemContainer;

    public HolderNews(View itemView) {
      super(itemView);
      recommendIcon = (ImageView) itemView.findViewById(R.id.iv_recommend);
      newsImage = (ImageView) itemView.findViewById(R.id.item_img_news);
      titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
      descView = (TextView) itemView.findViewById(R.id.tv_news_des);
      categoryView = (TextView) itemView.findViewById(R.id.tv_news_category);
      itemContainer = (LinearLayout) itemView.findViewById(R.id.ll_news_container);
    }
  }

  public class HolderLine extends RecyclerView.ViewHolder {
    public HolderLine(View itemView) {
      super(itemView);
    }
  }

  public class HolderGame extends RecyclerView.ViewHolder {
    TextView momentView;
    TextView categoryView;
    TextView gameView;
    TextView signView;

    public HolderGame(View itemView) {
      super(itemView);
      momentView = (TextView) itemView.findViewById(R.id.tv_fun_moment);
      categoryView = (TextView) itemView.findViewById(R.id.tv_fun_category);
      gameView = (TextView) itemView.findViewById(R.id.tv_fun_game);
      signView = (TextView) itemView.findViewById(R.id.tv_home_sign);
    }
  }

  /**
   * May be called at any time, since the click listener reads the field when tapped rather than
   * when bound.
   */
  public void setCategoryButtonListener(CategoryButtonListener listener) {
    this.categoryListener = listener;
  }

}
