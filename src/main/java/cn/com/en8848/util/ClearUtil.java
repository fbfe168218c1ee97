/*
 * Adds up the bytes of every file under a directory, recursing into subdirectories, and formats
 * the total with a B, K, M or G unit. A size of zero, and any exception while summing, both give
 * "0M".
 */
package cn.com.en8848.util;

import java.io.File;
import java.text.DecimalFormat;

public class ClearUtil {
	

	public static String getFileSize(File file) {
		String size = "0M";
		try {
			long longSize = getLongFileSize(file);
			size = FormetFileSize(longSize);
		} catch (Exception e) {
			e.printStackTrace();
			size = "0M";
		}
		return size;
	}
	
	/**
	 * Returns 0 for a path that does not exist. Subdirectories add their own recursive totals.
	 */
	private static long getLongFileSize(File file) throws Exception {
		long size=0;
		if(file.exists()){
			File[] fileList=file.listFiles();
			for(int i=0;i<fileList.length;i++){
				if(fileList[i].isDirectory()){
					size+=getLongFileSize(fileList[i]);
				}
				else{
					size+=fileList[i].length();
				}
			}
		}
		return size;
	}
	
	private static String FormetFileSize(long fileS) {
		// "#.00" always shows two decimals. For example, 1536 bytes is at least 1024 and below
		// 1048576, so it becomes 1536/1024 = 1.5, which prints as "1.50K".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";

		if (fileS == 0) {
			fileSizeString = "0M";
		} else if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / (1024 * 1024)) + "M";
		} else {
			fileSizeString = df.format((double) fileS
					/ (1024 * 1024 * 1024))
					+ "G";
		}
		return fileSizeString;
	}
}
