/*
 * Card record whose ids, timestamps, times and percentage are all strings, while likeNum and
 * imageNum are ints. It also repeats the display fields of CardDataItem: userName, likeNum,
 * imagePath and imageNum.
 */
package cn.com.en8848.model;

public class CardInfo extends BaseBean{


    private static final long serialVersionUID = -3603827227653518965L;
    public String id;
    public String cat_id;
    public String cid;
    public String card_name;
    public String desc;
    public String ctime;    //创建时间戳(秒)
    public String uptime;   //更新时间戳(秒)
    public String pic_src;
    public String pic_src_big;
    public String online;
    public String times;
    public String ver;
    public String type;
    public String percentage;
    public String userName;
    public int likeNum;
    public String imagePath;
    public int imageNum;            // 数量

}
