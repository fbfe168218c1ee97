/*
 * Loads the channel table from a content provider on a background thread and keeps the result so
 * it can be handed back without a new query. In the loader cycle, onStartLoading delivers any
 * cached list and forces a load when none exists or the content changed, loadInBackground turns
 * each cursor row into a Channel, deliverResult caches the list and passes it on only while
 * started, and onReset cancels work and drops the cache.
 */
package cn.com.en8848.config;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import cn.com.en8848.model.Channel;
import cn.com.en8848.provider.table.ChannelMetaData;

import java.util.ArrayList;
import java.util.List;

public class ChannelListLoaderUtil {

	

	public static class ChannelListLoader extends AsyncTaskLoader<List<Channel>> {

		/**
		 * Last delivered list; it is null until the first load finishes and null again after
		 * onReset, which is what makes onStartLoading query.
		 */
		List<Channel> _list;

		public ChannelListLoader(Context context) {

			super(context);

		}

		/**
		 * 任务完成的状态后保存
		 */

		@Override
		public void deliverResult(List<Channel> apps) {
			// The list is cached even while stopped, so the next onStartLoading can hand it over
			// at once.
			this._list = apps;

			if (isStarted()) {

				super.deliverResult(apps);

			}

		}

		@Override
		protected void onStartLoading() {
			if (_list != null) {

				deliverResult(_list);

			}

			if (takeContentChanged() || _list == null) {

				forceLoad();

			}

		}

		@Override
		protected void onStopLoading() {
			cancelLoad();

		}

		@Override
		protected void onReset() {
			super.onReset();
			onStopLoading();

			if (_list != null) {
				_list = null;
			}
		}

		/**
		 * 后台工作
		 */

		@Override
		public List<Channel> loadInBackground() {
			String[] projection = new String[] {
					"_id",
					"data_id", 
					"title", 
					"show_type"
					};
		
			Cursor mResult = getContext().getContentResolver().query(
					ChannelMetaData.CONTENT_URI, projection, null, null, null);
			// A null cursor yields an empty list, never null; an empty cursor also gives an empty
			// list because isAfterLast is true right after moveToFirst.
			List<Channel> list = new ArrayList<Channel>();
			if (mResult != null) {
				int dataidColumn = mResult.getColumnIndex("data_id");
				int titleColumn = mResult.getColumnIndex("title");
				int showtypeColumn=mResult.getColumnIndex("show_type");
				mResult.moveToFirst();
		
				while (!mResult.isAfterLast()) {
					String title = mResult.getString(titleColumn);
					String dataid = mResult.getString(dataidColumn);
					String showtype=mResult.getString(showtypeColumn);
					Channel c = new Channel();
					c.setClassname(title);
					c.setClassid(dataid);
					c.setShowtype(showtype);
					list.add(c);			
					mResult.moveToNext();
				}
				mResult.close();
			}			
			return list;
		}

	}

}
