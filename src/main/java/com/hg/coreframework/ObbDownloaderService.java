/*
 * Configures the expansion-file downloader service. The licensing key comes from
 * ExpansionFileManager, the salt is the package name's bytes in the default charset, and alarms go
 * to ObbAlarmReceiver.
 */
package com.hg.coreframework;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Service responsible for handling downloading of APK expansion files.
 */
public final class ObbDownloaderService extends DownloaderService
{

	@Override
	public String getPublicKey()
	{
		return ExpansionFileManager.getPublicKey();
	}

	@Override
	public byte[] getSALT()
	{
		return this.getPackageName().getBytes();
	}

	@Override
	public String getAlarmReceiverClassName()
	{
		return ObbAlarmReceiver.class.getName();
	}
}
