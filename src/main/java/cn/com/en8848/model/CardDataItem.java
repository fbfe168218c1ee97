/*
 * Display data for a card: image path, image count, like count and the owner's user name.
 */
package cn.com.en8848.model;

public class CardDataItem extends BaseBean{


    private static final long serialVersionUID = 6339928997985591314L;
    public String imagePath;
    public int likeNum;
    public int imageNum;
    public String userName;
}
