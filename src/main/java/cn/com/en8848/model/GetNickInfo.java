/*
 * Maps a user id to its nickname.
 */
package cn.com.en8848.model;

public class GetNickInfo extends BaseBean{

    private static final long serialVersionUID = 612732680423339086L;

    public String uid;
    public String nick;
}
