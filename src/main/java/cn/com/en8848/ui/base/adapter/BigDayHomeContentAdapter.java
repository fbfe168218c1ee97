/*
 * Mixes daily-English entries, an optional footer view and news entries in one list. getItem maps
 * positions in a fixed order: dailyEnglish first, then one slot for mBottom when it is set, then
 * the news list. addAllData inserts a BannerViewOne into the news list after the last news item.
 * getItemViewType derives one of seven types from the item's class and style. getView builds the
 * matching cell once per recycled view and binds data only for the types that carry it.
 */
package cn.com.en8848.ui.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.en8848.model.DailyEnglish;
import cn.com.en8848.model.News;
import cn.com.en8848.ui.base.view.cell.BigDayEnBigPicItem;
import cn.com.en8848.ui.base.view.cell.BigDayEnPicItem;
import cn.com.en8848.ui.base.view.cell.BigDayEnSmailItem;
import cn.com.en8848.ui.base.view.cell.DayEnTextItem;
import cn.com.en8848.ui.base.view.cell.NewsImgItem;
import cn.com.en8848.ui.main.BannerViewOne;
import cn.com.en8848.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class BigDayHomeContentAdapter extends BaseAdapter {
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected  Activity activity= new Activity();
	private List<News>     news;
	private List<DailyEnglish> dailyEnglish;
	private View mBottom;
	
	
	public BigDayHomeContentAdapter(Context context,View bottom) {
		super();
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		news = new ArrayList<News>();
		dailyEnglish= new ArrayList<DailyEnglish>();
		mBottom = bottom;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Types 5 (footer) and 6 (banner) are created below but never bound; the footer is the
		// same mBottom instance every time.
		int type = getItemViewType(position);

		if (convertView == null) {
			switch (type) {
			case 1:
				convertView = new BigDayEnBigPicItem(mContext);
				break;
			case 2:
				convertView = new BigDayEnSmailItem(mContext);
				break;
			case 3:
				convertView = new BigDayEnPicItem(mContext);
				break;
			case 4:
				convertView = new NewsImgItem(mContext);
				break;
			case 5:
				convertView = mBottom;
				break;
			case 6:
				convertView = new BannerViewOne().init(mContext);
				break;
			default:
				convertView = new DayEnTextItem(mContext);
				break;
			}

		}
		
		
		
		switch (type) {
			case 1:
				BigDayEnBigPicItem tempView1 = (BigDayEnBigPicItem)convertView;
				tempView1.setData((DailyEnglish)getItem(position));
				break;
			case 2:
				BigDayEnSmailItem tempView2 = (BigDayEnSmailItem)convertView;
				tempView2.setData((DailyEnglish)getItem(position));
				break;
			case 3:
				BigDayEnPicItem tempView3 = (BigDayEnPicItem)convertView;
				tempView3.setData((DailyEnglish)getItem(position));
				break;
			case 4:
				NewsImgItem tempView4 = (NewsImgItem)convertView;
				tempView4.setData((News)getItem(position));
				break;
			case 0:
				((DayEnTextItem) convertView).setData((DailyEnglish) getItem(position));
				break;
			default:
				break;
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 7;
	}

	@Override
	public int getItemViewType(int position) {
		Object obj = getItem(position);
		int type = 0;
		if (obj instanceof DailyEnglish) {
			DailyEnglish de = (DailyEnglish) obj;
			// Style "2" gives 1, "3" gives 2 and "4" gives 3; any other style, null included,
			// gives 0, the plain text cell.
			type = "2".equals(de.getStyle()) ? 1 : "3".equals(de.getStyle()) ? 2 : "4".equals(de.getStyle()) ? 3 : 0;
		} else if (obj instanceof News) {
			// BannerViewOne instances are stored in the news list, so the banner check has to sit
			// inside the News branch.
			type = (obj instanceof BannerViewOne) ? 6 : 4;
		} else {
			// The null item returned for the footer slot lands here.
			type = 5;
		}
		return type;
	}
	

	@Override
	public int getCount() {
		// Example: 3 daily items, 2 news items plus the added banner, and a footer give 3 + 3 + 1
		// = 7 rows.
		int temp = news.size()+dailyEnglish.size();
		if(mBottom != null){
			temp++;
		}
		return temp;
	}
	

	@Override
	public Object getItem(int position) {
		int dailySize = dailyEnglish.size();
		if(dailySize > position){
			return dailyEnglish.get(position);
		}else if(mBottom != null && dailySize == position){
			return null;
		}else{
			// With a footer, news positions shift by one more; in the example above, position 4
			// maps to news index 0 and position 6 to the banner.
			return news.get(position - (mBottom!=null? dailySize+1:dailySize));
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	
	/**
	 * Leaves mBottom in place, so the footer slot is still counted after clearing.
	 */
	public void clearData() {
		news.clear();
		dailyEnglish.clear();
	}
	
	public void addAllData(List<News> list1,List<DailyEnglish> list2) {
		if (!ListUtil.isEmpty(list1)) {
			for (int i = 0; i < list1.size(); i++) {
				// 最后一条新闻之后添加一个横幅
				if (i ==  list1.size() - 1) {  
					news.add(list1.get(i));				
					news.add(new BannerViewOne());		
				}else {
					news.add(list1.get(i));				
				}

			}
		}

		if (!ListUtil.isEmpty(list2)) {
			dailyEnglish.addAll(list2);
		}
	}

}
