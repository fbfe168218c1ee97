// Stand-in for NDialog (com.necer.ndialog.NDialog): an input dialog on AlertDialog; the buttons report the typed text
// to OnInputListener.a(text, which) with which 1 for the positive and 0 for the negative button.
package com.necer.ndialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;

public class NDialog {
    public interface OnInputListener {
        /** onClick(inputText, which). */
        void a(String text, int which);
    }

    private final Context context;
    private String title, hint, text = "", positive = "OK", negative = "Cancel";
    private Integer hintColor, textColor, positiveColor, negativeColor;
    private int textSize, inputType;
    private OnInputListener listener;

    public NDialog(Context context) {
        this.context = context;
    }

    /** setTitle. */
    public NDialog d(String title) {
        this.title = title;
        return this;
    }

    /** setInputHintText. */
    public NDialog a(String hint) {
        this.hint = hint;
        return this;
    }

    /** setInputHintTextColor. */
    public NDialog c(int color) {
        hintColor = color;
        return this;
    }

    /** setInputText. */
    public NDialog e(String text) {
        this.text = text;
        return this;
    }

    /** setInputTextColor. */
    public NDialog f(int color) {
        textColor = color;
        return this;
    }

    /** setInputTextSize (sp). */
    public NDialog g(int sp) {
        textSize = sp;
        return this;
    }

    /** setInputType. */
    public NDialog d(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /** setPositiveTextColor. */
    public NDialog b(int color) {
        positiveColor = color;
        return this;
    }

    /** setPositiveButtonText. */
    public NDialog b(String text) {
        positive = text;
        return this;
    }

    /** setNegativeButtonText. */
    public NDialog c(String text) {
        negative = text;
        return this;
    }

    /** setNegativeTextColor. */
    public NDialog e(int color) {
        negativeColor = color;
        return this;
    }

    /** setOnInputListener. */
    public NDialog a(OnInputListener listener) {
        this.listener = listener;
        return this;
    }

    /** create(type): the dialog, not yet shown. */
    public AlertDialog a(int type) {
        // The type argument is ignored here, so every call builds this same input dialog; the
        // library uses it to choose which kind of dialog to build.
        final EditText input = new EditText(context);
        input.setHint(hint);
        input.setText(text);
        if (hintColor != null) input.setHintTextColor(hintColor);
        if (textColor != null) input.setTextColor(textColor);
        if (textSize > 0) input.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (inputType != 0) input.setInputType(inputType);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.a(input.getText().toString(), which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
                }
            }
        };
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(positive, click).setNegativeButton(negative, click).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                Button p = dialog.getButton(DialogInterface.BUTTON_POSITIVE), n = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (positiveColor != null && p != null) p.setTextColor(positiveColor);
                if (negativeColor != null && n != null) n.setTextColor(negativeColor);
            }
        });
        return dialog;
    }
}
