/*
 * Shows a channel's book list with three drop-down filters (sort order, sub-column, group type)
 * and pull-to-refresh. At startup it first tries the per-channel local cache and queries the
 * network only if reading or parsing that cache fails. Each filter pick clears the list and
 * requests a list refresh, and the refresh listener reloads through loadNetData using the current
 * mSonclass, mOrder and mGroupType. Responses from either source go through updateUI, which also
 * rebuilds the sub-column list used by the second menu. Only responses fetched with every filter
 * at its default are written to the cache, so the cached page matches the default header labels
 * set at startup.
 */
package cn.com.en8848.ui.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.http.APIClient;
import cn.com.en8848.http.ResponseUtil;
import cn.com.en8848.http.net.BookChannelRequest;
import cn.com.en8848.http.net.BookChannelResponse;
import cn.com.en8848.model.Book;
import cn.com.en8848.model.Twolevel;
import cn.com.en8848.ui.base.BaseNavHomePulRefreshListFragment;
import cn.com.en8848.ui.base.adapter.BookAdapter;
import cn.com.en8848.ui.base.view.cell.BookItem;
import cn.com.en8848.ui.base.widget.DefaultView;
import cn.com.en8848.ui.base.widget.OnPopListMenuItemClickListener;
import cn.com.en8848.ui.base.widget.PopListMenu;
import cn.com.en8848.ui.base.widget.PullRefreshListView;
import cn.com.en8848.ui.channelContent.ChannelContentActivity;
import cn.com.en8848.util.DataCashUtil;
import cn.com.en8848.util.ListUtil;
import cn.com.en8848.util.LogUtil;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class BookFragment extends BaseNavHomePulRefreshListFragment
    implements BookItem.OnItemClickListener {

  /**
   * Argument keys written by createFragment and read back in onActivityCreated.
   */
  public final static String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
  public final static String KEY_CHANNEL_TITLE = "KEY_CHANNEL_TITLE";

  private static final String TAG = BookFragment.class.getSimpleName();
  /**
   * Read from the arguments; it also names the cache as "cache_" plus this id, so each channel
   * keeps its own cache.
   */
  private String mChannelId;
  private BookAdapter mAdapter;
  private DataCashUtil mCash;
  /**
   * Sub-columns from the latest response, with an added "全部" entry at index 0; menu positions
   * index straight into this list.
   */
  private List<Twolevel> mTwoLevel;
  /**
   * Selected sub-column id; null or empty means no filter, and it is sent as "" in the request.
   */
  private String mSonclass;
  /**
   * 1 means newest first and 2 means oldest first, derived as the order menu position plus 1.
   */
  private int mOrder = 1;
  /**
   * The in-flight request handler, kept so that a new request or view teardown can cancel it; null
   * when no request is running.
   */
  private AsyncHttpResponseHandler mHttpHandler;
  /**
   * Raw group menu position, 0 to 3, sent unchanged; 0 means all.
   */
  private int mGroupType = 0;

  @Override
  protected String getScreenName() {
    return "BookFragment";
  }

  public static BookFragment createFragment(String aChannelId, String channelTitle) {
    BookFragment fragment = new BookFragment();
    Bundle bundle = new Bundle();
    bundle.putString(KEY_CHANNEL_ID, aChannelId);
    bundle.putString(KEY_CHANNEL_TITLE, channelTitle);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Reapplies the current display mode to the header titles, arrows and list selector; the adapter
   * is notified only when it holds rows, so that existing cells redraw.
   */
  @Override
  protected void updateDisplayModel(int aDisplayModel) {
    super.updateDisplayModel(aDisplayModel);
    if (mAdapter.getCount() > 0) {
      mAdapter.notifyDataSetChanged();
    }
    DisplayMode.setTitleDisplayModel(getActivity(), mChannelTv1);
    DisplayMode.setTitleDisplayModel(getActivity(), mChannelTv2);
    DisplayMode.setTitleDisplayModel(getActivity(), mChannelTv3);

    DisplayMode.setDownArrowDisplayModel(mChannelIv1);
    DisplayMode.setDownArrowDisplayModel(mChannelIv2);
    DisplayMode.setDownArrowDisplayModel(mChannelIv3);
    DisplayMode.setListSelectorDisplayModel(mListView);
  }

  @Override
  public void onActivityCreated(Bundle aSavedInstanceState) {
    super.onActivityCreated(aSavedInstanceState);
    // The adapter must exist before loadCach runs, because updateUI fills it.
    mAdapter = new BookAdapter(getActivity(), this);
    mListView.setAdapter(mAdapter);
    mListView.setDividerHeight(0);
    String title = getArguments().getString(KEY_CHANNEL_TITLE);
    // 初始化标题
    initNavigationBar(title);
    // Must be read before loadCach, which builds the cache name from it.
    mChannelId = getArguments().getString(KEY_CHANNEL_ID);
    mListView.setPullRefreshListener(new PullRefreshListView.PullRefreshListener() {
      @Override
      public void onRefresh() {
        loadNetData();
      }

      @Override
      public void onLoadMore() {
      }
    });
    mListView.setCanRefresh(true);
    // 排序方式，时间(新->旧)
    mChannelLv1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View aView) {
        PopListMenu<String> menu = getOrderMenu();
        menu.showAsDropDown(aView);
        DisplayMode.setUpArrowDisplayModel(mChannelIv1);
      }
    });

    // 全部栏目，填充
    mChannelLv2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View aView) {
        PopListMenu<String> menu = getTwoLevelMenu();
        menu.showAsDropDown(aView);
        DisplayMode.setUpArrowDisplayModel(mChannelIv2);
      }
    });

    // 全部分类，填充
    mChannelLv3.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        PopListMenu<String> menu = getGroupTypeMenu();
        menu.showAsDropDown(v);
        DisplayMode.setUpArrowDisplayModel(mChannelIv3);
      }
    });

    // These labels match the default filter values (order 1, no sub-column, group 0), which is
    // also the only state that gets cached.
    mChannelTv1.setText("时间(新->旧)");
    mChannelTv2.setText("全部栏目");
    mChannelTv3.setText("全部分类");
    loadCach();
  }

  /**
   * Any failure here, whether a missing cache, checkResponse rejecting the data or a Gson parse
   * error, lands in the catch and falls back to a network load with the loading view; on success
   * no request is made until a refresh.
   */
  private void loadCach() {
    mCash = new DataCashUtil(getActivity(), "cache_" + mChannelId);
    try {
      mCash.load();
      String data = mCash.getData();
      ResponseUtil.checkResponse(data);
      BookChannelResponse response = new Gson().fromJson(data, BookChannelResponse.class);
      updateUI(response);
    } catch (Exception e) {
      LogUtil.e(TAG, e);
      // 本地读取缓存失败时，加载网络数据
      mDefView.setStatus(DefaultView.Status.loading);
      loadNetData();
    }
  }

  /**
   * Each call builds a fresh menu from mTwoLevel as it stands, so the menu reflects the latest
   * response.
   */
  private PopListMenu getTwoLevelMenu() {
    PopListMenu mMenu = new PopListMenu<Twolevel>(getActivity());
    mMenu.addAllData(mTwoLevel);
    mMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        DisplayMode.setDownArrowDisplayModel(mChannelIv2);
      }
    });
    mMenu.setOnPopListMenuItem(new PopListMenu.OnPopListMenuItem<Twolevel>() {
      @Override
      public String getItemString(Twolevel aT) {
        return aT.getClassname();
      }
    });
    mMenu.setOnPopListMenuItemClickListener(new OnPopListMenuItemClickListener() {
      @Override
      public void OnPopListMenuItemClick(PopListMenu aMenu, int aPosition) {
        Twolevel item = mTwoLevel.get(aPosition);
        // Position 0 is the "全部" entry added by updateUI; it has no class id, so the filter is
        // cleared instead.
        if (aPosition == 0) {
          mSonclass = null;
          mChannelTv2.setText("全部栏目");
        } else {
          mSonclass = item.getClassid();
          mChannelTv2.setText(item.getClassname());
        }
        // Clearing first means that a failed reload finds an empty adapter and shows the error
        // view rather than stale rows from the old filter.
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mListView.triggerRefresh(true);
        aMenu.dismiss();
      }
    });
    return mMenu;
  }

  private PopListMenu getOrderMenu() {
    PopListMenu mMenu = new PopListMenu<String>(getActivity());
    final List<String> list = new ArrayList<String>() {
    };
    list.add("时间(新->旧)");
    list.add("时间(旧->新)");
    mMenu.addAllData(list);
    mMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        DisplayMode.setDownArrowDisplayModel(mChannelIv1);
      }
    });
    mMenu.setOnPopListMenuItem(new PopListMenu.OnPopListMenuItem<String>() {
      @Override
      public String getItemString(String aT) {
        return aT;
      }
    });
    mMenu.setOnPopListMenuItemClickListener(new OnPopListMenuItemClickListener() {
      @Override
      public void OnPopListMenuItemClick(PopListMenu aMenu, int aPosition) {
        mChannelTv1.setText(list.get(aPosition));
        // Example: position 0 gives order 1 (new to old), and position 1 gives order 2.
        mOrder = aPosition + 1;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mListView.triggerRefresh(true);
        aMenu.dismiss();
      }
    });
    return mMenu;
  }

  private PopListMenu getGroupTypeMenu() {
    PopListMenu mMenu = new PopListMenu<String>(getActivity());
    final List<String> list = new ArrayList<String>() {
    };
    list.add("全部");
    list.add("有声");
    list.add("双语");
    list.add("有声双语");
    mMenu.addAllData(list);
    mMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        DisplayMode.setDownArrowDisplayModel(mChannelIv3);
      }
    });
    mMenu.setOnPopListMenuItem(new PopListMenu.OnPopListMenuItem<String>() {
      @Override
      public String getItemString(String aT) {
        return aT;
      }
    });
    mMenu.setOnPopListMenuItemClickListener(new OnPopListMenuItemClickListener() {
      @Override
      public void OnPopListMenuItemClick(PopListMenu aMenu, int aPosition) {
        // Position 0 shows "全部分类" in the header instead of the menu's shorter "全部"; other
        // positions reuse the item text. mGroupType keeps the raw position, so picking "双语" at
        // position 2 sends 2.
        String label = aPosition == 0 ? "全部分类" : list.get(aPosition);
        mChannelTv3.setText(label);
        mGroupType = aPosition;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mListView.triggerRefresh(true);
        aMenu.dismiss();
      }
    });
    return mMenu;
  }

  private void loadNetData() {
    // Null and empty both become "", so the request never carries null.
    String child = TextUtils.isEmpty(mSonclass) ? "" : mSonclass;
    APIClient.bookChannel(new BookChannelRequest(child, mOrder, mGroupType),
        new AsyncHttpResponseHandler() {

          @Override
          protected void onPreExecute() {
            // Cancels the previous request so that only the response for the latest filter updates
            // the list.
            if (mHttpHandler != null) {
              mHttpHandler.cancle();
            }
            mHttpHandler = this;
          }

          @Override
          public void onFinish() {
            mHttpHandler = null;
            // 未返回数据时，显示无数据
            if (mAdapter.getCount() == 0) {
              mListView.onRefreshComplete(null);
              mListView.onLoadMoreComplete();
              mDefView.setStatus(DefaultView.Status.nodata);
            } else {
              mDefView.setStatus(DefaultView.Status.showData);
              mListView.onRefreshComplete(null);
              mListView.onLoadMoreComplete();
            }
          }

          @Override
          public void onSuccess(int aStatusCode, String aContent) {
            BookChannelResponse response;
            try {
              ResponseUtil.checkResponse(aContent);
              response = new Gson().fromJson(aContent, BookChannelResponse.class);
            } catch (Exception e) {
              LogUtil.e(TAG, e);
              showToast(R.string.data_format_error);
              // On bad content the list is left as it was and nothing is cached.
              return;
            }
            // 缓存数据
            if (TextUtils.isEmpty(mSonclass) && mOrder == 1 && mGroupType == 0) {
              mCash.save(aContent);
            }
            updateUI(response);
          }

          @Override
          public void onFailure(Throwable aError, String aContent) {
            // When rows are already shown, a failure keeps them and only shows a toast; when there
            // are none, the error view replaces the list.
            if (mAdapter.getCount() == 0) {
              mDefView.setStatus(DefaultView.Status.error);
            } else {
              showToast(R.string.load_server_failure);
            }
          }
        });
  }

  /**
   * Always shows the sort and group filters; the sub-column filter and its divider appear only
   * when the response contains sub-columns.
   */
  private void updateUI(BookChannelResponse aResponse) {
    mDefView.setStatus(DefaultView.Status.showData);
    // 显示排序、全部分类筛选栏
    mChannelLv1.setVisibility(View.VISIBLE);
    mChannelLv3.setVisibility(View.VISIBLE);
    mLine1.setVisibility(View.VISIBLE);

    // 可能没有二级栏目
    if (!ListUtil.isEmpty(aResponse.getTwolevel())) {
      // 添加全部
      Twolevel all = new Twolevel();
      all.setClassname("全部");
      mTwoLevel = aResponse.getTwolevel();
      // Inserted at index 0 so that menu position 0 means all; the list belongs to this parsed
      // response, so the entry is added once per response.
      mTwoLevel.add(0, all);

      mChannelLv2.setVisibility(View.VISIBLE);
      mLine2.setVisibility(View.VISIBLE);
    }
    // 清空数据
    mAdapter.clearData();
    mAdapter.addAllDataAndNorify(aResponse.getEndlevel());
  }

  @Override
  public void onDestroyView() {
    // Cancels any request still running and drops the reference before the view goes away.
    if (mHttpHandler != null) {
      mHttpHandler.cancle();
      mHttpHandler = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onItemClick(Book aItem) {
    startActivity(
        ChannelContentActivity.newIntent(getActivity(), aItem.getTitle(), aItem.getId(), null, true));
  }

  @Override
  public void onTapAction() {
    // 重新加载数据
    loadNetData();
  }
}
