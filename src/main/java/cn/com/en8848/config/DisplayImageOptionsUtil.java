/*
 * Supplies Universal Image Loader display options, picking a day or night set from the stored
 * display mode. Seven option sets are built once when the class loads and shared by every caller;
 * each caches in memory and on disk and uses one placeholder drawable for loading, empty URI and
 * failure alike. The mode-aware getters read the preference on each call, so a mode switch applies
 * to images displayed after it.
 */
package cn.com.en8848.config;

import cn.com.en8848.global.App;
import cn.com.en8848.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayImageOptionsUtil {
	
	/**
	 * Home slider and list options are configured identically but are separate objects, so
	 * changing one set leaves the other as it is.
	 */
	private static final DisplayImageOptions homeSliderImgOptions=new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.bg_images_fault)  //图片URL为空，显示的默认图片
	.showImageOnFail(R.drawable.bg_images_fault)   //图片加载错误，显示的默认图片
	.showImageOnLoading(R.drawable.bg_images_fault) //图片加载过程中显示的图片
	.cacheInMemory(true) //允许将下载图片缓存到内存中
	.cacheOnDisc(true)   //允许将下载图片缓存到本地磁盘中
	.build();
	
	/**
	 * Night variants differ from their day twins only in the placeholder drawable.
	 */
	private static final DisplayImageOptions nightHomeSliderImgOptions=new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.bg_images_fault_night)  //夜间模式下图片URL为空，显示的默认图片
	.showImageOnFail(R.drawable.bg_images_fault_night)   //图片加载错误，显示的默认图片
	.showImageOnLoading(R.drawable.bg_images_fault_night) //图片加载过程中显示的图片
	.cacheInMemory(true) //允许将下载图片缓存到内存中
	.cacheOnDisc(true)   //允许将下载图片缓存到本地磁盘中
	.build();
	
	private static final DisplayImageOptions listImgOptions=new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.bg_images_fault)  //图片URL为空，显示的默认图片
	.showImageOnFail(R.drawable.bg_images_fault)   //图片加载错误，显示的默认图片
	.showImageOnLoading(R.drawable.bg_images_fault) //图片加载过程中显示的图片
	.cacheInMemory(true) //允许将下载图片缓存到内存中
	.cacheOnDisc(true)   //允许将下载图片缓存到本地磁盘中
	.build();
	
	private static final DisplayImageOptions nightListImgOptions=new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.bg_images_fault_night)  //夜间模式下图片URL为空，显示的默认图片
	.showImageOnFail(R.drawable.bg_images_fault_night)   //图片加载错误，显示的默认图片
	.showImageOnLoading(R.drawable.bg_images_fault_night) //图片加载过程中显示的图片
	.cacheInMemory(true) //允许将下载图片缓存到内存中
	.cacheOnDisc(true)   //允许将下载图片缓存到本地磁盘中
	.build();
	
	/**
	 * Book images use the novel placeholder drawables instead of the generic fault image.
	 */
	private static final DisplayImageOptions bookImgOptions=new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.fault_novel)  //图片URL为空，显示的默认图片
	.showImageOnFail(R.drawable.fault_novel)   //图片加载错误，显示的默认图片
	.showImageOnLoading(R.drawable.fault_novel) //图片加载过程中显示的图片
	.cacheInMemory(true) //允许将下载图片缓存到内存中
	.cacheOnDisc(true)   //允许将下载图片缓存到本地磁盘中
	.build();
	
	private static final DisplayImageOptions nightBookImgOptions=new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.fault_novel_night)  //夜间模式下图片URL为空，显示的默认图片
	.showImageOnFail(R.drawable.fault_novel_night)   //图片加载错误，显示的默认图片
	.showImageOnLoading(R.drawable.fault_novel_night) //图片加载过程中显示的图片
	.cacheInMemory(true) //允许将下载图片缓存到内存中
	.cacheOnDisc(true)   //允许将下载图片缓存到本地磁盘中
	.build();
	
	/**
	 * Avatar options have no night twin; the launcher icon is the placeholder in both modes.
	 */
	private static final DisplayImageOptions avatarImagesOptions=new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.ic_launcher)  //图片URL为空，显示的默认图片
	.showImageOnFail(R.drawable.ic_launcher)   //图片加载错误，显示的默认图片
	.showImageOnLoading(R.drawable.ic_launcher) //图片加载过程中显示的图片
	.cacheInMemory(true) //允许将下载图片缓存到内存中
	.cacheOnDisc(true)   //允许将下载图片缓存到本地磁盘中
	.build();

	/**
	 * Returns the same object whatever the display mode is.
	 */
	public static DisplayImageOptions getAvatarImagesOptions() {
		return avatarImagesOptions;
	}

	public static DisplayImageOptions getHomeSliderImgOptions() {
		// Only DISPLAY_MODEL_NIGHT, value 2, selects the night set; day, value 1, and any other
		// stored value fall to the default branch and get the day options.
		int model=App.getPreferenceManager().getDisplayModel();
		DisplayImageOptions resultOptions;
		switch(model){
			case DisplayMode.DISPLAY_MODEL_NIGHT:
				resultOptions=nightHomeSliderImgOptions;
				break;
			default:
				resultOptions=homeSliderImgOptions;
				break;
		}
		return resultOptions;
	}
	
	/**
	 * Same selection rule as the home slider getter, choosing between the two list option sets.
	 */
	public static DisplayImageOptions getListImgOptions(){
		int model=App.getPreferenceManager().getDisplayModel();
		DisplayImageOptions resultOptions;
		switch(model){
			case DisplayMode.DISPLAY_MODEL_NIGHT:
				resultOptions=nightListImgOptions;
				break;
			default:
				resultOptions=listImgOptions;
				break;
		}
		return resultOptions;
	}
	
	/**
	 * Book covers follow the same night-or-default rule with their own pair of option sets.
	 */
	public static DisplayImageOptions getBookImgOptions(){
		int model=App.getPreferenceManager().getDisplayModel();
		DisplayImageOptions resultOptions;
		switch(model){
			case DisplayMode.DISPLAY_MODEL_NIGHT:
				resultOptions=nightBookImgOptions;
				break;
			default:
				resultOptions=bookImgOptions;
				break;
		}
		return resultOptions;
	}
}
