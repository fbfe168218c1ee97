/*
 * Lays out three BookView cells side by side, fills them from up to three Book objects and reports
 * a tap on a filled cell to one listener. init sizes every cell from the screen width and attaches
 * one shared click handler to each. setData stores each Book as its cell's tag, and the handler
 * reads the tag back to know which book was tapped.
 */
package cn.com.en8848.ui.base.view.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.com.en8848.Constants;
import cn.com.en8848.R;
import cn.com.en8848.model.Book;
import cn.com.en8848.ui.base.view.BookView;
import cn.com.en8848.util.CommonUtils;

public class BookItem extends RelativeLayout {

    @InjectView(R.id.view_book_1)
    BookView mBook1;
    @InjectView(R.id.view_book_2)
    BookView mBook2;
    @InjectView(R.id.view_book_3)
    BookView mBook3;

    public BookItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_book_item, this);
        ButterKnife.inject(this, this);
        // Each cell gets a third of the screen width, and its height keeps the book_item_height to
        // book_item_width ratio in integer math. Multiplying before dividing keeps precision: with
        // screenWidth 1080 and a ratio of 4 to 3, width is 360 and height 360*4/3 = 480. A
        // screenWidth still at 0 sizes every cell 0 by 0.
        int width = Constants.screenWidth / 3;
        int height = width * getResources().getInteger(R.integer.book_item_height) / getResources().getInteger(R.integer.book_item_width);
        mBook1.setImageSize(height, width);
        mBook2.setImageSize(height, width);
        mBook3.setImageSize(height, width);
        mBook1.setOnClickListener(onClickListener);
        mBook2.setOnClickListener(onClickListener);
        mBook3.setOnClickListener(onClickListener);

    }

    public void setData(Book item1, Book item2, Book item3) {
        setItemData(mBook1, item1);
        setItemData(mBook2, item2);
        setItemData(mBook3, item3);
    }

    /**
     * A null Book hides its cell with INVISIBLE rather than GONE, so the cell keeps its slot. For
     * example, setData(a, b, null) shows two books and leaves the third position empty.
     */
    private static void setItemData(BookView view, Book item) {
        if (item != null) {
            view.setVisibility(VISIBLE);
            view.setData(item);
            view.setTag(item);
        } else {
            view.setVisibility(INVISIBLE);
        }
    }


    /**
     * Holds one listener; a later setOnItemClickListener replaces it, and it stays null until the
     * first call.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Shared by all three cells. Taps that CommonUtils.isFastDoubleClick reports as too quick are
     * dropped. A tap also does nothing when the cell's tag is not a Book (instanceof already
     * excludes null) or when no listener is set.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            Object tag = v.getTag();
            if (null != tag && tag instanceof Book) {
                if (mListener != null) {
                    mListener.onItemClick((Book) tag);
                }
            }
        }
    };


    /**
     * Receives the Book stored in the tag of the tapped cell.
     */
    public interface OnItemClickListener {
        public void onItemClick(Book item);
    }
}
