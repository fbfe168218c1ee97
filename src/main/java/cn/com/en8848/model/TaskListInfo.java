/*
 * A date header followed by TaskInfo rows, flattened in the same way as the other item lists.
 */
package cn.com.en8848.model;

import java.util.List;

/**
 * App端班级作业返回的数据模型
 */

public class TaskListInfo extends BaseBean{


    private static final long serialVersionUID = 3999291987226192698L;

    public List<TaskInfo> content;
    private String date;

    /**
     * date is private and has no setter here, so row 0 returns whatever it holds. Row i returns
     * task i-1.
     */
    public Object getitem(int i){
        if (i == 0) {
            return date;
        } else {
            return content.get(i - 1);
        }
    }

    /**
     * content must be non-null.
     */
    public int getItemCount() {
        return content.size() + 1;
    }
}
