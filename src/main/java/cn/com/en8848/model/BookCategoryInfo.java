/*
 * Wraps the data list of StudyBookList entries for a textbook category. All fields are strings
 * except addtime and lastdotime, which are longs.
 */
package cn.com.en8848.model;

import java.util.List;

/**
 * 课本的分类数据
 */

public class BookCategoryInfo extends BaseBean{


    private static final long serialVersionUID = -4929659417641986790L;

    public List<StudyBookList> data;

    /**
     * The inner class is not static, so each StudyBookList instance needs an enclosing
     * BookCategoryInfo instance when it is created with new.
     */
    public class StudyBookList {

        public long addtime;
        public String show_type;
        public String classid;
        public String id;
        public String tbname;
        public String title;
        public String classname;
        public String classpath;
        public String classimg;
        public String titlepic;
        public String infos;
        public String titleurl;
        public long lastdotime;
        public String onclick;
    }
}
