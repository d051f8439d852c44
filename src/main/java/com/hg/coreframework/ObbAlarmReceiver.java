/*
 * Restarts the expansion-file download service when its retry alarm fires, by passing the alarm's
 * intent to DownloaderClientMarshaller with ObbDownloaderService as the service class. A
 * NameNotFoundException from that call is logged here, so the receiver does not throw it.
 */
package com.hg.coreframework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * Receives the download service's retry alarm and starts the service again
 *
 * @see ObbDownloaderService#getAlarmReceiverClassName()
 */
public final class ObbAlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, ObbDownloaderService.class);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e("ObbAlarmReceiver", "Package not found", e);
		}
	}
}
