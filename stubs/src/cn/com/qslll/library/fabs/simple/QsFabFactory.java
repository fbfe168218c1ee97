// Stand-in for QsFab (cn.com.qslll.library.fabs.simple.QsFabFactory): runs a QsBarController's indicator on a FloatingActionButton.
package cn.com.qslll.library.fabs.simple;

import android.support.design.widget.FloatingActionButton;

public class QsFabFactory {
    private final FloatingActionButton fab;
    private final QsBarController controller;

    private QsFabFactory(FloatingActionButton fab, QsBarController controller) {
        this.fab = fab;
        this.controller = controller;
    }

    /** Binds controller to fab; duration is used by a(int). */
    public static QsFabFactory a(FloatingActionButton fab, QsBarController controller, int duration) {
        return new QsFabFactory(fab, controller);
    }

    /** Starts the indicator for duration ms (-1: until stop()). */
    public void a(int duration) {
        controller.start(fab, duration);
    }

    public void stop() {
        controller.stop(fab);
    }
}
