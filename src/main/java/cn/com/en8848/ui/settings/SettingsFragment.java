/*
 * Settings screen that reads stored preferences into its switches, size buttons and labels when
 * the activity is created, and writes them back when the user taps a control. Views and click
 * handlers are bound by SettingsFragment$$ViewInjector from the @InjectView fields and @OnClick
 * methods. Toggles and size choices go straight to App.getPreferenceManager() and then update the
 * on-screen image, so the stored value and the drawable stay in step. The cache row shows the size
 * of the image cache directory and can clear the image loader's caches. updateDisplayModel
 * restyles titles, descriptions and dividers through DisplayMode.
 */
package cn.com.en8848.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.com.en8848.global.App;
import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.ui.base.BaseFragment;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.main.BaseActionBarActivity;
import cn.com.en8848.util.ClearUtil;
import cn.com.en8848.util.CommonUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class SettingsFragment extends BaseFragment {
    @Override
    protected String getScreenName() {
        return "SettingsFragment";
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_settings;
    }

    /**
     * Down-arrow image, whose only use here is its display-mode styling in updateDisplayModel.
     */
    @InjectView(R.id.iv_down)
    ImageView mDown;
    /**
     * Switch images for the two toggles and the display-mode row show btn_switch_on or
     * btn_switch_off to mirror the stored preference.
     */
    @InjectView(R.id.btn_wifi_down)
    ImageView mWifiDown;
    @InjectView(R.id.btn_background_play)
    ImageView mBackgroundPlay;
    @InjectView(R.id.btn_night_model)
    ImageView mNightModel;
    /**
     * The three size buttons act as one radio group. Each handler and each init case sets one of
     * them to its focus drawable and the other two to normal, matching the stored content size: 0
     * small, 1 middle, 2 big.
     */
    @InjectView(R.id.btn_size_big)
    ImageView mSizeBig;
    @InjectView(R.id.btn_size_middle)
    ImageView mSizeMiddle;
    @InjectView(R.id.btn_size_small)
    ImageView mSizeSmall;
    /**
     * Sample text whose pixel size follows the chosen content size, so the user can preview it.
     */
    @InjectView(R.id.tv_preview)
    TextView mPreview;
    @InjectView(R.id.tv_default_channel)
    TextView mDefaultChannel;
    @InjectView(R.id.tv_clean_cache_size)
    TextView mCashSize;
    private BaseActionBarActivity actionBarActivity;

    /**
     * Preview text sizes in raw pixels (applied with COMPLEX_UNIT_PX), assigned in
     * onActivityCreated as 30 big, 26 middle and 24 small.
     */
    private int mBigSize;
    private int mMiddleSize;
    private int mSmallSize;


    private RelativeLayout setting_bg;//整个背景

    /**
     * Relies on setting_bg having been looked up in onActivityCreated, which the fragment
     * lifecycle runs before onResume. The background colour is reapplied on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        setting_bg.setBackgroundColor(getActivity().getResources().getColor(R.color.me_background));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initNavigationBar(R.string.setting);
        actionBarActivity = new BaseActionBarActivity();


        mBigSize = 30;
        mMiddleSize = 26;
        mSmallSize = 24;

        // setting_bg is not an injected field, so it is found by hand from the fragment's root
        // view.
        setting_bg = (RelativeLayout) getView().findViewById(R.id.setting_bg);
        /*init wifi down*/
        if (App.getPreferenceManager().isWifiDown()) {
            mWifiDown.setImageResource(R.drawable.btn_switch_on);
        } else {
            mWifiDown.setImageResource(R.drawable.btn_switch_off);
        }
        /*init background play*/
        if (App.getPreferenceManager().isBackgroundPlay()) {
            mBackgroundPlay.setImageResource(R.drawable.btn_switch_on);
        } else {
            mBackgroundPlay.setImageResource(R.drawable.btn_switch_off);
        }

        /*init night model*/
        int displayModel = App.getPreferenceManager().getDisplayModel();
        // Only modes 1 and 2 are handled: 2 shows the switch on and 1 shows it off. Any other
        // value leaves whatever image the layout set.
        switch (displayModel) {
            case 1:
                mNightModel.setImageResource(R.drawable.btn_switch_off);
                break;
            case 2:
                mNightModel.setImageResource(R.drawable.btn_switch_on);
                break;
        }
        /*init content display size*/
        int size = App.getPreferenceManager().getContentDisplaySize();
        // For example, a stored 1 focuses the middle button and sets the preview to 26 px. Values
        // other than 0, 1 or 2 change nothing here.
        switch (size) {
            case 0:
                mSizeBig.setImageResource(R.drawable.btn_big_normal);
                mSizeMiddle.setImageResource(R.drawable.btn_middle_normal);
                mSizeSmall.setImageResource(R.drawable.btn_small_focus);
                mPreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallSize);
                break;
            case 1:
                mSizeBig.setImageResource(R.drawable.btn_big_normal);
                mSizeMiddle.setImageResource(R.drawable.btn_middle_focus);
                mSizeSmall.setImageResource(R.drawable.btn_small_normal);
                mPreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleSize);
                break;
            case 2:
                mSizeBig.setImageResource(R.drawable.btn_big_focus);
                mSizeMiddle.setImageResource(R.drawable.btn_middle_normal);
                mSizeSmall.setImageResource(R.drawable.btn_small_normal);
                mPreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBigSize);
                break;
        }

        // The cache size text defaults to 0M and is computed by ClearUtil.getFileSize only when
        // StorageUtils returns a directory.
        File file = StorageUtils.getCacheDirectory(getActivity());
        String sizeTmp = "0M";
        if (file != null) {
            sizeTmp = ClearUtil.getFileSize(file);
        }
        mCashSize.setText(sizeTmp);
        mDefaultChannel.setText(App.getPreferenceManager().getDefaultChannelName());
    }

    /**
     * Clears the image loader's disc and memory caches, then shows 0M directly rather than
     * measuring the directory again.
     */
    @OnClick(R.id.ly_clean_cash)
    public void cleanCashAction() {
        ImageLoader.getInstance().clearDiscCache();
        ImageLoader.getInstance().clearMemoryCache();
        mCashSize.setText("0M");
    }

    @OnClick(R.id.ly_defult_channel)
    public void onChannelAction() {
        if (!CommonUtils.isFastDoubleClick()) {
            final String[] item = {"每日英语", "最新内容", "离线管理", "收藏", "历史"};
            String channelId = App.getPreferenceManager().getDefaultChannel();
            int checkItem;
            try {
                // Stored channel ids start at 1 and dialog positions start at 0, so id "3"
                // preselects index 2. An id that does not parse falls back to the first entry.
                checkItem = Integer.valueOf(channelId) - 1;
            } catch (Exception ignore) {
                checkItem = 0;
            }
            // Picking an entry saves it at once and dismisses the dialog; there is no confirm
            // button.
            new AlertDialog.Builder(getActivity()).setTitle("默认栏目").setSingleChoiceItems(
                    item, checkItem, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String defId;
                            String defName;
                            String defType = null;
                            switch (which) {
                                case 0:
                                    defId = "1";
                                    defName = "每日英语";
                                    break;
                                case 1:
                                    defId = "2";
                                    defName = "最新内容";
                                    break;
                                case 2:
                                    defId = "3";
                                    defName = "离线管理";
                                    break;
                                case 3:
                                    // The fourth entry needs a login. Without one, the login
                                    // screen is started and the method returns before saving,
                                    // leaving the dialog open and the previous default in place.
                                    if (!Constants.hashLogin()) {
                                        startActivity(LoginActivity
                                                .newIntent(getActivity()));
                                        return;
                                    }
                                    defId = "4";
                                    defName = "收藏";
                                    break;
                                // Position 4, the last entry, lands here, as does any other index.
                                default:
                                    defId = "5";
                                    defName = "历史";

                            }
                            mDefaultChannel.setText(defName);
                            // defType is never set in this listener, so null is passed as the
                            // channel type.
                            App.getPreferenceManager().setDefaultChannel(defId, defName, defType);
                            dialog.dismiss();
                        }

                    }).show();


        }
    }

    /**
     * Reads the current flag, writes its opposite and swaps the switch image to match, so the
     * image follows the stored value rather than a local field. Nothing happens when
     * isFastDoubleClick() returns true.
     */
    @OnClick(R.id.btn_wifi_down)
    public void onWifiDown() {
        if (!CommonUtils.isFastDoubleClick()) {
            if (App.getPreferenceManager().isWifiDown()) {
                App.getPreferenceManager().setWifiDown(false);
                mWifiDown.setImageResource(R.drawable.btn_switch_off);
            } else {
                App.getPreferenceManager().setWifiDown(true);
                mWifiDown.setImageResource(R.drawable.btn_switch_on);
            }
        }
    }

    /**
     * Same read-invert-write toggle as onWifiDown, applied to the background play flag.
     */
    @OnClick(R.id.btn_background_play)
    public void onBackGroundPlayAction() {
        if (!CommonUtils.isFastDoubleClick()) {
            if (App.getPreferenceManager().isBackgroundPlay()) {
                App.getPreferenceManager().setBackgroundPlay(false);
                mBackgroundPlay.setImageResource(R.drawable.btn_switch_off);
            } else {
                App.getPreferenceManager().setBackgroundPlay(true);
                mBackgroundPlay.setImageResource(R.drawable.btn_switch_on);
            }
        }
    }

    /**
     * Each size handler sets its own button to focus and the other two to normal, stores its size
     * code (2 here) and resizes the preview. These handlers have no double-click guard.
     */
    @OnClick(R.id.btn_size_big)
    public void onSizeBigAction() {
        mSizeBig.setImageResource(R.drawable.btn_big_focus);
        mSizeMiddle.setImageResource(R.drawable.btn_middle_normal);
        mSizeSmall.setImageResource(R.drawable.btn_small_normal);
        App.getPreferenceManager().setContentDisplaySize(2);
        mPreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBigSize);
    }

    @OnClick(R.id.btn_size_middle)
    public void onSizeMiddleAction() {
        mSizeBig.setImageResource(R.drawable.btn_big_normal);
        mSizeMiddle.setImageResource(R.drawable.btn_middle_focus);
        mSizeSmall.setImageResource(R.drawable.btn_small_normal);
        App.getPreferenceManager().setContentDisplaySize(1);
        mPreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleSize);
    }

    @OnClick(R.id.btn_size_small)
    public void onSizeSmallAction() {
        mSizeBig.setImageResource(R.drawable.btn_big_normal);
        mSizeMiddle.setImageResource(R.drawable.btn_middle_normal);
        mSizeSmall.setImageResource(R.drawable.btn_small_focus);
        App.getPreferenceManager().setContentDisplaySize(0);
        mPreview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallSize);
    }

    /**
     * Only shows a toast; the display-mode preference is neither read nor changed here.
     */
    @OnClick(R.id.btn_night_model)
    public void onNightModelAction() {
        showToast("该功能我们正在尽快完善中...");
    }

    /**
     * The base class handles its part first. The title, description and divider views here are not
     * injected fields, so each call looks them up again through getView(), which must not be null
     * at that point.
     */
    @Override
    protected void updateDisplayModel(int mode) {
        super.updateDisplayModel(mode);
        TextView title = (TextView) getView().findViewById(R.id.tv_default_channel_title);
        TextView wifiDown = (TextView) getView().findViewById(R.id.tv_wifi_down_title);
        TextView disModel = (TextView) getView().findViewById(R.id.tv_display_model_title);
        TextView conTextSize = (TextView) getView().findViewById(R.id.tv_content_text_size_title);
        TextView cleanCache = (TextView) getView().findViewById(R.id.tv_clean_cache_title);
        TextView cleanCacheDesc = (TextView) getView().findViewById(R.id.tv_clean_cache_desc);
        // Titles and descriptions use separate DisplayMode styles: headings go through
        // setTitleDisplayModel, while values and hints such as the preview and cache size go
        // through setSettingOptionDescDisplayModel.
        DisplayMode.setTitleDisplayModel(getActivity(), title);
        DisplayMode.setSettingOptionDescDisplayModel(getActivity(), mDefaultChannel);
        DisplayMode.setTitleDisplayModel(getActivity(), wifiDown);
        DisplayMode.setTitleDisplayModel(getActivity(), disModel);
        DisplayMode.setTitleDisplayModel(getActivity(), conTextSize);
        DisplayMode.setSettingOptionDescDisplayModel(getActivity(), mPreview);
        DisplayMode.setTitleDisplayModel(getActivity(), cleanCache);
        DisplayMode.setSettingOptionDescDisplayModel(getActivity(), cleanCacheDesc);
        DisplayMode.setSettingOptionDescDisplayModel(getActivity(), mCashSize);
        DisplayMode.setDividerDisplayModel(getActivity(), getView().findViewById(R.id.ly_line_1));
        DisplayMode.setDividerDisplayModel(getActivity(), getView().findViewById(R.id.ly_line_2));
        DisplayMode.setDividerDisplayModel(getActivity(), getView().findViewById(R.id.ly_line_3));
        DisplayMode.setDividerDisplayModel(getActivity(), getView().findViewById(R.id.ly_line_4));
        DisplayMode.setDividerDisplayModel(getActivity(), getView().findViewById(R.id.ly_line_5));
        DisplayMode.setDownArrowDisplayModel(mDown);
    }
}
