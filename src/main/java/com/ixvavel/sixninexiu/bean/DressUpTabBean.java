/*
 * Wraps a response whose data lists the dress-up store's tabs as DressUpTab items.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class DressUpTabBean extends BaseResultInfo {

	private static final long serialVersionUID = 1L;

	private List<DressUpTab> data;

	public List<DressUpTab> getData() {
		return data;
	}
}
