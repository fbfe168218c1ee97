/*
 * Binds BuildOfficalActivity's view fields and click handlers to the views that a ButterKnife
 * finder looks up in source, and clears those fields again. inject looks up each id in a fixed
 * order. If an id is absent, it throws IllegalStateException at once. Otherwise it casts the view
 * to the type of the field it fills and, for clickable views, attaches a listener that calls a
 * method on the activity. reset nulls only the fields that inject assigned and leaves the
 * listeners on the views. inject needs the layout to be present in source already, or the first
 * lookup fails.
 */
package cn.com.en8848.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

public class BuildOfficalActivity$$ViewInjector {

    /**
     * Because the lookups run in sequence, a missing view stops binding for every field and
     * listener after it. Fields assigned before the throw keep their values, so target can end up
     * half bound.
     */
    public static void inject(ButterKnife.Finder finder, final cn.com.en8848.sign.BuildOfficalActivity target, Object source) {
        // One local is reused for every lookup. Each listener captures only target, never view, so
        // reassigning view for the next id does not change listeners that were already attached.
        View view;
        view = finder.findById(source, R.id.iv_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
        }
        // If the layout uses a different widget class for this id, the cast throws
        // ClassCastException.
        target.backButton = (ImageView) view;
        // Clicking the back view calls goBack, which finishes the activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.goBack();
            }
        });
        // Title and action views are bound only so that initViews can set the title text and hide
        // the action view.
        view = finder.findById(source, R.id.tv_title);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.titleView = (TextView) view;
        view = finder.findById(source, R.id.tv_action);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755794' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.actionView = (TextView) view;
        view = finder.findById(source, R.id.tv_person_count);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755402' for field 'mPersonCount' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.personCountView = (TextView) view;
        view = finder.findById(source, R.id.tv_people_total);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755397' for field 'mTotalPeople' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.totalPeopleView = (TextView) view;
        view = finder.findById(source, R.id.tv_time_begin);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755389' for field 'tvTimeBegin' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.beginTimeView = (TextView) view;
        view = finder.findById(source, R.id.time_begin);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755388' for field 'timeBegin' and method 'showBeginTime' was not found. If this view is optional add '@Optional' annotation.");
        }
        // A click anywhere on the begin-time row opens the date picker through showBeginTime,
        // which routes the next pick to the begin date. The row's text view is bound separately as
        // beginTimeView.
        target.beginTimeLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.showBeginTime();
            }
        });
        view = finder.findById(source, R.id.tv_time_end);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755391' for field 'tvTimeEnd' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.endTimeView = (TextView) view;
        view = finder.findById(source, R.id.time_end);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755390' for field 'timeEnd' and method 'showEndTime' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The end-time row does the same for the end date through showEndTime, and endTimeView
        // shows the result.
        target.endTimeLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.showEndTime();
            }
        });
        // The name field is read in createAct. An empty value there becomes a default name.
        view = finder.findById(source, R.id.et_act_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755387' for field 'etActName' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.actNameEdit = (EditText) view;
        // durationView shows the inclusive day count that initViews and checkDateRange compute.
        view = finder.findById(source, R.id.tv_dutrion);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755393' for field 'mDutrion' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.durationView = (TextView) view;
        view = finder.findById(source, R.id.tv_my_count);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755398' for field 'tvMyCount' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.myCountView = (TextView) view;
        // Views that are bound only for a click handler are stored in no field, so reset has
        // nothing to clear for them.
        view = finder.findById(source, R.id.rl_peoplecount);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755394' for method 'showPeopleCountSelect' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.showPeopleCountSelect();
            }
        });
        // This view opens the deposit wheel through showActCount.
        view = finder.findById(source, R.id.act_count);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755399' for method 'showActCount' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.showActCount();
            }
        });
        // The create button calls createAct. That method checks the dates and login state, then
        // either opens payment or sends the creation request.
        view = finder.findById(source, R.id.tv_creat);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755403' for method 'onViewClicked' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.createAct();
            }
        });
    }

    /**
     * Clears the twelve view fields so that the activity holds no view references. It does not
     * check whether inject ran, and it leaves the listeners attached in inject in place.
     */
    public static void reset(cn.com.en8848.sign.BuildOfficalActivity target) {
        target.backButton = null;
        target.titleView = null;
        target.actionView = null;
        target.personCountView = null;
        target.totalPeopleView = null;
        target.beginTimeView = null;
        target.beginTimeLayout = null;
        target.endTimeView = null;
        target.endTimeLayout = null;
        target.actNameEdit = null;
        target.durationView = null;
        target.myCountView = null;
    }
}
