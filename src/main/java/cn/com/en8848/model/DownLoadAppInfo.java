/*
 * Promoted app entry with image, name, link, description and an integer download state.
 */
package cn.com.en8848.model;

public class DownLoadAppInfo extends BaseBean{

    private static final long serialVersionUID = 5146516822922018551L;

    public String img_url;
    public String app_name;
    public String app_url;
    public String descs;
    public int down_state;
}
