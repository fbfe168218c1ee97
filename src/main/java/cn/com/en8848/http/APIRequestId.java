/*
 * Holds integer request identifiers, and only one is defined here.
 */
package cn.com.en8848.http;

public class APIRequestId {
	
	public static final int UserAccount_SubUserInfo = 1;
	
}
