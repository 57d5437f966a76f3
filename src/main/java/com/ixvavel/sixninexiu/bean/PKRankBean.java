package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A ranking update of a rank PK: the progress bar anchor and the equipment list.
 */
public class PKRankBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private PKAnchorInfo processbar;
	private ArrayList<PKAnchorInfo> equip;

	public PKAnchorInfo getProcessbar() {
		return processbar;
	}

	public void setProcessbar(PKAnchorInfo processbar) {
		this.processbar = processbar;
	}

	public ArrayList<PKAnchorInfo> getEquip() {
		return equip;
	}

	public void setEquip(ArrayList<PKAnchorInfo> equip) {
		this.equip = equip;
	}
}
