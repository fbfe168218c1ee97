/*
 * Builds the XML request bodies for score reporting, rank lists, portraits, friend lists and game
 * bills. Each builder writes into a fresh StringWriter through an Android XmlSerializer. It opens
 * a config root whose first child is a user element holding the access token, adds its own data,
 * then ends the document. The finished text goes through deleteXmlHeader, so the returned string
 * starts at the config tag rather than at the XML declaration. All methods are static and share no
 * state, so they may be called in any order.
 */
package cn.com.prinofen.openapi.gamecenter.net;

import android.util.Xml;

import cn.com.prinofen.openapi.gamecenter.entity.BillResult;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

public class DataParser
{
    // Strips everything up to and including the "?>" of the XML declaration
    private static String deleteXmlHeader(String result) {
        // Points i at the '>' of the first "?>", so substring(i+1) starts just after it; for
        // "<?x?><a/>" the "?>" is at 3, i becomes 4 and the result is "<a/>". If no "?>" exists, i
        // is 0 and only the first character is removed.
        int i = result.indexOf("?>") + 1;
        return result.substring(i+1);
    }
    
	/**
	 * Arguments are written verbatim as element text or attribute values; none is checked or
	 * formatted here.
	 */
	public static String createReportIntegralParams(String appid, String amt,
			String stamp, String type, String osVer, String version,
			String oemTag, String area, String accessToken, String sign)
			throws IllegalArgumentException, IllegalStateException, IOException
	{
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(writer);
		// Writes the declaration with standalone set to no; deleteXmlHeader strips it again, so
		// the encoding named here never reaches the returned text.
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");
		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");
		// One score item is sent per call, carrying the app id, the amount as its score text and
		// the stamp as its timestamp.
		serializer.startTag(null, "scoreItems");
		serializer.startTag(null, "item");
		serializer.startTag(null, "appId");
		serializer.text(appid);
		serializer.endTag(null, "appId");
		serializer.startTag(null, "score");
		serializer.text(amt);
		serializer.endTag(null, "score");
		serializer.startTag(null, "timestamp");
		serializer.text(stamp);
		serializer.endTag(null, "timestamp");
		serializer.endTag(null, "item");
		serializer.endTag(null, "scoreItems");
		// Client details travel as attributes of an empty client element, not as child text, and
		// the signature likewise as the value attribute of sign.
		serializer.startTag(null, "client");
		serializer.attribute(null, "type", type);
		serializer.attribute(null, "osversion", osVer);
		serializer.attribute(null, "version", version);
		serializer.attribute(null, "oemtag", oemTag);
		serializer.attribute(null, "area", area);
		serializer.endTag(null, "client");
		serializer.startTag(null, "sign");
		serializer.attribute(null, "value", sign);
		serializer.endTag(null, "sign");
		serializer.endTag(null, "config");
		serializer.endDocument();
		String result = deleteXmlHeader(writer.toString());
		return result;
	}

	/**
	 * Uses the same user header and client attributes as the score report, with only the app id
	 * inside data.
	 */
	public static String createGetRankListParams(String appid, String type, String osVer, String version,
	        String oemTag, String area, String accessToken, String curPage, String pageSize)
			throws IllegalArgumentException, IllegalStateException, IOException
    	{
    		StringWriter writer = new StringWriter();
    		XmlSerializer serializer = Xml.newSerializer();
    		serializer.setOutput(writer);
    		serializer.startDocument("UTF-8", false);
    		serializer.startTag(null, "config");
    		serializer.startTag(null, "user");
    		serializer.startTag(null, "accessToken");
    		serializer.text(accessToken);
    		serializer.endTag(null, "accessToken");
    		serializer.endTag(null, "user");
    		serializer.startTag(null, "data");
    		serializer.startTag(null, "appId");
    		serializer.text(appid);
    		serializer.endTag(null, "appId");
    		serializer.endTag(null, "data");
                serializer.startTag(null, "client");
    		serializer.attribute(null, "type", type);
    		serializer.attribute(null, "osversion", osVer);
    		serializer.attribute(null, "version", version);
    		serializer.attribute(null, "oemtag", oemTag);
    		serializer.attribute(null, "area", area);
    		// Paging is sent as client attributes rather than inside data; both values are written
    		// exactly as given.
    		serializer.attribute(null, "curlistpage", curPage);
    		serializer.attribute(null, "pagesize", pageSize);
    		serializer.endTag(null, "client");
    		serializer.endTag(null, "config");
    		serializer.endDocument();
    	    String result = deleteXmlHeader(writer.toString());
    		return result;
    	}
    
	/**
	 * Builds a data block with only portraitType and size, unlike the friends version below, which
	 * also adds friendsUid.
	 */
	public static String creatGetPortraitParams(String accessToken,
			String imgType, String size) throws IllegalArgumentException,
			IllegalStateException, IOException
	{
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(writer);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");
		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");
		serializer.startTag(null, "data");
		serializer.startTag(null, "portraitType");
		serializer.text("*/*");
		serializer.endTag(null, "portraitType");
		serializer.startTag(null, "size");
		serializer.text(size);
		serializer.endTag(null, "size");
		serializer.endTag(null, "data");
		serializer.endTag(null, "config");
		serializer.endDocument();
		String result = deleteXmlHeader(writer.toString());
		return result;
	}

