/*
 * Settings screen that shows the current cache size, clears caches on request, and mirrors four
 * on/off preferences kept by SettingUtils. initViews reads each preference into a field and sets
 * the matching switch; initListeners makes the activity the listener of all four switches; the
 * checked-change handler picks a setter by view id, and that setter writes a 1 or 0 value back.
 * The cache size is read in loadData and again at the end of clearCache. Page start and end are
 * reported to MobclickAgent around resume and pause.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.utils.DataCleanManager;
import cn.com.en8848.utils.GlideCacheUtil;
import cn.com.en8848.utils.SettingUtils;

import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class SeettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    ImageView mBack;
    TextView mTitle;
    TextView mRight;
    LinearLayout clearCacheLayout;
    TextView cacheSizeText;
    SwitchButton switchWord;
    SwitchButton switchPlay;
    SwitchButton switchLine;
    SwitchButton switchScreenOn;
    /**
     * Snapshots taken in initViews; the setters below don't update them when a switch changes.
     */
    private boolean screenOn;
    private boolean wordMode;
    private boolean lineMode;
    private boolean playMode;

    @Override
    protected void loadData() {

        // If getCacheSize throws, the exception is only printed and the text keeps its previous
        // value.
        try
        {
            String   cacheSize = DataCleanManager.getCacheSize(this);
            cacheSizeText.setText(cacheSize);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
        // One listener serves all four switches; the handler tells them apart by view id.
        switchLine.setOnCheckedChangeListener(this);
        switchWord.setOnCheckedChangeListener(this);
        switchPlay.setOnCheckedChangeListener(this);
        switchScreenOn.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        mTitle.setText("设置");
        mRight.setVisibility(View.INVISIBLE);
         screenOn = SettingUtils.isScreenOn();
         wordMode = SettingUtils.isWordLong();
         lineMode = SettingUtils.isShowLine();
         playMode = SettingUtils.isAutoPlay();
        switchScreenOn.setChecked(screenOn);
        switchWord.setChecked(wordMode);
        switchLine.setChecked(lineMode);
        switchPlay.setChecked(playMode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    public void goBack(){
        finish();
    }

    public void clearCache(){
        File fileorbook=new File("works_id_" + null);
        File fileworks= new File("works_id_");
        DataCleanManager.deleteDirectory(fileorbook);
        DataCleanManager.deleteDirectory(fileworks);

        // Clears the app cache and, through GlideCacheUtil, the image cache, then reads the size
        // again so the label shows what remains.
        DataCleanManager.clearCache(this);
        GlideCacheUtil.getInstance().clearImageCache(this);
        try
        {
            String   cacheSize = DataCleanManager.getCacheSize(this);
            cacheSizeText.setText(cacheSize);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Each start is reported before the call to super and ended under the same page name in
        // onPause.
        MobclickAgent.onPageStart("SeettingActivity");
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("SeettingActivity");
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void a(SwitchButton view, boolean isChecked) {
        // Any id other than the four switches falls to default and nothing is stored.
        switch (view.getId()) {
            case R.id.switchView_word:
                setWordMode(isChecked);
                break;
            case R.id.switchView_play:
                setPlayMode(isChecked);
                break;
            case R.id.switchView_line:
                setLineMode(isChecked);
                break;
            case R.id.switchView_screenon:
                setScreenOn(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Checked stores 1, unchecked stores 0, the same mapping as the screen-on and word setters.
     */
    private void setLineMode(boolean isChecked){
        if (isChecked){
            SettingUtils.setShowLine(1);
        }else{
            SettingUtils.setShowLine(0);
        }
    }

    /**
     * Here the mapping is reversed from the other three setters: checked stores 0 and unchecked
     * stores 1.
     */
    private void setPlayMode(boolean isChecked){
        if (isChecked){
            SettingUtils.setAutoPlay(0);
        }else{
            SettingUtils.setAutoPlay(1);
        }
    }

    private void setScreenOn(boolean isChecked){
        if (isChecked){
            SettingUtils.setScreenOn(1);
        }else{
            SettingUtils.setScreenOn(0);
        }
    }

    private void setWordMode(boolean isChecked) {
        if (isChecked){
            SettingUtils.setWordLong(1);
        }else{
            SettingUtils.setWordLong(0);
        }
    }
}
