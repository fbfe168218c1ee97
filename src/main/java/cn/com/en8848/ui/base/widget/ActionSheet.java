/*
 * Bottom popup menu built from an array of strings with an optional title; its buttons report the
 * clicked index and text to a listener. getInstance inflates the layout and wires the touch
 * handling. Callers then call setTitle, then setItems, then show, because setItems counts the
 * title height only if a title is already set. Both show and dismiss animate the content panel,
 * and the popup itself closes after the slide-out ends.
 */
package cn.com.en8848.ui.base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.util.LogUtil;
import cn.com.en8848.ui.widget.headlist.DensityUtil;

public class ActionSheet extends PopupWindow {
	public interface IListener {
		void onItemClicked(int index, String titletext);
	}

	private static final String TAG = ActionSheet.class.getSimpleName();

	private View contentView;
	private Activity context;
	private TextView tvTitle;
	private View layoutContent;
	private IListener listener;
	private String title;

	/**
	 * This is the only way to build an instance, since the constructor is private; the fields are
	 * filled right after construction. The popup covers the whole window, so the content view acts
	 * as a backdrop.
	 */
	public static ActionSheet getInstance(final Activity context) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.widget_action_sheet, null);
		final ActionSheet actionSheet = new ActionSheet(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		actionSheet.contentView = contentView;
		actionSheet.context = context;
		actionSheet.tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		actionSheet.layoutContent = contentView
				.findViewById(R.id.layout_content);
		// Any touch-down on the backdrop dismisses the sheet; returning true consumes every touch.
		actionSheet.contentView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					actionSheet.dismiss();
				}
				return true;
			}
		});
		// Consuming touches on the panel keeps them from reaching the backdrop listener, so taps
		// inside the sheet do not close it.
		actionSheet.layoutContent.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		actionSheet.setBackgroundDrawable(new ColorDrawable(0));
		// The window animation is turned off because show and dismiss animate the panel
		// themselves.
		actionSheet.setAnimationStyle(R.style.action_sheet_no_animation);
		return actionSheet;
	}

	/**
	 * Set once by dismiss and never reset, so the slide-out runs at most once per instance.
	 */
	private boolean isDismissed = false;

	private ActionSheet(View contentView, int width, int height,
			boolean focusable) {
		super(contentView, width, height, focusable);
	}

	public void show() {
		// The popup is anchored at the bottom of the activity's decor view with no offset.
		showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.actionsheet_in);
		// Fill-after keeps the panel at the animation's end state instead of jumping back.
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		layoutContent.startAnimation(animation);
	}

	public void setTitle(String title) {
		this.title = title;
		tvTitle.setText(title);
		tvTitle.setVisibility(View.VISIBLE);
	}

	public void setItems(String[] items) {
		LinearLayout layoutBtn = (LinearLayout) contentView
				.findViewById(R.id.layout_btn);
		int size = items.length;
		int btnHeight = DensityUtil.dip2px(context, 40);
		int btnMarginTop = DensityUtil.dip2px(context, 10);
		for (int i = 0; i < size; i++) {
			final int index = i;
			final String item = items[i];
			Button btn = new Button(context);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			btn.setTextColor(0xff333333);
			btn.setEllipsize(TruncateAt.END);
			btn.setSingleLine();
			btn.setText(item);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, btnHeight);
			// Only the first button has no top margin, which is why the height sum below counts
			// items.length - 1 margins.
			if (i != 0) {
				lp.topMargin = btnMarginTop;
			}
			btn.setLayoutParams(lp);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismissal starts before the listener runs, so the callback sees the sheet
					// already closing.
					dismiss();
					if (listener != null) {
						listener.onItemClicked(index, item);
					}

				}
			});
			layoutBtn.addView(btn);
		}


		// Example with 3 items, btnHeight 80 and btnMarginTop 20: 3*80 + 2*20 = 280. The container
		// margins are added next, then the title height and margins when a title is set, then the
		// panel padding. An empty array gives -btnMarginTop at this step.
		int height = items.length * btnHeight + (items.length - 1)
				* btnMarginTop;
		LinearLayout.LayoutParams lp = (LayoutParams) layoutBtn
				.getLayoutParams();
		height += lp.topMargin + lp.bottomMargin;
		if (!TextUtils.isEmpty(title)) {
			LinearLayout.LayoutParams lpTitle = (LayoutParams) tvTitle
					.getLayoutParams();
			// The title's layout height is used as a number, so it only adds correctly when the
			// layout gives the title a fixed size.
			height += lpTitle.height + lpTitle.topMargin + lpTitle.bottomMargin;
		}
		LinearLayout.LayoutParams lp1 = (LayoutParams) layoutContent
				.getLayoutParams();
		// The panel's height is replaced by the computed total, so the panel no longer takes its
		// height from the layout.
		lp1.height = height + layoutContent.getPaddingTop()
				+ layoutContent.getPaddingBottom();
		layoutContent.setLayoutParams(lp1);
	}

	public void setListener(IListener listener) {
		this.listener = listener;
	}

	@Override
	public void dismiss() {
		// The guard stops a second slide-out from starting after a repeat tap or a backdrop touch
		// during the animation.
		if (!isDismissed) {
			isDismissed = true;
			Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.actionsheet_out);
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			// The popup itself is closed only after the slide-out animation ends.
			animation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The panel is hidden first. The real close is then posted, so it runs after
					// this animation callback returns, and any exception from closing is logged
					// instead of thrown.
					layoutContent.setVisibility(View.INVISIBLE);
					// This Handler uses the looper of the thread running the animation callback.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							try {
								superDismiss();
							} catch (Exception e) {
								LogUtil.e(TAG, e);
							}

						}
					});
				}
			});
			layoutContent.startAnimation(animation);
		}

	}
	
	/**
	 * Calls PopupWindow.dismiss directly, bypassing the animated override and closing the popup at
	 * once.
	 */
	public void superDismiss(){
		super.dismiss();
	}

}
