/*
 * Plays one session as a Unity game would under Robolectric and prints what it sees. The session
 * covers the locale, a resume callback, a permission request answered through the bridge, sign-in,
 * a cloud save of slot 1 that is read back and deleted, and an expansion download refused by the
 * licence check. Each print first flushes the native calls recorded since the previous flush, so
 * the output keeps the order in which calls and answers happened.
 */
package com.hg.coreframework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: does Unity's part as a game would, under Robolectric, and prints each answer and
 * each call that reaches the game's native side. The default test run leaves it out; run it with
 * mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	/**
	 * Index of the next recorded native call to print; it persists across prints, so each call is
	 * printed once.
	 */
	private int printedCalls = 0;

	@Test
	public void playsTheGamesPart() throws Exception
	{
		// Unity creates the game's activity and sets it as the current one
		ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
		UnityPlayer.currentActivity = game.get();

		// init binds to UnityPlayer.currentActivity, so it must come after that is set.
		Platform.init();
		print("Platform.getSystemLocale", Platform.getSystemLocale());

		Platform.registerOnResumeCallback(new IResumeCallback()
		{
			@Override
			public void handle()
			{
				print("resume callback", "main activity resumed");
			}
		});
		// Pausing and resuming the main activity fires the registered callback.
		game.pause().resume();

		// The player granted the camera earlier
		shadowOf(game.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
		print("PermissionManager.checkPermission(CAMERA)", PermissionManager.checkPermission(Manifest.permission.CAMERA));
		PermissionManager.requestPermissions(1, new IPermissionCallback()
		{
			@Override
			public void handle(int callbackId, String[] permissions, boolean[] grantStates)
			{
				print("permission callback " + callbackId, Arrays.toString(permissions) + " " + Arrays.toString(grantStates));
			}
		}, new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO });
		// RECORD_AUDIO is missing, so the manager starts the bridge with it alone, and the bridge
		// then asks the system.
		Intent permissionBridge = shadowOf(game.get()).getNextStartedActivity();
		PermissionBrigdeActivity bridge = Robolectric.buildActivity(PermissionBrigdeActivity.class, permissionBridge).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
		print("system dialog asks for", Arrays.toString(request.requestedPermissions));
		// The player allows it
		bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });

		// Sign-in comes before the cloud save, since the account state and the saves need a
		// signed-in player.
		PlayGamesManager.signIn(2);
		GameHost.answerSignIn("player@example.com");
		printNativeCalls();
		print("PlayGamesManager.isSignedIn", PlayGamesManager.isSignedIn());

		CloudSaveManager.init(3);
		CloudSaveManager.getAccountStatus();
		print("CloudSaveManager.setSaveData(1)", CloudSaveManager.setSaveData(1, "coins=120".getBytes()));
		print("CloudSaveManager.setMetaData(1)", CloudSaveManager.setMetaData(1, "level 4".getBytes()));
		CloudSaveManager.saveSlot(1);
		// Idling lets each answer reach the native side before the next step.
		GameHost.idle();
		CloudSaveManager.refresh();
		GameHost.idle();
		printNativeCalls();
		print("CloudSaveManager.slotExists(1)", CloudSaveManager.slotExists(1));
		print("CloudSaveManager.getModifiedTime(1)", CloudSaveManager.getModifiedTime(1));
		// The reads answer at once, from what the refresh loaded.
		CloudSaveManager.getSaveData(1);
		CloudSaveManager.getMetaData(1);
		CloudSaveManager.deleteSlot(1);
		GameHost.idle();
		printNativeCalls();

		// Gives the device shared storage, which holds the OBB folder.
		ShadowEnvironment.addExternalDir("storage");
		print("ExpansionFileManager.startDownloadIfRequired", ExpansionFileManager.startDownloadIfRequired("sample-public-key"));
		Intent started = shadowOf(game.get()).getNextStartedService();
		// One start command runs the licence check, which refuses the sample key and fails the
		// download.
		ObbDownloaderService service = Robolectric.buildService(ObbDownloaderService.class, started).create().startCommand(0, 1).get();
		print("ObbDownloaderService", (service.getDownloadState() == DownloaderService.STATE_FAILED_UNLICENSED)
				? "licence refused, nothing downloaded" : "download state " + service.getDownloadState());
	}

	private void print(String what, Object answer)
	{
		printNativeCalls();
		System.out.println(what + ": " + answer);
	}

	private void printNativeCalls()
	{
		List<List<Object>> calls = ShadowCloudSaveManager.nativeCalls;
		for (; printedCalls < calls.size(); printedCalls++)
		{
			StringBuilder line = new StringBuilder("native ");
			for (Object argument : calls.get(printedCalls))
				line.append(argument instanceof byte[] ? "\"" + new String((byte[]) argument) + "\"" : argument).append(' ');
			System.out.println(line);
		}
	}
}
