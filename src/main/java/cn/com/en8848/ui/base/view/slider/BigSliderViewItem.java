/*
 * Large slider page that inflates its layout into itself, binds its views, and shows a Hot item's
 * picture, title and corner icons. setData keeps the item in mHot. A click anywhere on the view
 * passes that item to the listener given at construction, or passes null if setData has not run
 * yet.
 */
package cn.com.en8848.ui.base.view.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayImageOptionsUtil;
import cn.com.en8848.model.Hot;
import cn.com.en8848.util.IconUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BigSliderViewItem extends RelativeLayout {
	@InjectView(R.id.iv_img)
	ImageView mImg;
	@InjectView(R.id.tv_title)
	TextView mTitle;
	@InjectView(R.id.iv_iconr)
	ImageView iconr;
	@InjectView(R.id.iv_iconl)
	ImageView iconl;

	private OnSliderImgOnClickListener mLis;
	private Hot mHot;
	private Canvas canvas;

	public BigSliderViewItem(Context context, OnSliderImgOnClickListener lis) {
		super(context);
		this.mLis = lis;
		init();

	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.big_view_slider_item, this);
		ButterKnife.inject(this, this);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mLis.onSliderImgOnClick(mHot);

			}
		});
	}

	public void setData(Hot item) {
		this.mHot = item;

		ImageLoader.getInstance().displayImage(item.getTitlepic(), mImg,
				DisplayImageOptionsUtil.getHomeSliderImgOptions());
		// An impression is recorded only when the item carries a native ad, and again on every
		// setData call for such an item.
		if (null != item.nativeAd) {
			item.nativeAd.recordImpression(this);
		}

		mTitle.setText(item.getTitle());
		// The title colour is forced to white here, whatever colour the layout gives it.
		mTitle.setTextColor(Color.WHITE);
		// The big icon setters are used here, while SliderViewItem leaves its icon views
		// untouched.
		IconUtil.setIconLBig(iconl, item.getIconl());
		IconUtil.setIconRBig(iconr, item.getIconr());

	}

}
