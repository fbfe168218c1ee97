/*
 * Feeds the home recommendation list from two lists and an optional footer view. getItem lays them
 * out as daily English entries first, then the footer slot if there is one, then the news entries.
 * getItemViewType maps each object to one of seven view types, and getView creates a matching cell
 * only when no row is passed for reuse before binding data to it. addAllData appends a
 * BannerViewOne placeholder after the last news item of each call, which is shown as type 6.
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
import cn.com.en8848.ui.base.view.cell.DayEnBigPicItem;
import cn.com.en8848.ui.base.view.cell.DayEnPicItem;
import cn.com.en8848.ui.base.view.cell.DayEnSmailItem;
import cn.com.en8848.ui.base.view.cell.DayEnTextItem;
import cn.com.en8848.ui.base.view.cell.NewsImgItem;
import cn.com.en8848.ui.main.BannerViewOne;
import cn.com.en8848.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐列表Adapter
 *
 */
public class DayHomeContentAdapter extends BaseAdapter {
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected Activity activity = new Activity();
	
	
	
	
	/**
	 * Hold only appended data; only clearData empties them, and neither clearData nor addAllData
	 * calls notifyDataSetChanged.
	 */
	private List<News> news;
	private List<DailyEnglish> dailyEnglish;
	
	private View mBottom;
	
	
	
	

	/**
	 * mViewBottom may be null. In that case getCount leaves out the footer slot and getItem maps
	 * positions straight from daily English to news.
	 */
	public DayHomeContentAdapter( Context context,
			View mViewBottom) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		
		news = new ArrayList<News>();
		dailyEnglish = new ArrayList<DailyEnglish>();
		mBottom = mViewBottom;
	}

 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);


		// The cell is built from the type alone; a reused row is assumed to be of the same type,
		// which the ListView ensures through getItemViewType.
		if (convertView == null) {
			switch (type) {
			
			case 1:
				convertView = new DayEnBigPicItem(mContext);
				break;

			case 2:
				convertView = new DayEnSmailItem(mContext);
				break;
			case 3:
				convertView = new DayEnPicItem(mContext);
				break;
			case 4:
				convertView = new NewsImgItem(mContext);
				break;
			case 5:
				// Type 5 returns the single footer instance passed to the constructor; nothing is
				// bound to it below.
				convertView = mBottom;
				break;
			case 6:
				// The banner cell is created here but has no case in the binding switch, so it
				// gets no data from this adapter.
				convertView = new BannerViewOne().init(mContext);
				break;

			default:
				convertView = new DayEnTextItem(mContext);
				break;
			}
		}
		switch (type) {

		
		case 1: {
			DayEnBigPicItem pv = (DayEnBigPicItem) convertView;

			pv.setData((DailyEnglish) getItem(position));

			break;
		}
		
		case 2: {
			DayEnSmailItem pv = (DayEnSmailItem) convertView;
			
			pv.setData((DailyEnglish) getItem(position));
			
			break;
		}
		case 3: {
			
			DayEnPicItem pv = (DayEnPicItem) convertView;
			
			pv.setData((DailyEnglish) getItem(position));
			
			break;
		}
		
		case 4: {
			NewsImgItem pv = (NewsImgItem) convertView;

			pv.setData((News) getItem(position));

			break;
		}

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
		// Types 0 to 6 are all returned by getItemViewType, so the count is seven.
		return 7;
	}
	
	@Override
	public int getItemViewType(int position) {
		int item = 0;
		Object obj=getItem(position);
		if(obj instanceof DailyEnglish){
			DailyEnglish daile=(DailyEnglish)obj;
			if("2".equals(daile.getStyle())){
				item = 1;
			}else if("3".equals(daile.getStyle())){
				item = 2;
			}else if("4".equals(daile.getStyle())){
				item = 3;
			}else{
				item = 0;
			}
		}else if(obj instanceof News){
			if(obj instanceof BannerViewOne){
				item = 6;
			}else{
				item = 4;
			}
		}else{
			// 列表底部
			item = 5;
		}

		return item;
	}

	@Override
	public int getCount() {
		// Example: 3 daily entries, 4 news items including the banner, and a footer give a count
		// of 8.
		int count=news.size() + dailyEnglish.size();
		if(mBottom!=null){
			count++;
		}
		return count;
	}
	
	
	
	
	@Override
	public Object getItem(int position) {
		Object obj = null;
		int temp=dailyEnglish.size();
		if(temp > position){
			obj = dailyEnglish.get(position);
		}else if (mBottom!=null&&temp == position){
			obj = null;
		}
		else{
			if(mBottom!=null){
				temp++;
			}
			
			obj = news.get(position - temp);
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	
	public void clearData(){
		news.clear();
		dailyEnglish.clear();
	}
	
	/**
	 * Appends rather than replaces. For news [a, b] the list gains a, b and then a new
	 * BannerViewOne, so each call with non-empty news adds one banner.
	 */
	public void addAllData(List<News> news,
					List<DailyEnglish> dailyEnglish){
		if(!ListUtil.isEmpty(news)){
			for(int i=0;i<news.size();i++){
				if(i==news.size()-1){
					this.news.add(news.get(i));
					BannerViewOne bannerView = new BannerViewOne();
					this.news.add(bannerView);
				}else{
					this.news.add(news.get(i));
				}
				
			}
		}
		
		
		if(!ListUtil.isEmpty(dailyEnglish)){
			this.dailyEnglish.addAll(dailyEnglish);
		}
		
		
	}

 

}
