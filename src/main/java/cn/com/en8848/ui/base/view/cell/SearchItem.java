/*
 * Row view that inflates its layout into itself, binds its child views, and then fills them from a
 * News item in setData. The binding happens in the constructor, so setData needs construction to
 * have finished.
 */
package cn.com.en8848.ui.base.view.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.News;
import cn.com.en8848.util.IconUtil;

public class SearchItem extends RelativeLayout {

	@InjectView(R.id.tv_title)
	TextView mTitle;
	@InjectView(R.id.tv_desc)
	TextView mDesc;
	@InjectView(R.id.iv_iconl)
	ImageView mIconL;
	@InjectView(R.id.iv_iconr)
	ImageView mIconR;
	@InjectView(R.id.tv_time)
	TextView mTime;

	public SearchItem(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views as children of this
		// RelativeLayout, which the inject call needs in order to find them.
		inflater.inflate(R.layout.view_search_item, this);
		ButterKnife.inject(this, this);

	}

	/**
	 * Display modes are applied before the text is set; the description line shows the item's
	 * class name.
	 */
	public void setData(News item) {
		DisplayMode.setTitleDisplayModel(getContext(), mTitle);
		DisplayMode.setDescDisplayModel(getContext(), mDesc);
		mTitle.setText(item.getTitle());
		mDesc.setText(item.getClassname());
		mTime.setText(item.getNewstime());
		IconUtil.setIconR(mIconR, item.getIconr());
		IconUtil.setIconL(mIconL, item.getIconl());
	}

}
