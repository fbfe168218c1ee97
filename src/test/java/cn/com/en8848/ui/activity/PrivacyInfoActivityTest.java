/*
 * Robolectric tests of the privacy screen. On a first start it shows the agreement dialog;
 * declining opens a second notice dialog and records nothing, while agreeing stores the agreement,
 * starts SplashActivity and finishes. With agreement already stored, the screen forwards to
 * SplashActivity without a showing dialog.
 */
package cn.com.en8848.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.en8848.R;
import cn.com.en8848.dialog.hg.GuidePreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyInfoActivityTest {

    @Test
    public void firstStartAsksAgreementAndAgreeOpensSplash() {
        PrivacyInfoActivity activity = Robolectric.buildActivity(PrivacyInfoActivity.class).setup().get();
        assertEquals("欢迎来到 每日英语！", ((TextView) activity.findViewById(R.id.tv_privacy_info_title)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Declining must replace the dialog with one showing "温馨提示", and the agreement must stay
        // unrecorded.
        activity.findViewById(R.id.tv_privacy_no).performClick();
        Dialog center = ShadowDialog.getLatestDialog();
        assertTrue(center.isShowing());
        assertTrue(hasText(center.getWindow().getDecorView(), "温馨提示"));
        assertFalse(GuidePreferences.isPrivacyAgreed());

        // The yes button must still work after a decline, storing agreement and finishing the
        // screen.
        activity.findViewById(R.id.tv_privacy_yes).performClick();
        assertTrue(GuidePreferences.isPrivacyAgreed());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartSkipsTheDialog() {
        GuidePreferences.setPrivacyAgreed(true);
        ActivityController<PrivacyInfoActivity> controller = Robolectric.buildActivity(PrivacyInfoActivity.class).setup();
        assertEquals(SplashActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Passes whether no dialog was ever created or one exists but is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Unlike MainActivityTest.find, this search ignores visibility and only reports whether any
     * TextView in the tree has exactly this text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
