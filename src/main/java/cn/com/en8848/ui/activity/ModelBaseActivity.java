/*
 * Base activity that hosts a single fragment inside R.id.root_container under the tag
 * "single_fragment", supplied by createFragment and given the launching intent's extras as
 * arguments. Every setContentView overload adds a full-screen loading overlay on top of the
 * content; only the layout-id overload also tints the status bar.
 */
package cn.com.en8848.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.com.en8848.R;
import cn.com.en8848.ui.widget.views.LoadingView;
import cn.com.en8848.utils.StatusBarUtil;

	public abstract class ModelBaseActivity extends FragmentActivity {
        private LoadingView loadingView;
		protected Fragment contentFragment;

        private boolean showLoading = true;

        /**
         * Set before super.onDestroy so subclasses can tell that the activity is being torn down.
         */
        protected boolean destroyed;

		@Override
		protected void onDestroy() {
			destroyed = true;
			super.onDestroy();
		}

		protected abstract Fragment createFragment();



        /**
         * onCreate calls this overload through getLayoutId, so the overlay and status bar setup
         * happen there.
         */
        @Override
        public void setContentView(int layoutResID) {
            super.setContentView(layoutResID);

            setupLoadingView();

            setupStatusBar();
        }

        protected void setupStatusBar() {
        	StatusBarUtil.setColor(this, getResources().getColor(R.color.global_bg2),90);
        }

        @Override
        public void setContentView(View view) {
            super.setContentView(view);

            setupLoadingView();
        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {
            super.setContentView(view, params);

            setupLoadingView();
        }

        /**
         * Each call adds a new overlay and the field keeps only the latest one; the touch listener
         * returns true, so while the overlay is visible it swallows all touches to the views
         * beneath.
         */
        private void setupLoadingView(){
            loadingView = new LoadingView(getBaseContext());
            loadingView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            hideLoading();
            addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void hideLoading() {
            loadingView.setVisibility(View.GONE);
        }
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);


			setContentView(getLayoutId());

			// On a fresh start the fragment is created and added; after a restore, the fragment
			// manager has already recreated it, so it is looked up by tag instead.
			if (savedInstanceState == null) {
				contentFragment = createFragment();
				contentFragment.setArguments(buildFragmentArgs(getIntent()));
				getSupportFragmentManager().beginTransaction().add(R.id.root_container, contentFragment, "single_fragment").commit();
			} else {
				contentFragment = getSupportFragmentManager().findFragmentByTag("single_fragment");

				// findFragmentByTag returns null when no fragment has that tag, and this call
				// would then throw.
				contentFragment.setMenuVisibility(true);
				contentFragment.setHasOptionsMenu(true);


			}
		}

		/**
		 * Returns an empty Bundle when the intent or its extras are null, so setArguments always
		 * receives a Bundle.
		 */
		protected static Bundle buildFragmentArgs(Intent intent) {
			Bundle args = new Bundle();
			if (intent != null && intent.getExtras() != null) {
				args.putAll(intent.getExtras());
			}
			return args;
		}

		/**
		 * Subclasses overriding this must still provide R.id.root_container, because onCreate adds
		 * the fragment there.
		 */
		protected int getLayoutId() {
			return R.layout.activity_single_fragment;
		}



        @Override
        public void onBackPressed() {
        	super.onBackPressed();
        }

		@Override
		protected void onResume() {
			super.onResume();
		}
		@Override
		protected void onPause() {
			super.onPause();
		}
	}
