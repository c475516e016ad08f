/*
 * Mutable holder for one installed application: its icon, label, version, package name and whether
 * it counts as a user app. AppInfoLoader fills it in, and AppsActivity filters on isUserApp.
 * appVersion has a setter but no getter, so it can only be seen through toString.
 */
package com.ea.ache.clean.appinfo;

import android.graphics.drawable.Drawable;

public final class AppInfo {

	private Drawable icon;// 应用图标
	private String appName;
	private String appVersion; // 应用的版本信息
	private String packageName; // 应用包名
	/**
	 * Stays false until setUserApp is called.
	 */
	private boolean userApp;

	public final Drawable getIcon() {
		return icon;
	}

	public final void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public final String getAppName() {
		return appName;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public final boolean isUserApp() {
		return userApp;
	}

	public final void setUserApp(boolean userApp) {
		this.userApp = userApp;
	}

	@Override
	public final String toString() {
		// Includes every field, including the version that has no getter, so logging an instance
		// shows the whole record.
		return "AppInfo [app_icon=" + icon + ", app_name=" + appName
				+ ", app_version=" + appVersion + ", packagename=" + packageName
				+ ", isUserApp=" + userApp + "]";
	}

}
