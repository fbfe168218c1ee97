/*
 * Like PageInfo, but adds width and height as strings and names its RecInfo list pic_rec.
 */
package cn.com.en8848.model;

import java.util.List;

public class PointReadPageInfo extends BaseBean {


    private static final long serialVersionUID = 4378036518982032799L;

    public String pic_id;
    public String pic_url;
    public String pic_width;
    public String pic_height;
    public List<RecInfo> pic_rec;
}
