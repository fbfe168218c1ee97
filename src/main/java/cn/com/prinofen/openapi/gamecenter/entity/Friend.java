/*
 * Plain data holder for one friend entry, read and written only through its getters and setters;
 * toString prints every field except the play flag.
 */
package cn.com.prinofen.openapi.gamecenter.entity;

public class Friend {
	
	private int userid ; // user number
	
	private String nickname ;
	
	private String fetionid; 
	
	private String localname ; 
	
	private String mobileno ;
	
	/**
	 * Starts at -1 so a flag that was never set can be told apart from any value later passed to
	 * setPlayFlag.
	 */
	private int playflag = -1 ; // -1 until set
	
	public int getPlayFlag() {
		return playflag;
	}

	public void setPlayFlag(int playflag) {
		this.playflag = playflag;
	}
	
	public int getUserId() {
		return userid;
	}

	public void setUserId(int userid) {
		this.userid = userid;
	}

	public String getNickName() {
		return nickname;
	}

	public void setNickName(String nickname) {
		this.nickname = nickname;
	}
	
	public String getLocalName() {
		return localname;
	}

	public void setLocalName(String localname) {
		this.localname = localname;
	}
	
	/**
	 * The Prinofen ID is kept in the fetionid field, which is also the label toString prints for
	 * it.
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
	
	@Override
	public String toString() {
		return "userid:" + userid + ", nickname:" + nickname + ", localname:" + localname+ ",fetionid:" + fetionid + ",mobileno:"
				+ mobileno;
	}
}
