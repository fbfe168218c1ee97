/*
 * Status overlay that sits over a list and swaps visibility with the views it is given.
 * Construction, registration and each state change all go through setStatus, which is the one
 * place visibility is decided. A tap anywhere on the frame reaches onClick, which calls the
 * listener only in the error or nodata states.
 */
package cn.com.en8848.ui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.en8848.R;

/**
 * 列表上方的状态层：加载中（转圈）、无数据、加载失败（点一下重试，回调 OnTapListener）。
 * 这三种状态时盖住并隐藏 setHidenOtherView 给的控件；showData 时自己隐藏、把它们显示出来
 */
public class DefaultView extends FrameLayout implements View.OnClickListener {

    public enum Status {
        loading, nodata, showData, error
    }

    public interface OnTapListener {
        void onTapAction();
    }

    private final ProgressBar mProgress;
    private final TextView mMessage;
    /**
     * Views that are visible only in showData. setHidenOtherView appends to this list and never
     * replaces it, and duplicates are kept.
     */
    private final List<View> mOtherViews = new ArrayList<View>();
    private OnTapListener mListener;
    private Status mStatus;

    public DefaultView(Context context) {
        this(context, null);
    }

    public DefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setTextColor(getResources().getColor(R.color.text_light));
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
        // Starts in showData, so the overlay stays gone until a caller sets another state. This
        // also makes mStatus non-null before setHidenOtherView reapplies it.
        setStatus(Status.showData);
    }

    public void setListener(OnTapListener listener) {
        mListener = listener;
    }

    /** 非 showData 状态时要隐藏的控件（通常是列表） */
    public void setHidenOtherView(View... views) {
        mOtherViews.addAll(Arrays.asList(views));
        // Reapplies the current state so the newly added views get the right visibility at once.
        setStatus(mStatus);
    }

    public void cleanHidenOtherView() {
        // Only forgets the views; each keeps whatever visibility it had last.
        mOtherViews.clear();
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        boolean show = status == Status.showData;
        setVisibility(show ? GONE : VISIBLE);
        for (View v : mOtherViews) {
            v.setVisibility(show ? VISIBLE : GONE);
        }
        mProgress.setVisibility(status == Status.loading ? VISIBLE : GONE);
        mMessage.setVisibility(status == Status.nodata || status == Status.error ? VISIBLE : GONE);
        // The text is set in every state, even while hidden: error gets the retry message and
        // every other state gets the empty-data message.
        mMessage.setText(status == Status.error ? "加载失败，点击屏幕重试" : "暂无数据");
    }

    /** 失败或无数据时点一下重新加载 */
    @Override
    public void onClick(View v) {
        if ((mStatus == Status.error || mStatus == Status.nodata) && mListener != null) {
            mListener.onTapAction();
        }
    }
}
