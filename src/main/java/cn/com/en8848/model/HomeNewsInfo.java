/*
 * Has no fields, only the inherited persistence and serialization support.
 */
package cn.com.en8848.model;

public class HomeNewsInfo extends BaseBean {

    private static final long serialVersionUID = -1538013135956453116L;
}
