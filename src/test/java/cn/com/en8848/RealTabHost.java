package cn.com.en8848;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost code run (robolectric.properties lists these shadows): Robolectric's own
 * ShadowTabHost adds tab indicators to the host instead of its TabWidget and never wires their
 * clicks, so MainActivity's FragmentTabHost would have no tab views to style or tap.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
