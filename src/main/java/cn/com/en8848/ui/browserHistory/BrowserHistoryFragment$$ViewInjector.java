/*
 * Binds the browsing-history fragment's views from a layout source to its fields and wires their
 * click handlers, failing fast when a required view id is absent. inject looks up each id through
 * the finder, throws IllegalStateException on a null result, stores the view (cast where the field
 * is typed), and for the four buttons attaches a listener that forwards to the fragment's action
 * method. reset nulls the same five fields.
 */
package cn.com.en8848.ui.browserHistory;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class BrowserHistoryFragment$$ViewInjector {
	/**
	 * Every lookup reuses the single view variable; a missing id aborts partway, so fields
	 * assigned before the failing id stay set.
	 */
	public static void inject(ButterKnife.Finder finder, final BrowserHistoryFragment target, Object source) {
		View view;
		view = finder.findById(source, R.id.list_view);
		if (view == null) {
			throw new IllegalStateException("Required view with id '" +
			R.id.list_view + "' for field 'mListView' was not found. If this view is " +
			"optional add '@Optional' annotation.");
		}

		target.mListView = (ListView) view
		;
		view = finder.findById(source, R.id.ly_option);
		if (view == null) {
			throw new IllegalStateException("Required view with id '" +
			R.id.ly_option + "' for field 'mOption' was not found. If this view is " +
			"optional add '@Optional' annotation.");
		}

		target.mOption = view;
		view = finder.findById(source, R.id.btn_clean_all);
		if (view == null) {
			throw new IllegalStateException("Required view with id '" +
			R.id.btn_clean_all + "' for field 'mCleanAll' and method 'cleanAllAction' was not found. If this view is " +
			"optional add '@Optional' annotation.");
		}

		target.mCleanAll = view;
		// The anonymous listener captures target, which is why the parameter is declared final;
		// each click calls straight into the fragment's public action method.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.cleanAllAction();
			}
		});
		view = finder.findById(source, R.id.btn_option_1);
		if (view == null) {
			throw new IllegalStateException("Required view with id '" +
			R.id.btn_option_1 + "' for field 'mSelectAll' and method 'selectAllAction' was not found. If this view is " +
			"optional add '@Optional' annotation.");
		}

		target.mSelectAll = (Button) view
		;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.selectAllAction();
			}
		});
		view = finder.findById(source, R.id.btn_option_2);
		if (view == null) {
			throw new IllegalStateException("Required view with id '" +
			R.id.btn_option_2 + "' for field 'mDelete' and method 'deleteAllAction' was not found. If this view is " +
			"optional add '@Optional' annotation.");
		}

		target.mDelete = (Button) view
		;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.deleteAllAction();
			}
		});
		// btn_close only gets a click handler and is never stored in a field, so reset has nothing
		// to clear for it.
		view = finder.findById(source, R.id.btn_close);
		if (view == null) {
			throw new IllegalStateException("Required view with id '" +
			R.id.btn_close + "' for method 'closeAction' was not found. If this view is " +
			"optional add '@Optional' annotation.");
		}

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				target.closeAction();
			}
		});
	}

	/**
	 * Clears only the references inject assigned; the listeners attached to the views are not
	 * removed here.
	 */
	public static void reset(BrowserHistoryFragment target) {
		target.mListView = null;
		target.mOption = null;
		target.mCleanAll = null;
		target.mSelectAll = null;
		target.mDelete = null;
	}
}
