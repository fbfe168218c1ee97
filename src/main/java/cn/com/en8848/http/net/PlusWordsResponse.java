/*
 * Adds no fields of its own; success comes from the inherited ReturnCode check.
 */
package cn.com.en8848.http.net;

public class PlusWordsResponse extends BaseResponse {
}
