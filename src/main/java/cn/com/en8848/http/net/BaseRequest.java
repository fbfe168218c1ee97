package cn.com.en8848.http.net;

/**
 * <p>className: BaseRequest</p>
 *
 */
public class BaseRequest {

}
