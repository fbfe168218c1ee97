/*
 * Binds the views of the activity's layout to ContentActivity fields and connects click handlers
 * to its methods. inject looks up each id through the Butter Knife Finder on source and throws an
 * IllegalStateException as soon as a view is absent. Otherwise it casts the view to the field's
 * widget type and, for ids tied to a method, installs a View.OnClickListener that calls that
 * method on target. reset only clears the sixteen stored fields, and listeners already set on the
 * views stay in place. inject needs the layout holding these ids to be present on source.
 */
package cn.com.en8848.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

// Generated code from Butter Knife. Do not modify!
public class ContentActivity$$ViewInjector {
  /**
   * source is what the Finder searches and target receives the fields. A missing id stops binding
   * midway: fields bound earlier in this method stay set and later ones are left untouched.
   */
  public static void inject(ButterKnife.Finder finder, final ContentActivity target, Object source) {
    // One local is reused for every lookup, so each block assigns it, checks it and casts it
    // before the next lookup overwrites it.
    View view;
    view = finder.findById(source, R.id.iv_back);
    // Every binding here is required, so a null result throws instead of leaving a null field, and
    // a layout without this id cannot open the screen.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755793' for field 'mBack' and method 'doBack' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast assumes the layout declares iv_back as an ImageView; any other widget type fails
    // here with a ClassCastException.
    target.backView = (ImageView) view;
    // The listener keeps a reference to target, which is why target is final, and calls doBack on
    // every click; the clicked View argument is ignored. Each later block that names a method uses
    // the same pattern.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doBack();
      }
    });
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755380' for field 'mTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (TextView) view;
    view = finder.findById(source, R.id.recyview_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755230' for field 'mRecycleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (RecyclerView) view;
    view = finder.findById(source, R.id.request_failure_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755231' for field 'failuerTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.failureTips = (TextView) view;
    view = finder.findById(source, R.id.progressbar_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755232' for field 'mProgressbar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (CircleProgressBar) view;
    view = finder.findById(source, R.id.btn_pre);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755248' for field 'mPre' and method 'doPre' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.preButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doPre();
      }
    });
    view = finder.findById(source, R.id.btn_next);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755250' for field 'mNext' and method 'doNext' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.nextButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doNext();
      }
    });
    view = finder.findById(source, R.id.ll_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755239' for field 'mContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container = (LinearLayout) view;
    view = finder.findById(source, R.id.btn_single);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755247' for field 'mSinglePlay' and method 'changePlayMode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.singleButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.changePlayMode();
      }
    });
    view = finder.findById(source, R.id.en_and_cn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755240' for field 'mEnAndCn' and method 'changeShowText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.showTextButton = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.changeShowText();
      }
    });
    view = finder.findById(source, R.id.select_speed);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755241' for field 'mSpeed' and method 'selectPlaySpeed' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.speedText = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.selectPlaySpeed();
      }
    });
    view = finder.findById(source, R.id.ll_repeat_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755234' for field 'mRepeatContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.repeatContainer = (RelativeLayout) view;
    view = finder.findById(source, R.id.repeat_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755238' for field 'mLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    // repeatLine is stored as a plain View with no cast, because the activity only toggles its
    // visibility.
    target.repeatLine = view;
    view = finder.findById(source, R.id.btn_setting_ab);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755237' for field 'mSettingAB' and method 'doSettingAb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.settingAbButton = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doSettingAb();
      }
    });
    view = finder.findById(source, R.id.ll_set);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755795' for field 'mTopSet' and method 'doShowSettingDialog' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topSetLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doShowSettingDialog();
      }
    });
    view = finder.findById(source, R.id.ll_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755233' for field 'mTips' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tipsLayout = (LinearLayout) view;
    // From here on the views are only given handlers and are stored in no field, so reset has
    // nothing of theirs to clear.
    view = finder.findById(source, R.id.btn_hanbao);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755251' for method 'showContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.showContainer();
      }
    });
    view = finder.findById(source, R.id.btn_gendu);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755242' for method 'startActivityGendu' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.startActivityGendu();
      }
    });
    view = finder.findById(source, R.id.btn_repeat_ab);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755243' for method 'doRepeatAb' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doRepeatAb();
      }
    });
    view = finder.findById(source, R.id.btn_repeat_exit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755235' for method 'doExitRepeatMode' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doExitRepeatMode();
      }
    });
    view = finder.findById(source, R.id.btn_repeat_reset);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755236' for method 'doResetRepeat' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doResetRepeat();
      }
    });
    // This btn_play comes from the activity layout and calls doPlay. The play button in the list
    // header is looked up separately by the activity, which gives it its own doPlay listener.
    view = finder.findById(source, R.id.btn_play);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755249' for method 'doPlay' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doPlay();
      }
    });
    view = finder.findById(source, R.id.btn_shar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131755244' for method 'doShare' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.doShare();
      }
    });
  }

  /**
   * Nulls every field that inject stored. The views keep their click listeners, and those
   * listeners still hold target.
   */
  public static void reset(ContentActivity target) {
    target.backView = null;
    target.titleView = null;
    target.recyclerView = null;
    target.failureTips = null;
    target.progressBar = null;
    target.preButton = null;
    target.nextButton = null;
    target.container = null;
    target.singleButton = null;
    target.showTextButton = null;
    target.speedText = null;
    target.repeatContainer = null;
    target.repeatLine = null;
    target.settingAbButton = null;
    target.topSetLayout = null;
    target.tipsLayout = null;
  }
}
