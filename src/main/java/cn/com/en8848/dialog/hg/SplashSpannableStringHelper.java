/*
 * Builds the privacy-consent texts shown at startup. appendLink marks each bracketed title as a
 * clickable span that opens its page through CommonUtil.openWebviewPage. The spans only respond to
 * taps in a TextView that uses LinkMovementMethod; setPrivacyDesc sets this itself, and
 * HgDialogCenter.linkify sets it for dialog messages.
 */
package cn.com.en8848.dialog.hg;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.utils.CommonUtil;

/**
 * 启动时隐私政策相关的文字，其中的《…》可点击打开对应网页。
 */
public class SplashSpannableStringHelper {

    /** “温馨提示”弹框的正文 */
    public static String buildDialogContent(Context context) {
        // This returns a plain string, so the bracketed title in it is not clickable.
        return "您需要同意《隐私政策》后才能继续使用" + context.getString(R.string.app_name)
                + "。若您不同意，将无法使用本应用。";
    }

    /** 隐私政策弹框的正文 */
    public static SpannableString buildPrivacyContent(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("感谢您使用").append(context.getString(R.string.app_name))
                .append("！我们依据");
        appendLink(context, builder, "《隐私政策》", H5Url.getPrivacyUrl());
        builder.append("收集和使用您的必要信息。本应用接入的第三方服务另有各自的政策：");
        appendLink(context, builder, "《MobTech隐私政策》", H5Url.getMobPolicyUrl());
        // The two third-party links are appended back to back with no separator between them.
        appendLink(context, builder, "《友盟隐私政策》", H5Url.getUmengPolicyUrl());
        builder.append("。请您阅读后选择“同意”或“不同意”。");
        return new SpannableString(builder);
    }

    /** 隐私页面的描述文字 */
    public static void setPrivacyDesc(Context context, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("在使用前，请您仔细阅读");
        appendLink(context, builder, "《隐私政策》", H5Url.getPrivacyUrl());
        builder.append("。点击“同意”即表示您已阅读并同意上述内容。");
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void appendLink(final Context context, SpannableStringBuilder builder, String text, final String url) {
        // start is taken before appending, so the span covers exactly the new title;
        // EXCLUSIVE_EXCLUSIVE keeps text appended afterwards out of the link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonUtil.openWebviewPage(context, url);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
