package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/**
 * An advertisement: the open-screen ad (ad_type, show_type, resource_type with pic_url / video_url) and
 * the poster of the hall pages (show_icon, icon_url, rid, link_url).
 */
public class AdvertiseMent implements Serializable, Comparable<AdvertiseMent> {

	private static final long serialVersionUID = 1L;

	private String id;
	private String ad_type;
	private int show_type;
	private String resource_type;
	private String pic_url;
	private String video_url;
	private int show_icon;
	private String icon_url;
	private String rid;
	private String title;
	private String link_url;
	private String download_url;
	private String package_name;
	private String open_name;

	public String getId() {
		return id;
	}

	public String getAd_type() {
		return ad_type;
	}

	public int getShow_type() {
		return show_type;
	}

	public String getResource_type() {
		return resource_type;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getVideo_url() {
		return video_url;
	}

	public int getShow_icon() {
		return show_icon;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public String getRid() {
		return rid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public String getPackage_name() {
		return package_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public String getOpen_name() {
		return open_name;
	}

	public void setOpen_name(String open_name) {
		this.open_name = open_name;
	}

	/** Ads rotate in the order of their ids (numeric ids by value), so each round walks them the same way. */
	@Override
	public int compareTo(AdvertiseMent other) {
		String a = id == null ? "" : id;
		String b = other.id == null ? "" : other.id;
		if (a.matches("\\d{1,18}") && b.matches("\\d{1,18}")) {
			return Long.compare(Long.parseLong(a), Long.parseLong(b));
		}
		return a.compareTo(b);
	}
}
