/*
 * Binds the seven views of TaskSectionActivity. Each required view is looked up through the
 * finder, and a missing view throws IllegalStateException naming the field and method. Three views
 * get click listeners: the task button calls submitTask, the back image calls closeActivity and
 * the title bar's action text calls openGradeSelection. reset sets all seven fields to null and
 * leaves the listeners in place.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class TaskSectionActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TaskSectionActivity target, Object source) {
        View view;
        // Views are assigned in this order, so an exception stops inject partway and leaves the
        // later fields unset.
        view = finder.findById(source, R.id.btn_do_task);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755323" + "' for field 'mBtn' and method 'doTask' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.doTaskButton = (Button) view;
        // target is final so the anonymous listeners can call it when clicked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v
            ) {
                target.submitTask();
            }
        });
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755793" + "' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.backButton = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v
            ) {
                target.closeActivity();
            }
        });
        view = finder.findById(source, R.id.tv_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755380" + "' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.titleView = (TextView) view;
        view = finder.findById(source, R.id.tv_action);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755794" + "' for field 'mChangeBook' and method 'selectBookType' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.changeBookView = (TextView) view;
        // The action text in the title bar opens SelectGradeActivity through openGradeSelection.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v
            ) {
                target.openGradeSelection();
            }
        });
        // The book background, grade and version views are display-only and get no listener.
        view = finder.findById(source, R.id.iv_book_bg);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755319" + "' for field 'mBookBg' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.bookBgView = (ImageView) view;
        view = finder.findById(source, R.id.tv_book_grade);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755320" + "' for field 'mGrade' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.gradeView = (TextView) view;
        view = finder.findById(source, R.id.tv_book_version);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" +
                    "2131755321" + "' for field 'mVersion' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.versionView = (TextView) view;
    }

    /**
     * Undoes inject by clearing the seven view fields only.
     */
    public static void reset(TaskSectionActivity target) {
        target.doTaskButton = null;
        target.backButton = null;
        target.titleView = null;
        target.changeBookView = null;
        target.bookBgView = null;
        target.gradeView = null;
        target.versionView = null;
    }
}
