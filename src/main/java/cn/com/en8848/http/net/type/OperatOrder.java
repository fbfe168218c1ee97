/*
 * String constants holding the two operation answers, agree and refusal, in lowercase.
 */
package cn.com.en8848.http.net.type;

public class OperatOrder {
    /**同意*/
    public final static String agree = "agree";

    /**拒绝*/
    public final static String refusal = "refusal";
}
