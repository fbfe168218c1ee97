/*
 * Binds the views of a PersonFragment layout to the fragment's package-private fields and attaches
 * click listeners that call the fragment's public handler methods. inject looks up each id in
 * source through the ButterKnife Finder, throws IllegalStateException at the first required view
 * that is missing, casts the view to the field's type and, for thirteen of the fourteen ids, sets
 * a listener. reset nulls the twelve view fields that inject assigns. inject needs source to
 * already hold the inflated layout, because otherwise the first lookup fails.
 */
package cn.com.en8848.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Has only static members. The fragment is passed into each call rather than stored, so no state
 * lives in this class between inject and reset.
 */
public class PersonFragment$$ViewInjector {
    /**
     * Lookups run in a fixed order, and the first missing id aborts the whole call. Fields
     * assigned before the failure stay set, and later ones stay null. fragment is final because
     * every anonymous listener captures it, so each click calls back into this same fragment
     * instance.
     */
    public static void inject(ButterKnife.Finder finder, final PersonFragment fragment, Object source) {
        // Reused for every lookup. Each block overwrites it before its own null check.
        View view;
        view = finder.findById(source, R.id.fl_head);
        // A null result means source has no view with this id. The message names the field and
        // method the binding was meant for, so the failing id can be traced from a crash report.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755562' for field 'mHead' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Each cast throws ClassCastException if the layout's view at that id is of another type,
        // so the layout and the field types must change together. The head frame gets a field but
        // no listener, so it is not clickable through this binding.
        fragment.headLayout = (FrameLayout) view;
        view = finder.findById(source, R.id.iv_user_head);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755468' for field 'mUserHead' and method 'changeHeadView' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.userHead = (CircleImageView) view;
        // The listener is set on view, the same object now stored in userHead, so tapping the
        // avatar runs changeHead and opens the photo-source popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.changeHead();
            }

        });
        view = finder.findById(source, R.id.tv_user_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755563' for field 'mName' and method 'doUserName' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.nameView = (TextView) view;
        // From here on, each block follows the same pattern: find, check for null, assign the
        // field, then forward the click to one fragment method.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onNameClick();
            }

        });
        view = finder.findById(source, R.id.ll_person_info);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755568' for field 'mInfo' and method 'changeUserInfo' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.infoView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openUserInfo();
            }

        });
        view = finder.findById(source, R.id.ll_feed_back);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755569' for field 'mFeedBack' and method 'feedback' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.feedBackView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openFeedBack();
            }

        });
        view = finder.findById(source, R.id.ll_seetting);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755570' for field 'mSeeting' and method 'doSeetring' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.settingView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openSettings();
            }

        });
        view = finder.findById(source, R.id.ll_exit_login);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755573' for field 'mLogin' and method 'doExitLogin' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.loginView = (TextView) view;
        // A tap on the logout row goes to exitLogin, which shows either a confirmation dialog or a
        // toast, depending on login state.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.exitLogin();
            }

        });
        view = finder.findById(source, R.id.ll_about);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755575' for field 'mAbout' and method 'showAbout' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.aboutView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openAbout();
            }

        });
        view = finder.findById(source, R.id.add_qq_group);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755572' for field 'mAddQQ' and method 'doAddGroup' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.addQqView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openAddGroup();
            }

        });
        view = finder.findById(source, R.id.ll_person_app);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755571' for field 'mApp' and method 'doOtherApp' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.appView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openOtherApp();
            }

        });
        view = finder.findById(source, R.id.ll_person_reward);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755565' for field 'mReward' and method 'showReward' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.rewardView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openReward();
            }

        });
        view = finder.findById(source, R.id.ll_sign_his);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755567' for field 'signHistory' and method 'doSignHis' was not found. If this view is optional add '@Optional' annotation.");
        }
        fragment.signHistoryView = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openNotice();
            }

        });
        // This id and the next two get only a click listener and no field. The fragment keeps no
        // reference to these views, and reset has nothing to clear for them.
        view = finder.findById(source, R.id.ll_sign_math);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755566' for method 'showMathHis' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openMathHistory();
            }

        });
        view = finder.findById(source, R.id.tv_user_grade);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755564' for method 'doLogin' was not found. If this view is optional add '@Optional' annotation.");
        }
        // Tapping the grade label runs onGradeClick, which routes to login or to the user-info
        // screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onGradeClick();
            }

        });
        view = finder.findById(source, R.id.ll_pricy);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131755574' for method 'showPricy' was not found. If this view is optional add '@Optional' annotation.");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openPricy();
            }

        });

    }

    /**
     * Clears exactly the twelve fields that inject assigns, dropping the fragment's references to
     * those views. Listeners already set stay on the views and still hold the fragment until the
     * views themselves are released. The body only writes nulls, so it does not depend on inject
     * having succeeded.
     */
    public static void reset(PersonFragment fragment) {
        fragment.headLayout = null;
        fragment.userHead = null;
        fragment.nameView = null;
        fragment.infoView = null;
        fragment.feedBackView = null;
        fragment.settingView = null;
        fragment.loginView = null;
        fragment.aboutView = null;
        fragment.addQqView = null;
        fragment.appView = null;
        fragment.rewardView = null;
        fragment.signHistoryView = null;
    }
}
