/*
 * Score string for one sentenceid.
 */
package cn.com.en8848.model;

public class SignScoreInfo extends BaseBean{

    public String sentenceid;
    public String score;
}
