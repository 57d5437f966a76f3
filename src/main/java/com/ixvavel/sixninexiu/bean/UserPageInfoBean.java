package com.ixvavel.sixninexiu.bean;

/**
 * A user's page info (the user card, the broadcast reminder): the same payload as
 * UserPageInfoBean2, whose UserBean it carries, under the name these callers use.
 */
public class UserPageInfoBean extends UserPageInfoBean2 {

	private static final long serialVersionUID = 1L;
}
