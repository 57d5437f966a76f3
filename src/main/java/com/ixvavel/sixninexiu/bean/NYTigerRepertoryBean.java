package com.ixvavel.sixninexiu.bean;

import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory;
import java.util.List;

/**
 * The user's stock of the new-year activity's items.
 */
public class NYTigerRepertoryBean {

	private List<CatuserRepertory> list;

	public List<CatuserRepertory> getList() {
		return list;
	}
}
