package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * The new-user gift pack data of the sign-in popup; date is the day it belongs to.
 */
public class SignDataNew implements Serializable {

	private static final long serialVersionUID = 1L;

	public String date;
}
