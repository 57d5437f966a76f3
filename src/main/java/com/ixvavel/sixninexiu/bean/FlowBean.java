package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * A mobile data package of the flow recharge: its type name, price, whether it is local (geograp 1)
 * or national (0), and whether it is recommended (recommond 1).
 */
public class FlowBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String productId;
	private String packType;
	private String productPrice;
	private int geograp;
	private int recommond;

	public String getProductId() {
		return productId;
	}

	public String getPackType() {
		return packType;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public int getGeograp() {
		return geograp;
	}

	public int getRecommond() {
		return recommond;
	}
}
