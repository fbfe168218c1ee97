/*
 * Supplies the name whose first character decides an item's section.
 */
package cn.com.en8848.ui.widget.headlist;

public interface ListSectionItem {
	public String getListSecionTitleName();
}
