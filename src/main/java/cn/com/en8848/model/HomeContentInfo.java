/*
 * Wraps a data list of StudyBookInfo entries. Every field is a string, including islast and
 * sonclass.
 */
package cn.com.en8848.model;

import java.util.List;

public class HomeContentInfo extends BaseBean {

    private static final long serialVersionUID = 8212813172794918598L;
    public List<StudyBookInfo> data;

    /**
     * The inner class is not static, so instances require an enclosing HomeContentInfo.
     */
    public class StudyBookInfo {
        public String classimg;
        public String classpath;
        public String cname;
        public String classname;
        public String islast;
        public String classid;
        public String tbname;
        public String sonclass;
    }
}
