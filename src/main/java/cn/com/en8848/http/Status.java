/*
 * Holds the sentinel string that stands in for a failed response.
 */
package cn.com.en8848.http;

public class Status {
	
	public static final String HOST_LINK_FAILURE = "can_t resolve host";
	
}
