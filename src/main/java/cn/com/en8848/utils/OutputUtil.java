/*
 * Writes a whole list with Java object serialization into a caller-named file under the
 * xiaoe/pageInfo directory of external storage. saveList returns true only when storage is mounted
 * and the write and both closes succeed. Otherwise it logs or prints the failure and returns
 * false.
 */
package cn.com.en8848.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

public class OutputUtil<T> {



	/**
	 * 保存信息到SD卡
	 */
	public  boolean saveList(String filename, List<T> list) {
		boolean flag = false;
		//倘若有SD卡
		if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
			//寻找xiaoe目录
			String strDir = Environment.getExternalStorageDirectory()
					+ "/xiaoe/";
			LogUtil.error("file",strDir);
			File dir = new File(strDir);
			if (!dir.exists()) {
				// Creation results are not checked; if the directories cannot be made, the
				// FileOutputStream below throws and the method returns false.
				dir.mkdirs();
				LogUtil.error("file", "创建文件夹1");
			}
			strDir = dir.getAbsolutePath() + "/pageInfo/";
			LogUtil.error("file", strDir + "&&&&&");
			dir = new File(strDir);
			if (!dir.exists()) {
				dir.mkdirs();
				LogUtil.error("file", "创建文件夹2");
			}
			File file = new File(dir.getAbsolutePath(), filename);
			LogUtil.error("file", file.toString() + "##");

			FileOutputStream out = null;
			ObjectOutputStream objOut = null;
			try {
				out = new FileOutputStream(file);
				objOut = new ObjectOutputStream(out);
				// Every element must be Serializable; otherwise writeObject throws an IOException
				// and the result stays false.
				objOut.writeObject(list);
				out.close();
				objOut.close();
				LogUtil.error("ccc", "写入成功");
				flag = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();


			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				if (objOut != null) {
					try {
						objOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		} else {
			LogUtil.error("ccc", "写入失败");

		}

		return flag;
	}
}
