/*
 * Shows books three to a row: each list row is one BookItem, filled from three consecutive entries
 * of mData.
 */
package cn.com.en8848.ui.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.en8848.model.Book;
import cn.com.en8848.ui.base.BaseAdapter;
import cn.com.en8848.ui.base.view.cell.BookItem;

import java.util.List;

public class BookAdapter extends BaseAdapter<Book> {
	private int mSize;
	private BookItem.OnItemClickListener mListener;

	public BookAdapter(Context context, BookItem.OnItemClickListener listener) {
		super(context);
		mListener = listener;
	}

	@Override
	public int getCount() {
		if (mData.isEmpty()) {
			return 0;
		}

		// 每行显示3本书
		int size = mData.size();
		// Rounds up: 7 books give 2 full rows plus 1 for the remainder, so 3 rows.
		int result = size / 3;
		if (size % 3 != 0) {
			result += 1;
		}

		return result;
	}

	@Override
	public void addAllData(List<Book> data) {
		super.addAllData(data);
		// mSize follows mData's size only through addAllData and clearData, and getItemData uses
		// it as its bound.
		mSize = mData.size();
	}

	@Override
	public void clearData() {
		super.clearData();
		mSize = mData.size();
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			BookItem item = new BookItem(mContext);
			item.setOnItemClickListener(mListener);
			convertView = item;
		}

		// For row 2 of 7 books the indices are 6, 7 and 8; 7 and 8 return null, leaving two empty
		// slots.
		Book book1 = getItemData(position * 3 + 0);
		Book book2 = getItemData(position * 3 + 1);
		Book book3 = getItemData(position * 3 + 2);

		BookItem item = (BookItem) convertView;
		item.setData(book1, book2, book3);

		return convertView;
	}

	private Book getItemData(int index) {

		if (mSize <= index) {
			return null;
		}

		return mData.get(index);
	}
}
