package com.ixvavel.sixninexiu.bean;

import android.app.AlertDialog;

/**
 * A received PK invitation: its pk id and the invitation dialog (closed when the PK times out).
 */
public class PkRecordBean {

	private String pkid;
	private AlertDialog alertdialog;

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public AlertDialog getAlertdialog() {
		return alertdialog;
	}

	public void setAlertdialog(AlertDialog alertdialog) {
		this.alertdialog = alertdialog;
	}
}
