package com.ixvavel.sixninexiu.bean;

/**
 * A permission of the privacy settings: its name and description, and either the icon of the
 * privacy prompt or the policy link and the Android permission it stands for.
 */
public class PermissionInfo {

	private String name;
	private String desc;
	private int res;
	private String url;
	private String permission;

	public PermissionInfo(String name, String desc, int res) {
		this.name = name;
		this.desc = desc;
		this.res = res;
	}

	public PermissionInfo(String name, String desc, String url, String permission) {
		this.name = name;
		this.desc = desc;
		this.url = url;
		this.permission = permission;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public int getRes() {
		return res;
	}

	public String getUrl() {
		return url;
	}

	public String getPermission() {
		return permission;
	}
}
