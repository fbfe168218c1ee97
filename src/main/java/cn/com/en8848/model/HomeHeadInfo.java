/*
 * Has no fields, only the inherited persistence and serialization support.
 */
package cn.com.en8848.model;

public class HomeHeadInfo extends BaseBean {

    private static final long serialVersionUID = -2330614196241664209L;
}
