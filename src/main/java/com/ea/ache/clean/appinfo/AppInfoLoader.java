/*
 * Builds one AppInfo for each application the PackageManager reports, filling in the icon, label,
 * package name and version, and classifying the app as user or system. Loading the icon and label
 * of every package is slow, which is why AppsActivity calls loadAppInfos on a worker thread.
 */
package com.ea.ache.clean.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import java.util.ArrayList;
import java.util.List;

public final class AppInfoLoader {

	private Context context;
	private PackageManager packageManager;
	/**
	 * The context is only used to obtain the PackageManager once, which every later call reuses.
	 */
	public AppInfoLoader(Context context){
		this.context=context;
		packageManager=context.getPackageManager();
	}
	public final List<AppInfo> loadAppInfos(){
		List<AppInfo> appInfos = new ArrayList<AppInfo>();
		// 从包管理器中获得所有安装的应用
		List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (ApplicationInfo appinfo : installedApplications) {
			// 应用的信息类
			AppInfo app = new AppInfo();
			//应用的图标
			app.setIcon(appinfo.loadIcon(packageManager));
			//应用的名称
			app.setAppName(appinfo.loadLabel(packageManager).toString());
			//应用的包名
			String pkgname = appinfo.packageName;
			app.setPackageName(pkgname);
			PackageInfo packageInfo;
			// If the package disappears between listing and lookup, NameNotFoundException leaves
			// appVersion null and the app is still added.
			try {
				packageInfo = packageManager.getPackageInfo(pkgname, 0);
				app.setAppVersion(packageInfo.versionName);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			//判断是否是用户应用还是系统应用
			if ((appinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
				// 更新过的系统软件按用户软件处理
				app.setUserApp(true);
			} else if ((appinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				// 系统软件
				app.setUserApp(false);
			} else if ((appinfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				// 用户软件
				app.setUserApp(true);
			}
			appInfos.add(app);
		}
		return appInfos;
	}
}
