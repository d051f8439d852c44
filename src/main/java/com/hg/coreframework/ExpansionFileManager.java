package com.hg.coreframework;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * Helper class for downloading APK expansion files on Android
 *
 * @see ObbDownloaderService
 */
public final class ExpansionFileManager
{
	/**
	 * The game's licence public key (Base64), handed in by the game
	 */
	private static String publicKey = null;

	private ExpansionFileManager() { }

	public static String getPublicKey()
	{
		return publicKey;
	}

	/**
	 * Starts the download of the expansion files when they are not on the device
	 *
	 * @param licensePublicKey  The game's licence public key (Base64)
	 * @return DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED, or the code of the started download
	 */
	public static int startDownloadIfRequired(@NonNull String licensePublicKey) throws PackageManager.NameNotFoundException
	{
		publicKey = licensePublicKey;

		// The download's notification reopens the main activity
		Activity activity = Platform.getMainActivity();
		Intent reopenIntent = new Intent(activity, activity.getClass());
		reopenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, reopenIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		return DownloaderClientMarshaller.startDownloadServiceIfRequired(activity, pendingIntent, ObbDownloaderService.class);
	}
}
