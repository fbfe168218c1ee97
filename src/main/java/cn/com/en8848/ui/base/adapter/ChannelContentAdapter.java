/*
 * Lists the items of one channel and lets the user queue each one for download. getView shows each
 * item's download state through a recycled ViewHelper. A tap on the download icon or the status
 * text reaches onClick, which reads the item from the view's tag. addTask then inserts or resets a
 * row in the download content provider, marks the item as waiting, refreshes the list and sends a
 * broadcast to StartServiceReceiver. The three constructor strings describe the parent entry and
 * are copied into each new download row.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.model.ChannelContent;
import cn.com.en8848.provider.table.DownloadMetaData;
import cn.com.en8848.recevice.StartServiceReceiver;
import cn.com.en8848.ui.base.BaseAdapter;
import cn.com.en8848.util.CommonUtils;
import cn.com.en8848.util.IconUtil;
import cn.com.en8848.util.LogUtil;

public class ChannelContentAdapter extends BaseAdapter<ChannelContent>
		implements OnClickListener {
	private static final String TAG = ChannelContentAdapter.class
			.getSimpleName();
	/**
	 * These identify the parent entry; they are read only by insert, which writes them into the
	 * super_* columns.
	 */
	private String mSpTitle;
	private String mSpTbName;
	private String mSpId;

	public ChannelContentAdapter(Context context, String title, String id,
			String tbName) {
		super(context);
		mSpTitle = title;
		mSpId = id;
		mSpTbName = tbName;
	}

	/**
	 * Inflates and binds a new ViewHelper only when no row is passed in for reuse; otherwise it
	 * takes the holder back from the row's tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHelper helper;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.view_channel_content_item,
					null);
			helper = new ViewHelper(convertView, this);
			convertView.setTag(helper);
		} else {
			helper = (ViewHelper) convertView.getTag();
		}
		ChannelContent item = getItem(position);
		helper.title.setText(item.getTitle());
		// 状态显示
		switch (item.get_downState()) {
		case 2:
			// 下载中
			helper.status.setVisibility(View.GONE);
			helper.down.setVisibility(View.GONE);
			helper.loading.setVisibility(View.VISIBLE);
			break;
		case 1:
			helper.status.setText("等待中");
			helper.status.setVisibility(View.VISIBLE);
			helper.down.setVisibility(View.GONE);
			helper.loading.setVisibility(View.GONE);
			break;
		case 3:
			helper.status.setText("已暂停");
			helper.status.setVisibility(View.VISIBLE);
			helper.down.setVisibility(View.GONE);
			helper.loading.setVisibility(View.GONE);
			break;
		case 4:
			helper.status.setText("下载异常");
			helper.status.setVisibility(View.VISIBLE);
			helper.down.setVisibility(View.GONE);
			helper.loading.setVisibility(View.GONE);
			break;
		case 5:
			helper.status.setVisibility(View.GONE);
			helper.down.setImageResource(R.drawable.icon_download_done);
			helper.down.setVisibility(View.VISIBLE);
			helper.loading.setVisibility(View.GONE);
			break;
		default:
			helper.status.setVisibility(View.GONE);
			helper.down.setImageResource(R.drawable.btn_down);
			helper.down.setVisibility(View.VISIBLE);
			helper.loading.setVisibility(View.GONE);
			break;
		}
		// onClick reads the item back from these tags, so they must be reset on every bind, not
		// only when the row is created.
		helper.down.setTag(item);
		helper.status.setTag(item);
		DisplayMode.setTitleDisplayModel(mContext, helper.title);
		IconUtil.setIconL(helper.iconL, item.getIconl());
		IconUtil.setIconR(helper.iconR, item.getIconr());
		helper.desc.setText(item.getNewstime());
		return convertView;
	}

	static class ViewHelper {
		@InjectView(R.id.iv_down)
		ImageView down;
		@InjectView(R.id.tv_title)
		TextView title;
		@InjectView(R.id.pb_loading)
		ImageView loading;
		@InjectView(R.id.wait_for_download)
		TextView status;
		@InjectView(R.id.iv_iconr)
		ImageView iconR;
		@InjectView(R.id.iv_iconl)
		ImageView iconL;
		@InjectView(R.id.tv_desc)
		TextView desc;

		/**
		 * Listeners are attached once per inflated row, with the adapter itself as the listener;
		 * rebinding only swaps the tags. The loading image is likewise set only once.
		 */
		public ViewHelper(View v, OnClickListener listener) {
			ButterKnife.inject(this, v);
			down.setOnClickListener(listener);
			status.setOnClickListener(listener);
			loading.setImageResource(R.drawable.downing);
		}

	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps, as judged by CommonUtils.isFastDoubleClick, are dropped so one tap
		// queues one task.
		if (!CommonUtils.isFastDoubleClick()) {
			ChannelContent item = (ChannelContent) v.getTag();
			// 已下载完成的不再添加
			if (item.get_downState() != 5) {
				addTask(item);
			}
		}
	}

	/**
	 * Looks up an existing download row by content id and table name, then either inserts a new
	 * one or resets the old one to waiting (1).
	 */
	private void addTask(ChannelContent item) {
		ContentResolver cr = mContext.getContentResolver();
		String where = "content_id=? AND content_tb_name=?";
		Cursor c = cr.query(DownloadMetaData.CONTENT_URI, new String[] {
				"_id", "state" }, where,
				new String[] { item.getId(), item.getTbname() }, null);
		String rowId = null;
		int state = 0;
		if (c != null) {
			// Only the first matching row is read; with no match, rowId stays null and state stays
			// 0.
			if (c.moveToFirst()) {
				int iId = c.getColumnIndex("_id");
				int iState = c.getColumnIndex("state");
				rowId = c.getString(iId);
				state = c.getInt(iState);
			}
			c.close();
		}
		// Example: no row leads to insert and state 1. A row in state 3 is updated to 1. A row in
		// state 2 is left untouched, but the refresh and broadcast below still run.
		if (TextUtils.isEmpty(rowId)) {
			insert(cr, item);
			item.set_downState(1);
		} else {
			// 正在下载的任务不重置状态
			if (state != 2) {
				update(cr, rowId);
				item.set_downState(1);
			}
		}
		// Refreshes first so the row shows the new state, then broadcasts the start action to
		// StartServiceReceiver by explicit class.
		notifyDataSetChanged();
		Intent intent = new Intent("ACTION_START_DOWNLOAD_SERVICE");
		intent.setClass(mContext, StartServiceReceiver.class);
		mContext.sendBroadcast(intent);
	}

	private void insert(ContentResolver cr, ChannelContent item) {
		ContentValues cv = new ContentValues();
		cv.put("super_title", mSpTitle);
		cv.put("super_id", mSpId);
		// An empty or null parent table name is stored as "book".
		cv.put("super_tb_name",
				TextUtils.isEmpty(mSpTbName) ? "book" : mSpTbName);
		cv.put("content_tb_name", item.getTbname());
		cv.put("content_id", item.getId());
		cv.put("title", item.getTitle());
		LogUtil.d(TAG, "添加下载任务");
		cr.insert(DownloadMetaData.CONTENT_URI, cv);
	}

	private void update(ContentResolver cr, String rowId) {
		ContentValues cv = new ContentValues();
		cv.put("state", 1);
		LogUtil.d(TAG, "更新下载任务");
		// Appending the row id targets that single row, so the null selection updates nothing
		// else.
		Uri uri = Uri.withAppendedPath(DownloadMetaData.CONTENT_URI, rowId);
		cr.update(uri, cv, null, null);
	}

}
