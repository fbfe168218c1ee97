/*
 * Caches one string per sign in a file named by MD5.getMd5 of that sign. save wraps the data and
 * the current time in a DataCash object and writes it as JSON with Gson. load reads the file back
 * into fields. getSaveTime and getData return 0 and null until load finds a non-empty file.
 */
package cn.com.en8848.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.en8848.model.DataCash;
import cn.com.en8848.utils.FileUtil;

import com.google.gson.Gson;

public class DataCashUtil {
	private String mFileName;
	private Context mContext;
	private long mSaveTime;
	private String mData;
	
	public DataCashUtil(Context context,String sign) {
		mFileName = MD5.getMd5(sign);
		mContext = context;
	}
	
	/**
	 * 保存数据至文件
	 * @param data
	 */
	public synchronized void save(String data) {
		// A null data value writes nothing, and any earlier cache file is kept.
		if(data != null) {
			DataCash dataCash = new DataCash();
			dataCash.setSaveTime(DateUtil.getTime());
			dataCash.setData(data);
			String jsonString = new Gson().toJson(dataCash);
			FileUtil.writeFile(mContext, mFileName, jsonString);
		}
	}
	
	/**
	 * 加载数据
	 * @throws Exception
	 */
	public void load() throws Exception{
		String jsonString = FileUtil.readFile(mContext, mFileName);
		// An empty or missing file leaves the fields as they were, whether defaults or values from
		// an earlier load.
		if(!TextUtils.isEmpty(jsonString)) {
			Gson gson = new Gson();
			DataCash dataCash = gson.fromJson(jsonString, DataCash.class);
			mSaveTime = dataCash.getSaveTime();
			mData = dataCash.getData();
		} 
	}
	
	/**
	 * 获得保存时间
	 */
	public long getSaveTime(){
		return mSaveTime;
	}
	
	/**
	 * 获得数据
	 */
	public String getData(){
		return mData;
	}
}
