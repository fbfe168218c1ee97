/*
 * Nickname with total and times, both held as strings.
 */
package cn.com.en8848.model;

public class RewardListInfo extends BaseBean{


    private static final long serialVersionUID = -7795333452561758779L;

    public String nick;
    public String total;
    public String times;
}
