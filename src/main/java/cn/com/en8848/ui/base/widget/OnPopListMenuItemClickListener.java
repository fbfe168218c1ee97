/*
 * Callback receiving the PopListMenu and the clicked item's position.
 */
package cn.com.en8848.ui.base.widget;

public interface OnPopListMenuItemClickListener {
	public void OnPopListMenuItemClick(PopListMenu popListMenu, int position);
}
