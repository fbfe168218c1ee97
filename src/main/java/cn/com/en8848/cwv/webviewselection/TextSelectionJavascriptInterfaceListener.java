package cn.com.en8848.cwv.webviewselection;

public interface TextSelectionJavascriptInterfaceListener {
	/**
	 * Called when the content width value is available.
	 * @param lengthPerDip the reported value.
	 */
	public void tsjiSetContentWidth(float lengthPerDip);
	
	/**
	 * Called when the selection start and end has changed.
	 * 
	 * @param startx
	 *            starting coordinate x.
	 * @param starty
	 *            starting coordinate y.
	 * @param endx
	 *            ending coordinate x.
	 * @param endy
	 *            ending coordinate y.
	 */
	public void tsjiSelectionChanged(String startx, String starty, String endx,
			String endy);
	
	/**
	 * Called when selection mode is started
	 */
	public void tsjiStartSelectionMode();
	
	/**
	 * Called when selection mode is ended
	 */
	public void tsjiEndSelectionMode();
	
	/**
	 * Called when there is an error in our javascript side.
	 * @param error description of the error
	 */
	public void tsjiJSError(String error);
}
