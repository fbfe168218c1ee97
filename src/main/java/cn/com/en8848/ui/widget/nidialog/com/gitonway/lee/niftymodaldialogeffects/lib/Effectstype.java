/*
 * Single-value enum that NiftyDialogBuilder.show checks to choose its entrance animation.
 */
package cn.com.en8848.ui.widget.nidialog.com.gitonway.lee.niftymodaldialogeffects.lib;

/**
 * NiftyDialogBuilder 的出场效果（本项目只用 Slidetop：从上方滑入）。
 */
public enum Effectstype {
    Slidetop
}
