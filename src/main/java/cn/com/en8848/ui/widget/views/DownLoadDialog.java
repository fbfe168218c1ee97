/*
 * Dialog that shows progress for a batch of downloads: a count line, a progress bar for the
 * current item and one button. The caller drives it through updateCount, updateProgress and
 * showFinished, and is told of button clicks through the listener.
 */
package cn.com.en8848.ui.widget.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.en8848.R;

/**
 * 批量下载的进度对话框：已完成条数/总条数、当前条目的下载进度，按钮取消或完成
 */
public class DownLoadDialog extends Dialog {

    public interface OnCancleBtnClickListener {
        void onCancleBtnClick();
    }

    private final TextView countText;
    private final ProgressBar progressBar;
    private final Button cancelButton;
    private OnCancleBtnClickListener listener;

    public DownLoadDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_download);
        // Touches outside do not close it, so the dialog only goes away through the button or the
        // caller.
        setCanceledOnTouchOutside(false);
        countText = (TextView) findViewById(R.id.tv_down_count);
        progressBar = (ProgressBar) findViewById(R.id.pb_down);
        cancelButton = (Button) findViewById(R.id.btn_down_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same callback fires whether the button reads cancel or done, so the caller
                // must know which state it is in.
                if (listener != null) listener.onCancleBtnClick();
            }
        });
    }

    public void setOnCancleBtnClickListener(OnCancleBtnClickListener listener) {
        this.listener = listener;
    }

    /** done 条已完成，共 total 条 */
    public void updateCount(int done, int total) {
        // updateCount(2, 5) shows "正在下载 2/5"; the bar is reset to 0 because a new item is
        // starting.
        countText.setText("正在下载 " + done + "/" + total);
        progressBar.setProgress(0);
    }

    /** 当前条目的百分比 */
    public void updateProgress(int percent) {
        // The value is used as a percentage, so the layout's progress bar is assumed to have a
        // maximum of 100.
        progressBar.setProgress(percent);
    }

    public void showFinished() {
        countText.setText("下载完成");
        // The bar is filled to 100 and the button relabelled, but the dialog stays open until the
        // caller dismisses it.
        progressBar.setProgress(100);
        cancelButton.setText("完成");
    }
}
