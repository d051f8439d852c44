package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;

import java.io.File;

/**
 * Stand-in for the APK expansion downloader library, which is not served here: it starts the
 * download service when the app's main expansion file is not in its OBB folder.
 */
public final class DownloaderClientMarshaller
{
	public static final int NO_DOWNLOAD_REQUIRED = 0;
	public static final int DOWNLOAD_REQUIRED = 2;

	public static final String EXTRA_PENDING_INTENT = "EPI";

	private DownloaderClientMarshaller() { }

	/**
	 * @param notificationClient    Reopens the app from the download's notification
	 */
	public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
			Class<?> serviceClass) throws NameNotFoundException
	{
		Intent intent = new Intent();
		intent.putExtra(EXTRA_PENDING_INTENT, notificationClient);
		return startDownloadServiceIfRequired(context, intent, serviceClass);
	}

	/**
	 * @param notificationClient    Its extras are handed on to the service
	 */
	public static int startDownloadServiceIfRequired(Context context, Intent notificationClient,
			Class<?> serviceClass) throws NameNotFoundException
	{
		String packageName = context.getPackageName();
		int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		File mainFile = new File(context.getObbDir(), "main." + versionCode + "." + packageName + ".obb");
		if (mainFile.isFile())
			return NO_DOWNLOAD_REQUIRED;

		Intent service = new Intent(context, serviceClass);
		service.putExtras(notificationClient);
		context.startService(service);
		return DOWNLOAD_REQUIRED;
	}
}
