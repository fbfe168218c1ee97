/*
 * Supplies fixed web addresses for the app's privacy page and two third-party policy pages,
 * readable from Java through static getters.
 */
package cn.com.en8848.dialog.hg

class H5Url {

    /**
     * 隐私协议
     */
    companion object {
        @JvmStatic
        val privacyUrl: String
            get() = "https://static.appsite.example/html/privacy.html"
        /**
         * sdk官方的隐私政策网址
         */
        @JvmStatic
        val mobPolicyUrl: String
            get() = "https://www.mob.com/about/policy"
        @JvmStatic
        val umengPolicyUrl : String
            get() = "https://www.umeng.com/page/policy"
    }
}
