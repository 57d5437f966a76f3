/*
 * Wraps an update check result whose data holds a version code, release notes, a download address,
 * a size, a version name, a package name and a start class name, all as strings. Only the force
 * flag is an int. Several accessors use names that differ from their fields, such as getVersion
 * for version_code, getContent for version_info and getDownloadUrl for app_download_url.
 */
package com.ixvavel.sixninexiu.bean;

public class UpdateInfo extends BaseResultInfo{
	 private UpdateData data;

	public UpdateData getData() {
		return data;
	}

	public void setData(UpdateData data) {
		this.data = data;
	}

	public static class UpdateData {
		 private String version_code;
		 private String version_info;
		 private String app_download_url;
		 private int is_force_update;
		 private String app_size;
		 private String app_version;
		 private String app_package_name;
		 private String app_start_class_name;

		 public String getVersion() {
			 return version_code;
		 }

		 public void setVersion(String version) {
			 this.version_code = version;
		 }
		 
		 public String getContent() {
		 	return version_info;
		 }

		 public void setContent(String content) {
			 this.version_info = content;
		 }

		 public String getDownloadUrl() {
			 return app_download_url;
		 }

		 public void setDownloadUrl(String downloadUrl) {
			 this.app_download_url = downloadUrl;
		 }
		 
		 /**
		  * Only the exact value 1 counts as forced; 0, 2, a negative value or an unset field all
		  * give false.
		  */
		 public boolean isForceUpdate() {
		 	return is_force_update == 1;
		 }
		 
		 /**
		  * This setter takes the raw int, not a boolean, so the equality check in isForceUpdate
		  * decides what counts as forced.
		  */
		 public void setForceUpdate(int isForceUpdate) {
			 this.is_force_update = isForceUpdate;
		 }

		 public String getApp_size() {
			 return app_size;
		 }

		 public void setApp_size(String app_size) {
			 this.app_size = app_size;
		 }

		 public String getApp_version() {
			 return app_version;
		 }

		 public void setApp_version(String app_version) {
			 this.app_version = app_version;
		 }

		 public String getApp_package_name() {
			 return app_package_name;
		 }

		 public void setApp_package_name(String app_package_name) {
			 this.app_package_name = app_package_name;
		 }

		 public String getApp_start_class_name() {
			 return app_start_class_name;
		 }

		 public void setApp_start_class_name(String app_start_class_name) {
			 this.app_start_class_name = app_start_class_name;
		 }
	}
}
