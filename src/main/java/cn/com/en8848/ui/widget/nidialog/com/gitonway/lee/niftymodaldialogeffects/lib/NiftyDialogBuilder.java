/*
 * Builds a dialog entirely in code: a header with icon and title, a divider line, a message, a
 * slot for a custom view and a row of two buttons. Parts without content start hidden and appear
 * once a setter gives them text or an image. Each setter returns the dialog itself, so calls can
 * be chained before show. The chosen effect and duration are kept in fields and used only when
 * show runs.
 */
package cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.en8848.R;

/**
 * NiftyDialogEffects 的对话框（反编译调用用短名）：标题栏（图标+标题）、分隔线、消息、自定义内容、两个按钮。
 * a(Context)=getInstance, a(CharSequence)=withTitle, b(int)=withTitleColor, a(int)=withDividerColor,
 * b(CharSequence)=withMessage, a(String)=withDialogColor, c(int)/a(Drawable)=withIcon, d(int)=withDuration,
 * a(Effectstype)=withEffect, c/d(CharSequence)=withButton1Text/withButton2Text, e(int)=withButtonDrawable,
 * a(boolean)=isCancelableOnTouchOutside, a(View,Context)=setCustomView, a/b(OnClickListener)=setButton1Click/setButton2Click.
 */
public class NiftyDialogBuilder extends Dialog {

    private final LinearLayout panel;
    private final ImageView icon;
    private final TextView title;
    private final View divider;
    private final TextView message;
    private final FrameLayout custom;
    private final Button button1;
    private final Button button2;
    /**
     * Animation length in milliseconds, 300 unless d(int) changes it.
     */
    private int duration = 300;
    /**
     * Stays null unless a(Effectstype) is called, and then show plays no animation.
     */
    private Effectstype effect;

    private NiftyDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes are in dp and converted with the screen density; at density 2.0, pad is 24 px and
        // the icon is 48 px square.
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * dp);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, pad, pad, pad);
        header.setBackgroundColor(context.getResources().getColor(R.color.title_bg));
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        header.addView(icon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
        title = new TextView(context);
        title.setTextSize(17);
        title.setTextColor(Color.WHITE);
        title.setPadding(pad / 2, 0, 0, 0);
        header.addView(title);
        panel.addView(header);
        divider = new View(context);
        // At least 1 px tall, so the divider stays visible on screens whose density is below 1; at
        // density 0.75 the height is max(1, 0) = 1.
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
        message = new TextView(context);
        message.setPadding(pad, pad, pad, pad);
        message.setVisibility(View.GONE);
        panel.addView(message);
        custom = new FrameLayout(context);
        panel.addView(custom);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(pad, pad / 2, pad, pad);
        button1 = addButton(buttons);
        button2 = addButton(buttons);
        panel.addView(buttons);
        panel.setBackgroundColor(Color.WHITE);
        setContentView(panel);
    }

    /**
     * A zero width with weight 1 makes both buttons share the row equally; each stays GONE until
     * its text is set.
     */
    private Button addButton(LinearLayout buttons) {
        Button button = new Button(getContext());
        button.setVisibility(View.GONE);
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public static NiftyDialogBuilder a(Context context) {
        return new NiftyDialogBuilder(context);
    }

    public NiftyDialogBuilder a(CharSequence text) {
        title.setText(text);
        return this;
    }

    public NiftyDialogBuilder b(int color) {
        title.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder a(int color) {
        divider.setBackgroundColor(color);
        return this;
    }

    public NiftyDialogBuilder b(CharSequence text) {
        message.setText(text);
        // An empty or null message hides the row, so no blank padded area is left.
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder a(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // malformed hex value.
        panel.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder c(int drawableResId) {
        // Loads the drawable for the resource id and hands it to a(Drawable), which also shows the
        // icon.
        return a(getContext().getResources().getDrawable(drawableResId));
    }

    public NiftyDialogBuilder a(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder d(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder a(Effectstype effect) {
        this.effect = effect;
        return this;
    }

    public NiftyDialogBuilder c(CharSequence text) {
        button1.setText(text);
        button1.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder d(CharSequence text) {
        button2.setText(text);
        button2.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder e(int drawableResId) {
        // One resource id is applied to both buttons.
        button1.setBackgroundResource(drawableResId);
        button2.setBackgroundResource(drawableResId);
        return this;
    }

    public NiftyDialogBuilder a(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder a(View view, Context context) {
        // Any earlier custom view is replaced, not stacked.
        custom.removeAllViews();
        // A view can have only one parent, so it is first removed from its old one; otherwise
        // addView would throw IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        custom.addView(view);
        return this;
    }

    public NiftyDialogBuilder a(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
        return this;
    }

    public NiftyDialogBuilder b(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        // The animation starts after super.show so the panel is already attached when it runs.
        super.show();
        if (effect == Effectstype.Slidetop) {
            // The panel slides in from half a screen height above its place; with heightPixels
            // 1920 it starts at -960 px and moves to 0.
            TranslateAnimation slide = new TranslateAnimation(0, 0, -panel.getResources().getDisplayMetrics().heightPixels / 2f, 0);
            slide.setDuration(duration);
            panel.startAnimation(slide);
        }
    }
}
