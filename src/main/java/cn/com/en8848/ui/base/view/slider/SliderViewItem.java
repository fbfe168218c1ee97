/*
 * Small slider page that inflates its own layout into itself and binds its views. In setData it
 * loads the Hot item's picture and title and keeps the item for clicks. The whole view is the
 * click target. Each click hands the last item given to setData to the constructor's listener, or
 * hands null if none was set.
 */
package cn.com.en8848.ui.base.view.slider;

import android.content.Context;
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

import com.nostra13.universalimageloader.core.ImageLoader;

public class SliderViewItem extends RelativeLayout {
	@InjectView(R.id.iv_img)
	ImageView mImg;
	@InjectView(R.id.tv_title)
	TextView mTitle;
	@InjectView(R.id.iv_iconr)
	ImageView iconr;
	/**
	 * Both icon views are bound, but setData never sets them, so they show only what the layout
	 * defines.
	 */
	@InjectView(R.id.iv_iconl)
	ImageView iconl;

	private OnSliderImgOnClickListener mLis;
	private Hot mHot;

	public SliderViewItem(Context context, OnSliderImgOnClickListener lis) {
		super(context);
		this.mLis = lis;
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_slider_item, this);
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
		// An impression is recorded on each setData call for an item that has a native ad.
		if (null != item.nativeAd) {
			item.nativeAd.recordImpression(this);
		}
		mTitle.setText(item.getTitle());

	}

}
