/*
 * Checks ExpansionFileManager and ObbAlarmReceiver under Robolectric, with a shared storage
 * directory added before each test so that the OBB folder resolves. Without the main expansion
 * file, the download service is started and then stops itself in STATE_FAILED_UNLICENSED, because
 * the licence check refuses the sample key. With that file present, nothing starts, and the alarm
 * receiver starts the service again.
 */
package com.hg.coreframework;

import android.app.Activity;
import android.content.Intent;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExpansionFileManagerTest
{
	/**
	 * No real key: the licence server's stand-in refuses every one
	 */
	private static final String SAMPLE_KEY = "sample-public-key";

	private Activity game;

	@Before
	public void startGame()
	{
		game = GameHost.startGame().get();
		// The device's shared storage, which holds the OBB folder
		ShadowEnvironment.addExternalDir("storage");
	}

	@Test
	public void downloadStartsWithoutTheExpansionFileAndIsRefusedItsLicence() throws Exception
	{
		assertEquals(DownloaderClientMarshaller.DOWNLOAD_REQUIRED, ExpansionFileManager.startDownloadIfRequired(SAMPLE_KEY));

		Intent started = shadowOf(game).getNextStartedService();
		assertEquals(ObbDownloaderService.class.getName(), started.getComponent().getClassName());

		// Building the service from the started intent and sending it one start command runs its
		// licence check.
		ObbDownloaderService service = Robolectric.buildService(ObbDownloaderService.class, started).create().startCommand(0, 1).get();
		assertEquals(DownloaderService.STATE_FAILED_UNLICENSED, service.getDownloadState());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void nothingStartsWithTheExpansionFileThere() throws Exception
	{
		int versionCode = game.getPackageManager().getPackageInfo(game.getPackageName(), 0).versionCode;
		File obbDir = game.getObbDir();
		assertTrue(obbDir.isDirectory() || obbDir.mkdirs());
		// The file is named main.<versionCode>.<package>.obb; with it present the manager reports
		// NO_DOWNLOAD_REQUIRED.
		File mainFile = new File(obbDir, "main." + versionCode + "." + game.getPackageName() + ".obb");
		assertTrue(mainFile.createNewFile());
		try
		{
			assertEquals(DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED, ExpansionFileManager.startDownloadIfRequired(SAMPLE_KEY));
			assertNull(shadowOf(game).getNextStartedService());
		}
		finally
		{
			// The storage outlives the test
			mainFile.delete();
		}
	}

	@Test
	public void alarmStartsTheServiceAgain()
	{
		// An empty intent is enough: the receiver hands it to startDownloadServiceIfRequired,
		// which starts the service because no expansion file is there.
		new ObbAlarmReceiver().onReceive(game, new Intent());

		Intent started = shadowOf(game).getNextStartedService();
		assertEquals(ObbDownloaderService.class.getName(), started.getComponent().getClassName());
	}
}
