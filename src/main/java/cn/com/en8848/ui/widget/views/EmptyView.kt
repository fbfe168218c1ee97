/*
 * Shows an inflated empty or error state with a message and a jump hint, both set together with
 * the click callback through setErrorInfo. Until a listener is supplied, taps on the message or
 * the hint do nothing.
 */
package cn.com.en8848.ui.widget.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cn.com.en8848.R

class EmptyView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The other two constructors chain to this one, so the layout is inflated and click handlers
     * are attached once per instance whatever the entry point.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    var mType = 0

    private var listener: OnJumpListener? = null

    companion object {
        private const val DEFAULT_TYPE = 1
    }

    private fun initViews(context: Context) {
        // attachToRoot is true, so the returned view is this FrameLayout itself, and later
        // findViewById calls in setErrorInfo reach the same children.
        val view = LayoutInflater.from(context).inflate(R.layout.view_empty, this, true)
        view.findViewById<TextView>(R.id.tv_error_msg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onErrorClick();

            }
        })
        view.findViewById<TextView>(R.id.tv_jump).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onJumpClick()
            }
        })
    }

    fun setErrorInfo(errorMsg: String, jumpTips: String, listener: OnJumpListener?) {
        this.listener = listener
        findViewById<TextView>(R.id.tv_jump).text = jumpTips
        findViewById<TextView>(R.id.tv_error_msg).text = errorMsg
    }

    interface OnJumpListener {
        fun onJumpClick()


        fun onErrorClick()
    }
}
