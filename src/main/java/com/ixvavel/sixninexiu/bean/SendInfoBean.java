/*
 * Holds one sender's profile fields as plain mutable state, with one getter and one setter per
 * field and no other logic; each getter returns exactly what was last set, or the Java default
 * (null, 0 or 0L) if nothing was set.
 */
package com.ixvavel.sixninexiu.bean;

public class SendInfoBean {
	private String accountid;
	private String credit;
	private int creditlevel;
	private String headimage;
	private String identity;
	private int is_show_account;
	private int star;
	/**
	 * wealth is the only long field, so it can hold values beyond the int range; every other
	 * numeric field here is an int.
	 */
	private long wealth;
	private int managerlevel;
	/**
	 * This accessor pair uses the capitalised name ManagerLevel. The other pairs follow their
	 * field's spelling, so code that finds accessors by field name will not match this one.
	 */
	public int getManagerLevel() {
		return managerlevel;
	}
	public void setManagerLevel(int managerlevel) {
		this.managerlevel = managerlevel;
	}
	private int loveBadge;
	private String loveTitle;
	private int stealthCard;
	public String getAccountid() {
		return accountid;
	}
	public String getCredit() {
		return credit;
	}
	public int getCreditlevel() {
		return creditlevel;
	}
	public String getHeadimage() {
		return headimage;
	}
	public String getIdentity() {
		return identity;
	}
	public int getIs_show_account() {
		return is_show_account;
	}
	public int getLoveBadge() {
		return loveBadge;
	}
	public String getLoveTitle() {
		return loveTitle;
	}
	
	public int getStar() {
		return star;
	}
	public int getStealthCard() {
		return stealthCard;
	}
	public long getWealth() {
		return wealth;
	}
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public void setCreditlevel(int creditlevel) {
		this.creditlevel = creditlevel;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setIdentity(String identity) {
		this.identity = identity;
	}
	public void setIs_show_account(int is_show_account) {
		this.is_show_account = is_show_account;
	}
	public void setLoveBadge(int loveBadge) {
		this.loveBadge = loveBadge;
	}
	public void setLoveTitle(String loveTitle) {
		this.loveTitle = loveTitle;
	}
	
	public void setStar(int star) {
		this.star = star;
	}
	public void setStealthCard(int stealthCard) {
		this.stealthCard = stealthCard;
	}
	public void setWealth(long wealth) {
		this.wealth = wealth;
	}
	
	

}
