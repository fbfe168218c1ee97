/*
 * Shows a full-screen popup holding a list that slides down from just below an anchor view, with
 * separate enter and exit animations on the popup's background. Row text comes from the
 * OnPopListMenuItem callback, and clicks go to OnPopListMenuItemClickListener with the row
 * position. Set the callback and data before showing. Every animated close goes through the
 * overridden PopupMenu.dismiss, which plays the reverse slide and removes the window only when
 * that slide ends. The isAnimRun flag, shared by both directions, makes show and dismiss calls do
 * nothing while a slide is running.
 */
package cn.com.en8848.ui.base.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.en8848.global.App;
import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.config.DisplayMode;
import cn.com.en8848.ui.base.BaseAdapter;

import java.util.List;

/**
 * PopListMenu浮动列表菜单
 * @param <T>
 */
public class PopListMenu<T> implements AdapterView.OnItemClickListener {
	private Animation bgIn;//背景动画
	private Animation bgOut;
	
    private ListView mListView;
    private PopupMenu popupWindow;
    private PopMenuAdapter mAdapter;
    
    private boolean isAnimRun;// 是否动画正在运行
    private boolean isOpen;// 列表是否已经展开
    
    private OnPopListMenuItem<T> mCallback;
	private OnPopListMenuItemClickListener mListener;
	
	private int mStartY;
	private int mSelectIndex;
	
	/**
	 * 列表子项数据回调接口,返回对应的文字显示
	 * @param <T>数据泛型
	 */
	public interface OnPopListMenuItem<T>{
		public String getItemString(T t);
	};
    /**
     * 重写PopupWindow, 使dismiss()触发自定义动画
     */
    private class PopupMenu extends PopupWindow{
    	public PopupMenu(View contentView, int width, int height) {
    		super(contentView, width, height);
		}
    	
    	@Override
    	public void dismiss() {
    		// Ignored while a slide runs, so a touch during the opening slide does not start a
    		// second animation on the same list.
    		if (isAnimRun) return;
    		// Cleared at once, although the window stays on screen until the closing slide ends.
    		isOpen = false;
    		//列表收起动画
			startAnimation(mListView,0,-mStartY);
			
			//背景动画
			View view = popupWindow.getContentView();
			view.startAnimation(bgOut);
    	}
    	
    	/**
    	 * 直接关闭popupWindow窗口
    	 */
    	public void noAnimDismiss(){
    		super.dismiss();
    	}
    }
    
    public PopListMenu(Context context) {
    	//初始化背景动画
    	bgIn  = AnimationUtils.loadAnimation(context, R.anim.pop_list_menu_bg_in);
    	bgIn.setDuration(200);
    	bgOut = AnimationUtils.loadAnimation(context, R.anim.pop_list_menu_bg_out);
    	bgOut.setDuration(200);
    	
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_list_menu, null);
        mListView = (ListView) view.findViewById(R.id.list_view);
        mListView.setFocusableInTouchMode(true);
        mListView.setFocusable(true);
        
