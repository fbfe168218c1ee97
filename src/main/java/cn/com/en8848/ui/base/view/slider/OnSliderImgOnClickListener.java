/*
 * Callback receiving the Hot item of a clicked slider view.
 */
package cn.com.en8848.ui.base.view.slider;

import cn.com.en8848.model.Hot;

public interface OnSliderImgOnClickListener {
	public void onSliderImgOnClick(Hot item);
}
