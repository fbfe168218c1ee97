/*
 * Wraps a page in a drawer with a left menu and a right menu. onCreate installs the drawer layout,
 * keeps its content area, allows only the left menu, and adds the two menu fragments. The
 * overridden setContentView then puts the subclass layout inside the content area instead of
 * replacing the drawer. SlidingMenu.setMode locks closed the drawers a mode excludes, and
 * switchContent swaps in a fragment and closes the menus.
 */
package cn.com.en8848.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;

import cn.com.en8848.R;
import cn.com.en8848.ui.main.BaseActionBarActivity;
import cn.com.en8848.ui.main.MenuLeftFragment;
import cn.com.en8848.ui.main.MenuRightFragment;

/**
 * 带左右侧滑菜单的页面：左边栏目菜单（MenuLeftFragment），右边用户菜单（MenuRightFragment）。
 * 子类的 setContentView 放进内容区；getSlidingMenu().setMode 决定哪边菜单可以滑出
 */
public class BaseSlidingmenuActivity extends BaseActionBarActivity {
    private DrawerLayout mDrawer;
    private ViewGroup mContent;
    private final SlidingMenu mSlidingMenu = new SlidingMenu();

    /** 侧滑菜单：mode 为 LEFT、RIGHT 或 LEFT_RIGHT */
    public class SlidingMenu {
        public static final int LEFT = 0;
        public static final int RIGHT = 1;
        public static final int LEFT_RIGHT = 2;

        public void setMode(int mode) {
            // LEFT locks the right drawer closed and RIGHT locks the left one. LEFT_RIGHT, or any
            // other value, leaves both open to swiping.
            mDrawer.setDrawerLockMode(mode == RIGHT ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                    : DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
            mDrawer.setDrawerLockMode(mode == LEFT ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                    : DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is needed here. This class's own setContentView writes into mContent, which is
        // still null at this point, and would not install the drawer.
        super.setContentView(R.layout.activity_sliding_menu);
        mDrawer = (DrawerLayout) findViewById(R.id.sliding_drawer);
        mContent = (ViewGroup) findViewById(R.id.sliding_content);
        // The default is the left menu only. Subclasses can change it after super.onCreate.
        mSlidingMenu.setMode(SlidingMenu.LEFT);
        // On recreation the fragment manager restores both menus, so adding them again would
        // duplicate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sliding_menu_left, new MenuLeftFragment())
                    .add(R.id.sliding_menu_right, new MenuRightFragment())
                    .commit();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Works only after onCreate has set mContent, so subclasses call it after super.onCreate.
        mContent.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContent, true);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    /** 内容区换成 fragment，并收起菜单 */
    public void switchContent(Fragment fragment) {
        // Views inflated by setContentView are cleared first so they do not remain beside the
        // fragment. The transaction itself runs later, after commit.
        mContent.removeAllViews();
        getSupportFragmentManager().beginTransaction().replace(R.id.sliding_content, fragment).commit();
        showContent();
    }

    /** 收起菜单，显示内容 */
    public void showContent() {
        mDrawer.closeDrawers();
    }
}
