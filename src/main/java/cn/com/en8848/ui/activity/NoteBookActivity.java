/*
 * Shows a notebook screen with a header and a two-tab FragmentTabHost whose tabs host
 * NoteWordFragment and NoteSentenceFragment inside the fl_container frame. initData reads the
 * ContentInfo passed in the intent. initViews fills the header and builds one tab per fragment
 * class, each with an inflated icon view as its indicator. initViews must run after the injector
 * has bound the header fields, and it sets inflater before createTabView uses it. The back tap,
 * wired by the injector, finishes the activity.
 */
package cn.com.en8848.ui.activity;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.model.ContentInfo;
import cn.com.en8848.others.FragmentTabHost;
import cn.com.en8848.ui.fragment.NoteSentenceFragment;
import cn.com.en8848.ui.fragment.NoteWordFragment;
import cn.com.en8848.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NoteBookActivity extends BaseActivity {
    private String[] tabTitles;
    private int[] tabIcons;
    private FragmentTabHost tabHost;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab order follows this array; tabTitles and tabIcons are read with the same index i, so each
     * needs at least as many entries as this array has.
     */
    private Class[] fragmentClasses = {NoteWordFragment.class, NoteSentenceFragment.class};

    /**
     * Filled only from the "content_info" intent extra, and null when that extra is absent.
     */
    public ContentInfo contentInfo;
    private LayoutInflater inflater;

    ImageView mBack;
    TextView mTitle;
    TextView mRight;
    FrameLayout mContainer;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        contentInfo = (ContentInfo) getIntent().getSerializableExtra("content_info");
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("笔记本");
        mRight.setVisibility(View.INVISIBLE);

        // The titles come from a string resource array and serve as tab tags; with two fragment
        // classes the array needs at least two entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        tabTitles = CommonUtil.getStringArray(R.array.tabhost_word_title);
        tabIcons = new int[]{R.drawable.word_selector, R.drawable.sentence_selector};
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tab content goes into fl_container, the same frame the injector binds as mContainer.
        tabHost.setup(this, getSupportFragmentManager(), R.id.fl_container);


        int count = fragmentClasses.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            tabHost.addTab(tabSpec, fragmentClasses[i], null);
            //不显示tabhost的分割线
            tabHost.getTabWidget().setDividerDrawable(null);
            // The background is set by index right after addTab, so child i is the tab that was
            // just added.
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tabhost_bg_selector_notebook);
        }
    }

    /**
     * Builds the indicator for tab index from an icon in tabIcons alone, with no text; inflater
     * must already be set by initViews.
     */
    private View createTabView(int index) {
        View view = inflater.inflate(R.layout.word_tab_item_text_view, null);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_tab_icon);
        icon.setImageResource(tabIcons[index]);
        return view;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_book;
    }

    public void doBack() {
        finish();
    }

}
