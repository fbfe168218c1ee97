/*
 * A vertical strip of '#' and A to Z that reports the letter under the finger and shows it
 * enlarged in a floating box. Touches map to a letter by height; the listener gets the letter and
 * its strip index, and setProperIndex turns it into a ListView position from the sections. The
 * floating box lives in its own window, so it appears only after addFloatTextView, which
 * removeFloatTextView undoes.
 */
package cn.com.en8848.ui.widget.headlist;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;

import java.util.ArrayList;
import java.util.List;

public class ListViewFastLocateView extends RelativeLayout {
	private LinearLayout contentLayout;
	private TextView floatTextView;
	/**
	 * Tag views in strip order, so an index here is the tagIndex given to the listener: 0 is '#',
	 * 1 is 'A', 26 is 'Z'.
	 */
	private List<TextView> tagViews = new ArrayList<TextView>();
	/**
	 * Letter under the finger in the current gesture, or null when off the letters or between
	 * gestures.
	 */
	private TextView selectedTagView;
	private IListener listener;

	public ListViewFastLocateView(Context context) {
		super(context);
		init(context);
	}

	public ListViewFastLocateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ListViewFastLocateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		init(context);
	}

	public void addFloatTextView() {
		windowManager.addView(floatTextView, floatViewLayoutParams);
	}

	public void removeFloatTextView() {
		windowManager.removeView(floatTextView);
	}

	private WindowManager windowManager;
	private WindowManager.LayoutParams floatViewLayoutParams;

	private void init(Context context) {
		// 【box】
		contentLayout = new LinearLayout(context);
		contentLayout.setPadding(DensityUtil.dip2px(context, 7), 0, DensityUtil.dip2px(context, 7), 0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = DensityUtil.dip2px(context, 6);
		addView(contentLayout, lp);
		// 【add tag】
		List<String> tagStrs = new ArrayList<String>();
		tagStrs.add("#");
		for (char i = 'A'; i <= 'Z'; i++) {
			tagStrs.add(String.valueOf(i));
		}
		// Height 0 with weight 1 splits the strip's height evenly among the 27 letters.
		LinearLayout.LayoutParams lpTagView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		lpTagView.weight = 1f;
		for (String s : tagStrs) {
			TextView tagView = new TextView(context);
			tagView.setLayoutParams(lpTagView);
			tagView.setIncludeFontPadding(false);
			tagView.setSingleLine();
			tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			tagView.setText(s);
			tagView.setTextColor(0xff666666);
			contentLayout.addView(tagView);
			tagViews.add(tagView);
		}
		// 【float textview】
		floatTextView = new TextView(context);
		floatTextView.setSingleLine();
		floatTextView.setIncludeFontPadding(false);
		floatTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		floatTextView.setTextColor(0xffffffff);
		floatTextView.setBackgroundResource(R.drawable.listview_float_view_bg);
		floatTextView.setGravity(Gravity.CENTER);
		floatTextView.setText("A");
		floatTextView.setVisibility(View.INVISIBLE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// A 50 dp square application window that takes neither touch nor focus, so the drag on the
		// strip keeps its events.
		floatViewLayoutParams = new WindowManager.LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(
				context, 50), WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			floatTextView.setVisibility(View.INVISIBLE);
			contentLayout.setBackgroundResource(0);
			selectedTagView = null;
			break;
		case MotionEvent.ACTION_MOVE:
			TextView currentTv = getViewAt(event.getX(), event.getY());
			floatTextView.setVisibility(selectedTagView == null ? View.INVISIBLE : View.VISIBLE);
			// The listener fires only when the finger crosses into a different letter, not on
			// every move inside one.
			if (selectedTagView != currentTv) {
				selectedTagView = currentTv;
				if (selectedTagView != null) {
					floatTextView.setText(selectedTagView.getText().toString());
					if (listener != null) {
						listener.onTagSelected(tagViews.indexOf(selectedTagView), selectedTagView.getText()
								.toString());
					}
				} else {
					// Moving off the letters blanks the floating text but sends no callback.
					floatTextView.setText("");
				}
			}

			break;
		case MotionEvent.ACTION_DOWN:
			contentLayout.setBackgroundResource(R.drawable.listview_fast_locate_bg_h);
			selectedTagView = getViewAt(event.getX(), event.getY());
			if (selectedTagView != null) {
				floatTextView.setVisibility(View.VISIBLE);
				floatTextView.setText(selectedTagView.getText().toString());
				if (listener != null) {
					listener.onTagSelected(tagViews.indexOf(selectedTagView), selectedTagView.getText().toString());
				}
			} else {
				floatTextView.setVisibility(View.INVISIBLE);
			}
			break;
		}
		// Returning true, including for ACTION_DOWN, makes the later move and up events of the
		// gesture arrive here.
		return true;
	}

	/**
	 * Only y is tested, with strict bounds against each tag's top and bottom, so a touch exactly
	 * on a boundary, or above or below the strip, matches nothing.
	 */
	private TextView getViewAt(float x, float y) {
		for (TextView tv : tagViews) {
			if (y > tv.getTop() && y < tv.getBottom()) {
				return tv;
			}
		}
		return null;
	}

	public interface IListener {
		public void onTagSelected(int tagIndex, String tag);
	}

	public IListener getListener() {
		return listener;
	}

	public void setListener(IListener listener) {
		this.listener = listener;
	}

	/**
	 * For each section before the match it counts one title row plus that section's items; e.g. A
	 * with 3 items and B with 2 put tag C at position 7. A tag without a section is handled only
	 * for '#': index 0 goes to the top, any other index to the adapter's count, and other letters
	 * leave the list where it is.
	 */
	public void setProperIndex(ListView lv, List<ListSection> sections, int tagIndex, String tag) {
		int sectionSize = sections.size();
		int selection = 0;
		boolean hasSecionWithSameTag = false;
		for (int i = 0; i < sectionSize; i++) {
			ListSection section = sections.get(i);
			if (tag.equals(section.getTitle())) {
				hasSecionWithSameTag = true;
				break;
			}
			selection++;
			selection += section.getItems().size();
		}
		if (hasSecionWithSameTag) {
			lv.setSelection(selection);
		} else {
			if (tag.equals("#")) {
				if (tagIndex == 0) {
					lv.setSelection(0);
				} else {
					lv.setSelection(lv.getAdapter().getCount());
				}
			}
		}

	}

}
