/*
 * Holds a user's custom level data: a name, three icon strings, a level url kept in
 * mobileLevelUrl, and a uid. Only getLevelName adds logic, returning a fixed default string when
 * no name is set.
 */
package com.ixvavel.sixninexiu.bean;

import android.text.TextUtils;

public class UserCustomLevel {
	
	private String levelName;
	private String personIcon;
	private String nameIcon;
	private String customWealthIcon;		// 厅内使用的自定义财富icon数组
	private String mobileLevelUrl;
	private long uid;				// 用户的ID
	
	
	public String getCustomWealthIcon() {
		return customWealthIcon;
	}

	public String getLevelName() {
		// Both null and "" trigger the fallback, so this getter never returns null or empty, even
		// when the field itself is.
		if (TextUtils.isEmpty(levelName)) {
			return "自封神";
		}
		return levelName;
	}

	public String getLevelUrl() {
		return mobileLevelUrl;
	}

	public String getNameIcon() {
		return nameIcon;
	}

	public String getPersonIcon() {
		return personIcon;
	}

	public long getUid() {
		return uid;
	}

	public void setCustomWealthIcon(String customWealthIcon) {
		this.customWealthIcon = customWealthIcon;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	/**
	 * The setter and getLevelUrl both work on mobileLevelUrl, so the public name levelUrl has no
	 * field of its own.
	 */
	public void setLevelUrl(String levelUrl) {
		this.mobileLevelUrl = levelUrl;
	}

	public void setNameIcon(String nameIcon) {
		this.nameIcon = nameIcon;
	}

	public void setPersonIcon(String personIcon) {
		this.personIcon = personIcon;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		// The output includes only uid, levelName and the level url; the icon fields are left out.
		return "UserCustomLevel{" +
				"uid=" + uid +
				"levelName=" + levelName +
				", levelUrl='" + mobileLevelUrl + '\'' +
				'}';
	}
}
