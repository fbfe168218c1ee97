/*
 * Plain data holder for one user's profile, with the same fields as Friend plus a type in place of
 * the play flag; toString prints every field except type.
 */
package cn.com.prinofen.openapi.gamecenter.entity;

public class PersonInfo {

	private int userid ; 
	
	private String nickname ; 
	
	private String localname ;
	
	private String fetionid;
	
	private String mobileno ; 
	
	/**
	 * A new object reports type 1 until setType is called.
	 */
	private int type = 1; // Default type 1
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getUserId() {
		return userid;
	}
	
	public void setUserId(int userid) {
		this.userid = userid;
	}
	
	/**
	 * Prinofen notes
	 * @return
	 */
	public String getLocalName() {
		return localname;
	}
	/**
	 * Set Prinofen Remarks
	 * @param localname
	 */
	public void setLocalName(String localname) {
		this.localname = localname;
	}
	
	
	/**
	 * Get the Prinofen nickname
	 * @return
	 */
	public String getNickName() {
		return nickname;
	}
	/**
	 * Set the Prinofen nickname
	 * @param nickname
	 */
	public void setNickName(String nickname) {
		this.nickname = nickname;
	}
	
	/**
	 * Reads the fetionid field, so the Prinofen ID appears under that name in toString.
	 */
	public String getPrinofenId() {
		return fetionid;
	}
	public void setPrinofenId(String fetionid) {
		this.fetionid = fetionid;
	}
	
	
	public String getMobileNo() {
		return mobileno;
	}
	public void setMobileNo(String mobileno) {
		this.mobileno = mobileno;
	}
	
	
	/**
	 * Fields are joined in a fixed order: user id, local name, nickname, Prinofen ID, then mobile
	 * number.
	 */
	@Override
	public String toString() {
		return "userid:" + userid + ",localname"+localname +", nickname:" + nickname  + ", fetionid:" + fetionid 
				+ ", mobileno:" + mobileno;
	}
}
