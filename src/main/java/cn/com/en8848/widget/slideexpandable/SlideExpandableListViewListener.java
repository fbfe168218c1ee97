package cn.com.en8848.widget.slideexpandable;

/**
 * Listens for clicks on an item of a slide expandable list view
 */
public interface SlideExpandableListViewListener {

	/**
	 * Callback for when an item was clicked
	 */
	public void onSlideExpandableListViewClickListener(int position);
}
