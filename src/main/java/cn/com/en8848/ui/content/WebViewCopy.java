package cn.com.en8848.ui.content;

/**
 * 正文网页的复制（ContentWebFragment 用它的类名作日志标签；复制粘贴见 ContentWebFragment.copy/paste）
 */
public class WebViewCopy {
}
