/*
 * Binds UserInfoActivity's profile form from a layout source. The header views, the change-head
 * row, the name field, four spinners and the save button are stored in the activity's fields.
 * Clicks on the back image go to doback and clicks on the save button go to saveUserInfo. reset
 * drops all ten stored references.
 */
package cn.com.en8848.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;

/**
 * @desc: 界面布局ViewInjector类
 */
public class UserInfoActivity$$ViewInjector {
  /**
   * Lookups run in declaration order. Each missing id throws IllegalStateException naming the
   * field, and for the two clickable views also the handler method, so the layout must provide
   * every one of these ids.
   */
  public static void inject(ButterKnife.Finder finder, final UserInfoActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.iv_back);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755793" + "' for field 'mBack' and method 'doback' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      // The field and the listener use the same view; clicks reach doback, which closes the screen
      // in the activity.
      target.mBack = (ImageView)view;
      view.setOnClickListener(
              new View.OnClickListener() {
                @Override public void onClick(View p0) {
                  target.doback();
                }
              });
    }
    view = finder.findById(source, R.id.tv_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755380" + "' for field 'mtitle' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mtitle = (TextView)view;
    }
    view = finder.findById(source, R.id.tv_action);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755794" + "' for field 'mRight' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mRight = (TextView)view;
    }
    view = finder.findById(source, R.id.ll_change_head);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755333" + "' for field 'mChangeHead' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      // The change-head row is only stored; no click handler is attached to it here.
      target.mChangeHead = (LinearLayout)view;
    }
    view = finder.findById(source, R.id.et_babyName);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755334" + "' for field 'mBabyName' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mBabyName = (EditText)view;
    }
    // All four spinners are cast to Spinner, but the binder sets no item-selection listeners; the
    // activity attaches those itself in initListener.
    view = finder.findById(source, R.id.spinner_sex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755335" + "' for field 'mSpiSex' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mSpiSex = (Spinner)view;
    }
    view = finder.findById(source, R.id.spinner_age);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755336" + "' for field 'mSpiAge' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mSpiAge = (Spinner)view;
    }
    view = finder.findById(source, R.id.spinner_grade);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755337" + "' for field 'mSpiGrade' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mSpiGrade = (Spinner)view;
    }
    view = finder.findById(source, R.id.spinner_version);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755338" + "' for field 'mSpiVersion' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mSpiVersion = (Spinner)view;
    }
    // The save button is the other view with a click binding. Each click calls saveUserInfo, which
    // starts a network request, so repeated taps send repeated requests.
    view = finder.findById(source, R.id.btn_save_info);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131755339" + "' for field 'mSaveInfo' and method 'saveUserInfo' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.mSaveInfo = (Button)view;
      view.setOnClickListener(
              new View.OnClickListener() {
                @Override public void onClick(View p0) {
                  target.saveUserInfo();
                }
              });
    }
  }
  /**
   * Nulls all ten fields set by inject; the listeners on the back image and the save button stay
   * on their views.
   */
  public static void reset(UserInfoActivity target) {
    target.mBack = null;
    target.mtitle = null;
    target.mRight = null;
    target.mChangeHead = null;
    target.mBabyName = null;
    target.mSpiSex = null;
    target.mSpiAge = null;
    target.mSpiGrade = null;
    target.mSpiVersion = null;
    target.mSaveInfo = null;
  }
}
