/*
 * Callback pair that reports the selected text on a page and reports when that selection is
 * cleared.
 */
package cn.com.en8848.interf;

public interface TextPageSelectTextCallBack {

    void onTextSelected(String selectTxt);

    void onSelectionCleared();

}
