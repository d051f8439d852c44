package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Stand-in for the APK expansion downloader library's service, which is not served here. Before
 * any download it asks the licence server whether the package is licensed; the licence server's
 * stand-in refuses every request, so nothing is ever downloaded.
 */
public abstract class DownloaderService extends Service
{
	public static final int STATE_IDLE = 1;
	public static final int STATE_FAILED_UNLICENSED = 15;

	private int downloadState = STATE_IDLE;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	/**
	 * @return the BroadcastReceiver that the retry alarm targets
	 */
	public abstract String getAlarmReceiverClassName();

	public int getDownloadState()
	{
		return downloadState;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (!checkLicence(getPackageName(), getPublicKey(), getSALT()))
		{
			Log.w("DownloaderService", "Licence refused for " + getPackageName() + ": nothing is downloaded");
			downloadState = STATE_FAILED_UNLICENSED;
		}

		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/**
	 * The licence server's stand-in: it refuses every package, whatever the key and the salt.
	 */
	private static boolean checkLicence(String packageName, String publicKey, byte[] salt)
	{
		return false;
	}
}
