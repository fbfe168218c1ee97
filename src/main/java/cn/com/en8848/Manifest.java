package cn.com.en8848;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * The application id followed by the permission name.
         */
        public static final String JPUSH_MESSAGE="cn.com.en8848.permission.JPUSH_MESSAGE";
    }
}
