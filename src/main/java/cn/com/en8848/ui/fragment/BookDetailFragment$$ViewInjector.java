/*
 * Binds the nine views of the book detail layout to BookDetailFragment fields. The lookup order is
 * back icon, title, action text, cover background, book title, description, pager, tab strip and
 * download button. Clicks on the back icon call target.back() and clicks on the download button
 * call target.openDownloadPage(). reset nulls all nine fields.
 */
package cn.com.en8848.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.PagerSlidingTabStrip;

public class BookDetailFragment$$ViewInjector {
    /**
     * BaseFragment injects with its cached rootView, so source is normally the fragment's root
     * view and ids are searched within that layout. Each step runs only after the previous view
     * was found. The first missing id throws IllegalStateException, leaving earlier fields
     * assigned and later ones untouched.
     */
    public static void inject(ButterKnife.Finder finder, final BookDetailFragment target, Object source) {
        View view = finder.findById(source, R.id.iv_back);
        if(view == null) {
            throw new IllegalStateException("Required view with id \'2131755793\' for field \'mBack\' and method \'doBack\' was not found. If this view is optional add \'@Optional\' annotation.");
        } else {
            // The field is assigned before its listener is attached, and both happen before any
            // later lookup can fail.
            target.backView = (ImageView)view;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // back() finishes the host activity, not just this fragment.
                    target.back();
                }
            });
            view = finder.findById(source, R.id.tv_title);
            if(view == null) {
                throw new IllegalStateException("Required view with id \'2131755380\' for field \'mTitle\' was not found. If this view is optional add \'@Optional\' annotation.");
            } else {
                target.titleView = (TextView)view;
                view = finder.findById(source, R.id.tv_action);
                if(view == null) {
                    throw new IllegalStateException("Required view with id \'2131755794\' for field \'mRight\' was not found. If this view is optional add \'@Optional\' annotation.");
                } else {
                    // The tv_action view goes into actionView, which BookDetailFragment.initViews
                    // hides.
                    target.actionView = (TextView)view;
                    view = finder.findById(source, R.id.iv_book_bg);
                    if(view == null) {
                        throw new IllegalStateException("Required view with id \'2131755319\' for field \'mBookBg\' was not found. If this view is optional add \'@Optional\' annotation.");
                    } else {
                        // The cover image view receives the picture that initViews loads from
                        // picUrl.
                        target.bookBgView = (ImageView)view;
                        view = finder.findById(source, R.id.tv_book_title);
                        if(view == null) {
                            throw new IllegalStateException("Required view with id \'2131755557\' for field \'mBookTitle\' was not found. If this view is optional add \'@Optional\' annotation.");
                        } else {
                            target.bookTitleView = (TextView)view;
                            view = finder.findById(source, R.id.tv_book_des);
                            if(view == null) {
                                throw new IllegalStateException("Required view with id \'2131755558\' for field \'mBookDes\' was not found. If this view is optional add \'@Optional\' annotation.");
                            } else {
                                target.bookDesView = (TextView)view;
                                view = finder.findById(source, R.id.pager);
                                if(view == null) {
                                    throw new IllegalStateException("Required view with id \'2131755272\' for field \'mPager\' was not found. If this view is optional add \'@Optional\' annotation.");
                                } else {
                                    // Each cast requires the view under that id to be of the
                                    // declared type; a mismatch raises ClassCastException at this
                                    // step.
                                    target.viewPager = (ViewPager)view;
                                    view = finder.findById(source, R.id.indicator);
                                    if(view == null) {
                                        throw new IllegalStateException("Required view with id \'2131755273\' for field \'mIndicator\' was not found. If this view is optional add \'@Optional\' annotation.");
                                    } else {
                                        // The tab strip is bound after the pager, and
                                        // BookDetailFragment later attaches it to that pager once
                                        // categories load.
                                        target.tabStrip = (PagerSlidingTabStrip)view;
                                        view = finder.findById(source, R.id.tv_down);
                                        if(view == null) {
                                            throw new IllegalStateException("Required view with id \'2131755551\' for field \'mDown\' and method \'doDown\' was not found. If this view is optional add \'@Optional\' annotation.");
                                        } else {
                                            target.downView = (TextView)view;
                                            // The download click reads viewPager's current item.
                                            // The pager is bound earlier in this chain, so it is
                                            // set whenever this listener exists.
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    target.openDownloadPage();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * BaseFragment.onDestroyView calls ButterKnife.reset, which clears these fields. Because
     * rootView is cached and re-injected on the next onCreateView, inject sets fresh click
     * listeners on the same view objects.
     */
    public static void reset(BookDetailFragment target) {
        target.backView = null;
        target.titleView = null;
        target.actionView = null;
        target.bookBgView = null;
        target.bookTitleView = null;
        target.bookDesView = null;
        target.viewPager = null;
        target.tabStrip = null;
        target.downView = null;
    }
}
