/*
 * Builds a banner ad view: it makes a BANNER-size BannerView, starts loading the ad and returns it
 * inside a new RelativeLayout. The context must be an Activity, or the cast throws
 * ClassCastException.
 */
package cn.com.en8848.ui.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.en8848.model.News;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

public class BannerViewOne extends News {
	public View init(Context mContext) {
		BannerView bv = new BannerView((Activity) mContext, ADSize.BANNER,
				"YOUR_APP_ID", "YOUR_POSITION_ID");
		RelativeLayout layout = new RelativeLayout(mContext);
		bv.loadAD();
		layout.addView(bv);
		return layout;
	}
}
