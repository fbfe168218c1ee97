/*
 * Shows a popup of content height below an anchor view and slides its whole content down into
 * place. Closing through dismiss plays the reverse slide and removes the window only when that
 * slide ends. The shared isAnimRun flag makes show and dismiss calls do nothing while a slide is
 * running. Unlike the list menu, it has no background animation and no list.
 */
package cn.com.en8848.ui.base.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import cn.com.en8848.R;

/**
 * 分享弹出菜单
 */
public class ShareMenu {       
	private Animation bgIn;
	private Animation bgOut;
    private PopupMenu popupWindow;    
    private boolean isAnimRun;// 是否动画正在运行
    private boolean isOpen;// 菜单是否已经展开
	private int mStartY;
	
    /**
     * 重写PopupWindow, 使dismiss()触发自定义动画
     */
    private class PopupMenu extends PopupWindow{
    	public PopupMenu(View contentView, int width, int height) {
    		super(contentView, width, height);
		}
    	
    	@Override
    	public void dismiss() {
    		// Ignored while a slide runs, so repeated touches cannot stack closing animations.
    		if (isAnimRun) return;
    		isOpen = false;
    		View view = popupWindow.getContentView();
			// The end offset is nonzero, so startAnimation() closes the window when this ends.
			startAnimation(view,0,-mStartY);
    	}
    	
    	/**
    	 * 直接关闭popupWindow窗口
    	 */
    	public void noAnimDismiss(){
    		super.dismiss();
    	}
    }
    
    public ShareMenu(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_share_menu, null);              
        popupWindow = new PopupMenu(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Any touch the content view receives starts the animated close and is consumed.
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return true;
			}
		});
        popupWindow.setAnimationStyle(R.style.pop_list_menu_no_animation);
	}
	
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
    	popupWindow.setOnDismissListener(onDismissListener);
	}
    
    /**
     * 显示弹出菜单
     * @param parent 当前列表子项对应视图
     */
    public void showAsDropDown(View parent) {
    	if (isAnimRun) {
			return;
		}
    	int[] location = new int[2];
    	//获取菜单子项的位置
		parent.getLocationOnScreen(location); 
		// The anchor's bottom edge on screen, e.g. top 200 and height 80 give 280. The content
		// starts 280 px above its place and slides down to 0.
		mStartY = location[1] + parent.getHeight();
		isOpen = true;
        // Focus and outside touch are set before showing, and update() applies them to the shown
        // window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(parent);
        popupWindow.update();        		
        startAnimation(popupWindow.getContentView(), -mStartY, 0);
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
     * A nonzero end offset marks a closing slide, so its end removes the window directly.
     * isAnimRun is set when a slide starts and cleared when it ends.
     */
    private void startAnimation(View view,float fromYDelta, float toYDelta){
    	// 菜单平移动画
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
}
