/*
 * Adds no fields of its own, so a reply is judged only by the inherited ReturnCode and
 * isSuccess().
 */
package cn.com.en8848.http.net;

public class AddWordsResponse extends BaseResponse {
}
