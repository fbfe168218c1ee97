/*
 * Builds centred AlertDialogs that cannot be cancelled: a privacy notice with one acknowledging
 * button, and a two-button prompt described by a CenterBean whose IClick receives the dialog from
 * either button. Both methods show the dialog before calling linkify, because the message TextView
 * is only found after the dialog has been shown.
 */
package cn.com.en8848.dialog.hg;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * 居中弹框：隐私政策说明框，以及带“取消/确定”两个按钮的提示框。
 */
public class HgDialogCenter {

    public interface IClick {
        void onCancel(Dialog v);

        void onConfirm(Dialog v);
    }

    /**
     * textSize is in sp, and 0 or less keeps the default size. click must be non-null, or pressing
     * a button throws.
     */
    public static class CenterBean {
        public String title;
        public SpannableString content;
        public String cancel;
        public String confirm;
        public int textSize;
        public IClick click;

        public CenterBean(String title, SpannableString content, String cancel, String confirm, int textSize, IClick click) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.confirm = confirm;
            this.textSize = textSize;
            this.click = click;
        }
    }

    public static Dialog showPrivacyDialog(Activity activity, SpannableString content) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("我知道了", null)
                .show();
        // A size of 0 keeps the default message size.
        linkify(dialog, 0);
        return dialog;
    }

    public static Dialog showCenterDialog(Activity activity, final CenterBean bean) {
        // Because the dialog cannot be cancelled, back presses and outside taps do not close it;
        // one of the two buttons is the only way out.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(bean.title)
                .setMessage(bean.content)
                .setCancelable(false)
                .create();
        // Buttons are attached to the created dialog so the listeners can hand that same dialog to
        // IClick. An AlertDialog button also dismisses the dialog after its listener runs.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, bean.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                bean.click.onCancel(dialog);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, bean.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                bean.click.onConfirm(dialog);
            }
        });
        dialog.show();
        linkify(dialog, bean.textSize);
        return dialog;
    }

    /** 让正文里的链接可点，并按需设置字号(sp) */
    private static void linkify(Dialog dialog, int textSize) {
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
            if (textSize > 0) {
                message.setTextSize(textSize);
            }
        }
    }
}
