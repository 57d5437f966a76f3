package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The content of a system dynamic: type 1 level-up notice (level is the new anchor level), 2 guard
 * notice; content the text.
 */
public class DynamicSystemMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;
	private int level;
	private String content;

	public int getType() {
		return type;
	}

	public int getLevel() {
		return level;
	}

	public String getContent() {
		return content;
	}
}
