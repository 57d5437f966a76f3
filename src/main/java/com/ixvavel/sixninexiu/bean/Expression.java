package com.ixvavel.sixninexiu.bean;

/**
 * A built-in face of the chat input: its number, drawable, shown name ("[#惊讶#]") and the code sent in
 * messages ("[#imgface1#]").
 */
public class Expression {

	private int id;
	private int res;
	private String name;
	private String code;

	public Expression(int id, int res, String name, String code) {
		this.id = id;
		this.res = res;
		this.name = name;
		this.code = code;
	}

	public int getId() {
		return id;
	}

	public int getRes() {
		return res;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
