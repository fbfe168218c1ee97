/*
 * Groups items into titled sections by the initial that PinyinUtil gives their name. getSections
 * computes each item's key once, sorts the items by key and starts a new section whenever the key
 * changes, so sections come out in key order with '#' before 'A'.
 */
package cn.com.en8848.ui.widget.headlist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListSection {

	private String title;
	private List<ListSectionItem> items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ListSectionItem> getItems() {
		return items;
	}

	public void setItems(List<ListSectionItem> items) {
		this.items = items;
	}

	/**
	 * Sorts the caller's array in place, since Arrays.asList writes through to it. Example: apple,
	 * Bob, avocado give keys A, B, A; the stable sort yields apple, avocado, Bob, and the sections
	 * are A [apple, avocado] and B [Bob].
	 */
	public static List<ListSection> getSections(ListSectionItem[] _items) {
		List<ListSectionItem> items = Arrays.asList(_items);
		final Map<ListSectionItem, String> itemKeys = new HashMap<ListSectionItem, String>();
		for (ListSectionItem item : items) {
			itemKeys.put(item, PinyinUtil.getFirstChar(item.getListSecionTitleName()));
		}
		// 排序
		Collections.sort(items, new Comparator<ListSectionItem>() {

			@Override
			public int compare(ListSectionItem arg0, ListSectionItem arg1) {
				int r = itemKeys.get(arg0).compareTo(itemKeys.get(arg1));
				return r > 0 ? 1 : (r < 0 ? -1 : 0);
			}
		});
		// 分组
		List<ListSection> sections = new ArrayList<ListSection>();
		ListSection curSection = null;
		for (ListSectionItem item : items) {
			String key = itemKeys.get(item);
			if (curSection == null || (key.length() > 0 && !key.subSequence(0, 1).equals(curSection.getTitle()))
					|| (key.length() == 0 && !"".equals(curSection.getTitle()))) {
				curSection = new ListSection();
				curSection.setTitle(key.length() > 0 ? key.substring(0, 1) : "");
				curSection.setItems(new ArrayList<ListSectionItem>());
				sections.add(curSection);
			}
			curSection.getItems().add(item);
		}
		return sections;
	}
}
