/*
 * Helpers for checking Activities and for building or starting Intents for images. isRunning uses
 * resolveActivity to turn a class into a component, then getRunningTasks to search the running
 * tasks. The photo helpers start activities from a Fragment, so the result comes back to that
 * Fragment with the given request code.
 */
package cn.com.en8848.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.util.List;

public class ActivityUtil {
	/**
	 * 检查 Activity 是否在运行
	 */
	public static boolean isRunning(Context packageContext, Class<?> cls){
		// A null component means no Activity in the package matches cls, so the method returns
		// false without querying tasks.
		ComponentName cmpName = resolveActivity(packageContext, cls);
		boolean bIsExist = false;
        if (cmpName != null) { //说明系统中存在这个activity
            List<RunningTaskInfo> taskInfoList = getRunningTasks(packageContext, 100);  //获取100个任务堆栈
            for (RunningTaskInfo taskInfo : taskInfoList) {
                // Only the base (root) activity of each task is compared, so an Activity that is
                // above the root of a task is not found.
                if (taskInfo.baseActivity.equals(cmpName)) { //说明它已经启动了
                    bIsExist = true;
                    break;  //跳出for循环
                }
            }
        }
        return bIsExist;
	}

	/**
	 * 检查 Activity
	 */
	public static ComponentName resolveActivity(Context packageContext, Class<?> cls){
		Intent intent = new Intent(packageContext, cls);
		// Returns null when the package manager finds no Activity for this Intent.
		return  intent.resolveActivity(packageContext.getPackageManager());
	}
	
	/**
	 * 获得运行程序
	 */
	public static List<RunningTaskInfo> getRunningTasks(Context context, int maxNum){
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return am.getRunningTasks(maxNum);
	}

    /**
     * 获取查看图片的 Intent
     * @param path 文件路径
     */
    public static  Intent getImageFileIntent(String path){
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK lets this Intent be started from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "image/*");
        return  intent;
    }

    /**
     * 打开系统照相
     */
    public static void takePhoto(Fragment fragment,String path,int code) {
        // When external storage is not mounted, the method does nothing and no result comes back
        // to the Fragment.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(path));
                mIntent.putExtra("orientation", 0);
                // EXTRA_OUTPUT tells the camera app to write the full image to path, so the caller
                // reads the photo from that file.
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                fragment.startActivityForResult(mIntent, code);
            } catch (ActivityNotFoundException e) {
                // When no camera app exists, the error is only printed and the Fragment gets no
                // result.
                e.printStackTrace();
            }
        }
    }

    /**
     * 从手机相册中选择照片
     */
    public static void pickPhoto(Fragment fragment,int code) {
        Intent photoIntent = new Intent();
        photoIntent.setAction(Intent.ACTION_PICK);
        photoIntent.setType("image/*");
        fragment.startActivityForResult(photoIntent, code);
    }

}
