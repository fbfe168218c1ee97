/*
 * Page image id and URL together with its RecInfo entries.
 */
package cn.com.en8848.model;

import java.util.List;

public class PageInfo extends BaseBean{


    private static final long serialVersionUID = 232296970589925712L;

    public String pic_id;
    public String pic_url;
    public List<RecInfo> rec;

}
