package cn.com.prinofen.openapi.gamecenter;

import android.content.Context;

import cn.com.prinofen.openapi.gamecenter.entity.BillResult;
import cn.com.prinofen.openapi.gamecenter.entity.MultiImgShareInfo;
import cn.com.prinofen.openapi.gamecenter.entity.RelationState;
import cn.com.prinofen.openapi.gamecenter.entity.TokenTime;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetFriendsListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetFriendsPortraitListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetPortraitListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetUserInfoListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnLoginListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnLogoutListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnUploadBillListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.RefreshTokenListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Api collection Class
 * 
 */
public interface IPrinofenApi {
	
	/**
	 * Check whether the installed version of Prinofen supports current version interface
	 * 
	 * @param context
	 * @return
	 */
	public boolean isPrinofenAppSupportCurrentApi(Context context);
	
	/**
	 * Login /register
	 * 
	 * @param context
	 * @param scope
	 * @param loginListener
	 */
	public void loginSDK(Context context, String scope, OnLoginListener loginListener);
	
	/**
	 * Get friends filtered by relationship state
	 * 
	 * @param context
	 * @param state
	 * @param getFriendsListener
	 */
	public void getFriends(Context context, RelationState state, OnGetFriendsListener getFriendsListener);
	
	/**
	 * Get friends
	 * 
	 * @param context
	 * @param getFriendsListener
	 */
	public void getFriends(Context context, OnGetFriendsListener getFriendsListener);
	
	/**
	 * Obtaining avatar  
	 * 
	 * @param context
	 * @param accessToken
	 * @param size
	 * @param getPortraitListener	
	 */
	public void getPortrait(Context context, String accessToken, String size, OnGetPortraitListener getPortraitListener);
	
	/**
	 * Get friends avatar
	 * 
	 * @param context
	 * @param accessToken
	 * @param size
	 * @param userIds The users whose avatars are requested
	 * @param portraitListener
	 */
	public void getFriendsPortrait(Context context, String accessToken, String size, ArrayList<String> userIds, OnGetFriendsPortraitListener portraitListener);
	
	/**
	 * Get the user information
	 * 
	 * @param context
	 * @param onGetUserInfoListener
	 */
	public void getUserInfo(Context context, OnGetUserInfoListener onGetUserInfoListener);
	
	/**
	 * Sharing to friends   
	 * 
	 * @param context
	 * @param accessToken
	 * @param appName, App name
	 * @param appIcon, App icon url address 
	 * @param description,Share to friends about the description 
	 * @param msg,Share to the content of the conversation
	 * @param appUrl
	 * @param isMsgAutoSend	, whether to automatically send out 	 
	 */
	public boolean shareApptoFriends(Context context, String accessToken, String appName, String appIcon, String description, String msg, String appUrl ,boolean isMsgAutoSend);

	/**
	 * Share multiple images to a Prinofen friend
	 * 
	 * @param context
	 * @param shareMultiImgInfos
	 * @param SaveOkMsg , save the success of a prompt
	 * @param isMsgAutoSend	
	 * @return
	 */
	public boolean shareMultiImgToFriends(Context context, List<MultiImgShareInfo> shareMultiImgInfos, String SaveOkMsg, boolean isMsgAutoSend);
	
	/**
	 * Share the app to the other side  
	 * 
	 * @param context
	 * @param accessToken
	 * @param msg
	 * @param appIcon, App icon url  
	 * @param shareTitle,Title of the share 
	 * @param appUrl
	 * @param isMsgAutoSend
	 * @return
	 */
	public boolean shareAppToBeside(Context context, String accessToken, String msg, String appIcon, String shareTitle, String appUrl , boolean isMsgAutoSend);
	
	/**
	 * Invite friends through SMS shortcuts  
	 *  
	 * @param context
	 * @param accessToken
	 * @param mobileNo
	 * @param msg
	 * @param isMsgAutoSend
	 * @return
	 */
	public boolean friendInviteSMS(Context context, String accessToken, String mobileNo, String msg,boolean isMsgAutoSend);
	
	/**
	 * Invite a Prinofen friend
	 * 
	 * @param context
	 * @param accessToken
	 * @param prinofenId
	 * @param shareTitle,Title of the share 
	 * @param msg
	 * @param appUrl
	 * @param appIcon
	 * @param isMsgAutoSend
	 * @return
	 */
	public boolean friendInvite(Context context, String accessToken, String prinofenId,String shareTitle, String msg, String appUrl,String appIcon, boolean isMsgAutoSend);

	/**
	 * Share a single picture to a Prinofen friend
	 * 
	 * @param context
	 * @param shareTitle,Title of the share 
	 * @param msg
	 * @param appIcon
	 * @param appUrl
	 * @param isMsgAutoSend
	 * @return
	 */
	public boolean shareSingleImgToFriends(Context context, String shareTitle, String msg, String appIcon, String appUrl,boolean isMsgAutoSend);
	
	/**
	 * Handle an invalid token
	 * @param mContext
	 * @param logoutListener
	 */
	public void doInvalidToken(final Context mContext, final OnLogoutListener logoutListener);
	
	/**
	 * Get the local access credentials for debugging
	 */
    public String getLocalToken();
  	
  	/**
  	 * Get the token time for the given server time
  	 * @param iptime, Server time 
  	 */
  	public TokenTime getTokenTime(String iptime);
  	
	/**
	 * Actively refreshes the access credentials
	 * @param context
	 * @param refreshTokenListener
	 */
	public void refreshToken(Context context, RefreshTokenListener refreshTokenListener);
	
	/**
	 * Upload a game bill
	 * 
	 * @param context
	 * @param accessToken
	 * @param gameCode
	 * @param sn  Order no.
	 * @param result
	 * @param player  Player ID list
	 * @param winner
	 * @param billResult
	 * @param uploadBillListener
	 */
	public void uploadBill(Context context, String accessToken, String gameCode, String sn, String result, ArrayList<String> player, String winner, ArrayList<BillResult>billResult, OnUploadBillListener uploadBillListener);
}