        popupWindow = new PopupMenu(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null transparent background (color 0); PopupWindow needs a background drawable for
        // outside touches and the back key to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        
        mAdapter = new PopMenuAdapter(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        //菜单背影 onTouch监听,手触摸屏幕关掉弹窗并执行动画
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Calls the outer dismiss(), which goes to the animated PopupMenu.dismiss rather
				// than closing the window at once.
				dismiss();
				return true;
			}
		});
        // Replaces the window's own animation style, so the visible motion comes only from the
        // animations started in code.
        popupWindow.setAnimationStyle(R.style.pop_list_menu_no_animation);
        
        //两种模式设置
        int disModel = App.getPreferenceManager().getDisplayModel();
        // Mode 1 uses the base_ color and divider and mode 2 the night_ ones; any other value
        // keeps what the layout sets.
        switch(disModel){
	        case 1:
	        	mListView.setBackgroundResource(R.color.base_main_bg_color);
	    		mListView.setDivider(context.getResources().getDrawable(R.drawable.base_list_divider));
	        	break;
	        case 2:
	        	mListView.setBackgroundResource(R.color.night_base_main_bg_color);
	    		mListView.setDivider(context.getResources().getDrawable(R.drawable.night_base_list_divider));
	        	break;
        }
                
        // Must come after setDivider, which takes the divider height from the drawable, so that 1
        // pixel is used.
        mListView.setDividerHeight(1);
	}
	
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
    	popupWindow.setOnDismissListener(onDismissListener);
	}
    /**
     * 设置子项文字显示回调接口,返回对应的文字显示
     * @param callback
     */
    public void setOnPopListMenuItem(OnPopListMenuItem<T> callback) {
    	mCallback = callback;
	}
    
    /**
     * PopListMenu当前是否展开
     * @return {@link #isOpen}
     */
    public boolean isOpen() {
		return isOpen;
	}
    
    /**
     * 设置当前选中值
     * @param index 选中值
     */
    public void setSelectIndex(int index) {
    	mSelectIndex = index;
    	//列表子项刷新最新索引选中样式
    	mAdapter.notifyDataSetChanged();
    }
    
    /**
     * 设置子项点击回调接口
     * @param listener
     */
    public void setOnPopListMenuItemClickListener(OnPopListMenuItemClickListener listener) {
		mListener = listener;
	}
    
    /**
     * 填充所有数据
     * @param data
     */
    public void addAllData(List<T> data) {
    	// Clears first, so each call replaces the rows instead of appending to them.
    	mAdapter.clearData();
    	mAdapter.addAllData(data);
    	mAdapter.notifyDataSetChanged();
	}
    
    /**
     * 显示弹出菜单
     * @param parent 当前列表子项对应视图
     */
    public void showAsDropDown(View parent) {
    	if (isAnimRun) {
			return;
		}
    	isOpen = true;
        // The window is shown before the focus and outside-touch flags are set; update() then
        // applies those flags.
        popupWindow.showAsDropDown(parent, 0, 0);
        //设置可以获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 刷新popupWindow
        popupWindow.update();
        
    	int[] location = new int[2];
    	//获取菜单子项的位置
		parent.getLocationOnScreen(location); 
		
		//计算列表动画的起始偏移
		mStartY = Constants.screenHeight - (parent.getHeight() + location[1]);
		startAnimation(mListView, -mStartY, 0);
		
		
		View view = popupWindow.getContentView();
		view.startAnimation(bgIn);
	}
    
    /**
     * 关闭弹出菜单
     */
    public void dismiss() {
    	popupWindow.dismiss();
	}
    
    /**
     * 没有动画消失
     */
    public void noAnimDismiss() {
    	popupWindow.noAnimDismiss();
	}
    
    /**
     * A nonzero end offset marks a closing slide, whose end removes the window with no further
     * animation. clearAnimation drops any earlier animation on the view before the new one starts.
     */
    private void startAnimation(View view,float fromYDelta, float toYDelta){
    	// 列表展开/收起的动画
    	TranslateAnimation animation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
    	animation.setDuration(200);
    	view.clearAnimation();    	
    	animation.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationEnd(Animation animation) {
				if (toYDelta != 0) {
					popupWindow.setFocusable(false);
					popupWindow.noAnimDismiss();
				}
				isAnimRun = false;
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationStart(Animation animation) {
				isAnimRun = true;
			}
    	});
    	view.startAnimation(animation);
    }
    
    /**
     * 列表适配器
     */
    private class PopMenuAdapter extends BaseAdapter<T>{
    	public PopMenuAdapter(Context context) {
			super(context);
		}
    	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled rows; the row layout's root is cast to a TextView, so that layout
			// must be a TextView.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.view_pop_list_menu_item, null);
			}
			
			TextView textView = (TextView) convertView;
			if (mCallback != null) {
				textView.setText(mCallback.getItemString(getItem(position)));
			}else{
				// With no callback the text is cleared, so a recycled row does not keep old text.
				textView.setText(null);
			}
			
			DisplayMode.setTitleDisplayModel(mContext, textView);
			return convertView;
		}
		
		private class ViewHelp{
			public TextView title;
		}
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stores the index and redraws the rows but leaves the menu open; closing is up to the
		// listener.
		mSelectIndex = position;
    	mAdapter.notifyDataSetChanged();
		if (mListener != null) {
			mListener.OnPopListMenuItemClick(this, position);
		}
	}
}
