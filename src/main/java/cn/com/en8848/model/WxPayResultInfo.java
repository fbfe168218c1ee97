/*
 * Public fields copied into a payment request, so the names must match the server payload exactly.
 */
package cn.com.en8848.model;

/**
 * 微信支付下单返回，用于调起微信支付（PayReq）
 */
public class WxPayResultInfo extends BaseBean {
    private static final long serialVersionUID = -5390411735508617260L;

    public String partnerid;
    public String prepay_id;
    public String nonce_str;
    public String timestamp;
    public String sign;
}
