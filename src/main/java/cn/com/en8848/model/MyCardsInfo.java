/*
 * Card category with a name, an integer count and a CardInfo list, flattened for row display. Row
 * 0 is the name and row i is card i-1.
 */
package cn.com.en8848.model;

import java.util.List;

public class MyCardsInfo extends BaseBean{


    private static final long serialVersionUID = -7715136990927646739L;

    public String cat_id;
    public String name;
    public int count;
    public List<CardInfo> list;

    public Object getitem(int i){
        if (i == 0) {
            return name;
        } else {
            return list.get(i - 1);
        }
    }

    /**
     * The list must be non-null. For example, 4 cards give 5 rows.
     */
    public int getItemCount() {
        return list.size() + 1;
    }
}
