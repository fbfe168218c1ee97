/*
 * Binds three views of MainActivity's layout to its package-private fields through the given
 * ButterKnife finder, and makes the guide image clickable; reset clears the same three fields.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.MarqueeTextView;

public class MainActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
        View view;
        // Each lookup throws IllegalStateException when the id is absent, so inject stops at the
        // first missing view and the fields after it stay unset.
        view = finder.findById(source, R.id.tv_marquee);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.tv_marquee + "' for field 'mMarquee' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.marqueeView = (MarqueeTextView) view;

        view = finder.findById(source, R.id.ll_playing);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.ll_playing + "' for field 'mPlaying' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.playingLayout = (LinearLayout) view;

        view = finder.findById(source, R.id.iv_guide);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + R.id.iv_guide + "' for field 'mGuide' and method 'goSign' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.guideImage = (ImageView) view;
        // A tap on the guide image calls hideSignGuide, which hides it and stores show_sign_guide
        // as false.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.hideSignGuide();
            }
        });
    }

    /**
     * Only nulls the fields; the click listener already set on the guide view stays attached to
     * that view.
     */
    public static void reset(MainActivity target) {
        target.marqueeView = null;
        target.playingLayout = null;
        target.guideImage = null;
    }
}
