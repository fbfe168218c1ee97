/*
 * Splash ad with image, link, an int showTime and a string is_valid flag.
 */
package cn.com.en8848.model;

public class SplashAdInfo extends BaseBean {


    private static final long serialVersionUID = -3028049994563265886L;

    public String imgSrc;
    public String toUrl;
    public int showTime;
    public String is_valid;
}
