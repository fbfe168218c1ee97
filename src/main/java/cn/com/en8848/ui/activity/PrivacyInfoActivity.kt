/*
 * Gates app start on privacy consent: if consent was stored earlier, it goes straight to the
 * splash screen; otherwise it shows the privacy dialog. Agreeing stores consent, runs the
 * post-consent app setup and opens the splash screen. Declining opens a two-button prompt whose
 * cancel choice exits the process, while its confirm choice only closes the prompt.
 */
package cn.com.en8848.ui.activity

import android.app.Dialog
import android.content.Intent
import android.text.SpannableString
import android.widget.TextView

import cn.com.en8848.R
import cn.com.en8848.dialog.hg.GuidePreferences
import cn.com.en8848.dialog.hg.HgDialogCenter
import cn.com.en8848.dialog.hg.SplashSpannableStringHelper
import cn.com.en8848.global.App

class PrivacyInfoActivity : BaseActivity() {

    var centerBean: HgDialogCenter.CenterBean? = null
    /**
     * Guards the agree button so a second tap before the activity finishes does not run
     * onPrivacyAccepted again.
     */
    var agreed = true

    override fun getLayoutId(): Int = R.layout.activitu_privacy_info

    override fun initParams() {}

    override fun initViews() {
        findViewById<TextView>(R.id.tv_privacy_info_title).text =
            "欢迎来到 ${resources.getString(R.string.app_name)}！"

        centerBean = HgDialogCenter.CenterBean(
            "温馨提示",//标题
            SpannableString(SplashSpannableStringHelper.buildDialogContent(this)),
            "退出应用",//取消
            "我再想想",//确定
            14,
            object : HgDialogCenter.IClick {
                override fun onCancel(v: Dialog) {
                    v.dismiss()
                    finish()
                    // After finishing, System.exit ends the whole process rather than only this
                    // screen.
                    System.exit(0)
                }

                override fun onConfirm(v: Dialog) {
                    v.dismiss()
                }
            })
        //描述
        SplashSpannableStringHelper.setPrivacyDesc(this, findViewById<TextView>(R.id.tv_privacy_info_desc))
        if (!GuidePreferences.isPrivacyAgreed()) {
            //弹框
            val content = SplashSpannableStringHelper.buildPrivacyContent(this)
            HgDialogCenter.showPrivacyDialog(this, content)
        } else {
            openSplashScreen()
        }
    }


    override fun initData() {}

    override fun initListeners() {
        findViewById<TextView>(R.id.tv_privacy_no).setOnClickListener {
            //弹框二选一
            HgDialogCenter.showCenterDialog(this, centerBean)
        }
        //同意，进入程序
        findViewById<TextView>(R.id.tv_privacy_yes).setOnClickListener {
            if (agreed) {
                onPrivacyAccepted()
                agreed = false
            }
        }
    }

    private fun onPrivacyAccepted() {
        // 用户同意隐私协议
        GuidePreferences.setPrivacyAgreed(true)
        // Called after the consent flag is saved and before the splash screen opens.
        App.initAfterPrivacy()
        openSplashScreen()
    }

    // 跳转到启动屏的方法
    private fun openSplashScreen() {
        val intent = Intent(
            this,
            SplashActivity::class.java
        )
        startActivity(intent)
        // finish removes this screen from the back stack, so pressing Back from the splash screen
        // does not return here.
        finish()
    }
}
