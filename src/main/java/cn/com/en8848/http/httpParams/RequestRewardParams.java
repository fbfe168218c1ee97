/*
 * Two constructors that map an integer pay code to a method string. One carries a uid; the other
 * carries a reward name and money.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class RequestRewardParams extends HttpParams {
    public RequestRewardParams(int uid,int pay,String appid){
        put("uid",uid);
        // Only pay codes 0 and 1 are mapped; any other code leaves the pay key out entirely.
        switch (pay){
            case 0:
                put("pay","alipay");
                break;
            case 1:
                put("pay","wxpay");
                break;
        }
        put("appid",appid);
    }
    public RequestRewardParams(String reward_name,String money,String appid,int pay){
        put("reward_name",reward_name);
        put("money",money);
        put("appid",appid);
        switch (pay){
            case 0:
                put("pay","alipay");
                break;
            case 1:
                put("pay","wxpay");
                break;
        }
    }

}
