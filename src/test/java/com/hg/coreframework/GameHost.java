package com.hg.coreframework;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the part of the game's host, Unity and the system, that the tests and the example need.
 */
final class GameHost
{
	private GameHost() { }

	/**
	 * Creates and resumes the game's activity, sets it as Unity's current activity and inits the
	 * plug-in, as Unity does on start.
	 */
	static ActivityController<Activity> startGame()
	{
		ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
		UnityPlayer.currentActivity = game.get();
		Platform.init();
		return game;
	}

	/**
	 * Starts the bridge that the main activity asked for and answers the account chooser it opens.
	 *
	 * @param accountName   The chosen account, or null when the player cancels the chooser
	 */
	static PlayGamesBridgeActivity answerSignIn(String accountName)
	{
		Intent bridgeIntent = shadowOf(Platform.getMainActivity()).getNextStartedActivity();
		PlayGamesBridgeActivity bridge = Robolectric.buildActivity(PlayGamesBridgeActivity.class, bridgeIntent).setup().get();

		ShadowActivity.IntentForResult chooser = shadowOf(bridge).getNextStartedActivityForResult();
		Intent answer = new Intent();
		if (accountName != null)
			answer.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
		shadowOf(bridge).receiveResult(chooser.intent,
				(accountName != null) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
		return bridge;
	}

	/**
	 * Runs what waits on the main looper, such as the listeners of Play services' tasks.
	 */
	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * @return the last call that the game's native side received
	 */
	static List<Object> lastNativeCall()
	{
		List<List<Object>> calls = ShadowCloudSaveManager.nativeCalls;
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}
}
