// Stand-in for QsFab (cn.com.qslll.library.fabs.simple.QsBarController): the playing indicator a QsFabFactory runs on its button.
package cn.com.qslll.library.fabs.simple;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class QsBarController {
    private ObjectAnimator spin;

    /** Spins view for duration ms, or until stopped when duration is not positive. */
    void start(View view, int duration) {
        stop(view);
        spin = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).setDuration(1500);
        spin.setInterpolator(new LinearInterpolator());
        spin.setRepeatCount(duration > 0 ? Math.max(0, duration / 1500 - 1) : ValueAnimator.INFINITE);
        spin.start();
    }

    void stop(View view) {
        if (spin != null) spin.cancel();
        spin = null;
        view.setRotation(0f);
    }
}
