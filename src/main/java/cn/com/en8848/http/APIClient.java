/*
 * Exposes each server endpoint as a static method that posts a request object to a fixed relative
 * path. Most methods are asynchronous: they hand the request and the caller's
 * AsyncHttpResponseHandler to AsyncHttpManager.post, and the result arrives through that handler.
 * The sync variants call SyncHttpManager.post instead and return the response body as a String.
 * The four word-book methods go through AsyncHttpManager.dictpost on one shared path, so only the
 * request object they carry tells those calls apart.
 */
package cn.com.en8848.http;

import cn.com.en8848.http.net.AddWordsRequest;
import cn.com.en8848.http.net.BaseRequest;
import cn.com.en8848.http.net.BookChannelRequest;
import cn.com.en8848.http.net.BookChapterRequest;
import cn.com.en8848.http.net.ChannelRequest;
import cn.com.en8848.http.net.ContentInfoRequest;
import cn.com.en8848.http.net.ContentlListRequest;
import cn.com.en8848.http.net.DailyRequest;
import cn.com.en8848.http.net.DailylistRequest;
import cn.com.en8848.http.net.DataUserInfoRequest;
import cn.com.en8848.http.net.DictAPIRequest;
import cn.com.en8848.http.net.DiggRequest;
import cn.com.en8848.http.net.DiscussContentRequest;
import cn.com.en8848.http.net.DiscussListRequest;
import cn.com.en8848.http.net.FeedbackRequest;
import cn.com.en8848.http.net.GetDictWordRequest;
import cn.com.en8848.http.net.PlListRequest;
import cn.com.en8848.http.net.PlusWordsRequest;
import cn.com.en8848.http.net.SearchRequest;
import cn.com.en8848.http.net.WordsListRequest;
import cn.com.en8848.http.net.type.FavalistRequest;

import com.loopj.android.http.AsyncHttpResponseHandler;

public class APIClient {
	
	/**
	 * A full absolute URL, unlike the relative paths used by every method below, and nothing in
	 * this class reads it.
	 */
	public final static String UPDATE_URL = "http://api.englishapp.example/update/app.xml";
	
	public static void home(AsyncHttpResponseHandler responseHandler) {
		// The home request carries only a newly constructed BaseRequest, since no fields are set
		// on it here.
		AsyncHttpManager.post("/home.php", new BaseRequest(), responseHandler);
	}
	
	public static void channel(ChannelRequest request, AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/channel.php", request, responseHandler);
	}
	
	/**
	 * The parameter named response is the request object that gets posted.
	 */
	public static void bookChannel(BookChannelRequest response, AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/BookChannel.php", response, responseHandler);
	}
	
	/**
	 * Convenience overload that delegates to channel(ChannelRequest, ...) with a
	 * default-constructed ChannelRequest.
	 */
	public static void channel(AsyncHttpResponseHandler responseHandler) {
		channel(new ChannelRequest(), responseHandler);
	}
	
	public static void search(SearchRequest request, AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/ListAllInfo.php", request, responseHandler);
	}
	
	public static void contentlList(ContentlListRequest request, AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/ContentlList.php", request, responseHandler);
	}
	
	/**
	 * Shares the endpoint of contentlList but returns the body to the caller instead of passing it
	 * to a handler.
	 */
	public static String syncContentlList(ContentlListRequest request){
		return SyncHttpManager.post("/ContentlList.php", request);
	}
	
	public static void contentInfo(ContentInfoRequest request, AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/GetContentInfo.php", request, responseHandler);
	}
	
	/**
	 * Same endpoint as contentInfo, returning the body as a String.
	 */
	public static String syncContentInfo(ContentInfoRequest request){
		return SyncHttpManager.post("/GetContentInfo.php", request);
	}
	
	public static void bookChapter(BookChapterRequest request, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpManager.post("/bookChapter.php", request, responseHandler);
	}
	
	/**
	 * Same endpoint as bookChapter, returning the body as a String.
	 */
	public static String syncBookChapter(BookChapterRequest request){
		return SyncHttpManager.post("/bookChapter.php", request);
	}
	
	public static void dictAPI(DictAPIRequest request, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpManager.post("/DictAPI.php", request, responseHandler);
	}
	
	/**
	 * Accepts any BaseRequest, so the request subclass passed in decides what doaction.php
	 * receives.
	 */
	public static void doaction(BaseRequest request, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpManager.post("/doaction.php", request, responseHandler);
	}
	
	public static void favalist(FavalistRequest request, AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/favalist.php", request, responseHandler);
	}
	
	public static void digg(DiggRequest request, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpManager.post("/digg.php", request, responseHandler);
	}
	
	public static void feedback(FeedbackRequest request, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpManager.post("/feedback.php", request, responseHandler);
	}
	
	public static void dailylist(DailylistRequest request, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpManager.post("/dailylist.php", request, responseHandler);
	}
	
	public static void daily(DailyRequest request, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpManager.post("/daily.php", request, responseHandler);
	}
	
	public static void wordslist(WordsListRequest request,AsyncHttpResponseHandler responseHandler){
		// wordslist, getwordslist, addwords and pluswords all post to /mydict/api.php through
		// dictpost, so the server can only distinguish them by the fields of each request type.
		AsyncHttpManager.dictpost("/mydict/api.php", request, responseHandler);
	}
	
	public static void getwordslist(GetDictWordRequest request,AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.dictpost("/mydict/api.php", request, responseHandler);
	}
	
	public static void addwords(AddWordsRequest request,AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.dictpost("/mydict/api.php", request, responseHandler);
	}
	
	public static void pluswords(PlusWordsRequest request,AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.dictpost("/mydict/api.php", request, responseHandler);
	}
	
	public static void upuserinfo(DataUserInfoRequest request,AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/rename.php", request, responseHandler);
	}
	
	public static void pllist(PlListRequest request,AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/pllist.php", request, responseHandler);
	}
	
	/**
	 * Posts to /pl.php, while pllist uses /pllist.php.
	 */
	public static void discusslist(DiscussListRequest request,AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/pl.php", request, responseHandler);
	}
	
	public static void discusscontent(DiscussContentRequest request,AsyncHttpResponseHandler responseHandler){
		AsyncHttpManager.post("/doac.php", request, responseHandler);
	}
	
}