	public static String creatGetFriendsPortraitParams(String accessToken,
			String imgType, String size, ArrayList<String> userList) throws IllegalArgumentException,
			IllegalStateException, IOException
	{
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(writer);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");
		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");
		serializer.startTag(null, "data");
		serializer.startTag(null, "portraitType");
		serializer.text("*/*");
		serializer.endTag(null, "portraitType");
		serializer.startTag(null, "size");
		serializer.text(size);
		serializer.endTag(null, "size");
		// The friendsUid element is always written; for an empty list it stays empty, otherwise
		// the ids are joined with commas and no trailing comma, so ["7","9"] becomes "7,9".
		serializer.startTag(null, "friendsUid");
		if (!userList.isEmpty())
		{
		    StringBuffer uids = new StringBuffer();
			for (int i = 0; i < userList.size(); i++)
			{
			    uids.append(userList.get(i));
			    if (i != userList.size()-1)
			    {
			        uids.append(",");
                }
			}
			serializer.text(uids.toString());
		}
		serializer.endTag(null, "friendsUid");
		serializer.endTag(null, "data");
		serializer.endTag(null, "config");
		serializer.endDocument();
		String result = deleteXmlHeader(writer.toString());
		return result;
	}

	/**
	 * Sends nothing but the access token inside user.
	 */
	public static String creatGetFriendsParams(String accessToken)
			throws IllegalArgumentException, IllegalStateException, IOException
	{
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(writer);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");
		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");
		serializer.endTag(null, "config");
		serializer.endDocument();
		String result = deleteXmlHeader(writer.toString());
		return result;
	}
	
	public static String createBillParams(String accessToken, String appid,
			String sn, String beginTime, String endTime, String masterId,
			ArrayList<String> userIds, String type, ArrayList<BillResult> results)
			throws IllegalArgumentException, IllegalStateException, IOException
	{
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(writer);
		serializer.startDocument("UTF-8", false);
		serializer.startTag(null, "config");
		serializer.startTag(null, "user");
		serializer.startTag(null, "accessToken");
		serializer.text(accessToken);
		serializer.endTag(null, "accessToken");
		serializer.endTag(null, "user");
		// Data holds sn, appid, start and end time, master id, the joined player ids, the state
		// and a results list, in that order.
		serializer.startTag(null, "data");
		// sn
		serializer.startTag(null, "sn");
		serializer.text(sn);
		serializer.endTag(null, "sn");
		// appid
		serializer.startTag(null, "appid");
		serializer.text(appid);
		serializer.endTag(null, "appid");
		// begin time
		serializer.startTag(null, "starttime");
		serializer.text(beginTime);
		serializer.endTag(null, "starttime");
		// end time
		serializer.startTag(null, "endtime");
		serializer.text(endTime);
		serializer.endTag(null, "endtime");
		// master Id
		serializer.startTag(null, "masterid");
		serializer.text(masterId);
		serializer.endTag(null, "masterid");
		// user Ids
		serializer.startTag(null, "playerid");
		// Player ids are joined with commas as in the friends portrait request, but text is
		// written even for an empty list, giving an empty string.
		StringBuffer idsbuf = new StringBuffer();
		if (!userIds.isEmpty())
		{
			for (int i = 0; i < userIds.size(); i++)
			{
				idsbuf.append(userIds.get(i));
				if (i != userIds.size()-1)
				{
				    idsbuf.append(",");
				}
			}
		}
		serializer.text(idsbuf.toString());
		serializer.endTag(null, "playerid");
		// state
		serializer.startTag(null, "state");
		serializer.text(type);
		serializer.endTag(null, "state");
		// bill results
		serializer.startTag(null, "results");
		// Each BillResult becomes one result element with creditor, debtor and amount; an empty
		// list yields an empty results element.
		for (int i = 0; i< results.size(); i++)
		{
		    serializer.startTag(null, "result");
            BillResult bill = results.get(i);
    		serializer.startTag(null, "creditor");
    		serializer.text(bill.getCreditor());
    		serializer.endTag(null, "creditor");
    		serializer.startTag(null, "debtor");
    		serializer.text(bill.getDebtor());
    		serializer.endTag(null, "debtor");
    		serializer.startTag(null, "amount");
    		// The amount is turned to text with String.valueOf, so its Java string form is what
    		// gets sent.
    		serializer.text(String.valueOf(bill.getAmount()));
    		serializer.endTag(null, "amount");
    		serializer.endTag(null, "result");
		}
		serializer.endTag(null, "results");
		serializer.endTag(null, "data");
		serializer.endTag(null, "config");
		serializer.endDocument();
		
		String result = deleteXmlHeader(writer.toString());
		return result;
	}
	
}
