/*
 * Works like the reward-name constructor of RequestRewardParams, but also fixes reward_type to
 * tzs.
 */
package cn.com.en8848.http.httpParams;

import com.lzy.okgo.model.HttpParams;

public class RequestTzsParams extends HttpParams {

    public RequestTzsParams(String reward_name,String money,String appid,int pay){
        put("reward_name",reward_name);
        put("money",money);
        put("appid",appid);
        put("reward_type","tzs");
        // Pay codes other than 0 or 1 add no pay key.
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
