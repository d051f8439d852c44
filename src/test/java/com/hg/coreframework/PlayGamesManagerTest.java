/*
 * Tests sign-in through PlayGamesBridgeActivity and reads each result from the last recorded
 * native call. A cancelled chooser reports CANCELED and leaves the player signed out, while a
 * chosen account reports SUCCESS and keeps the account; each answered bridge finishes. A bridge
 * without a callback id finishes without opening the chooser, and a result with another request
 * code is ignored.
 */
package com.hg.coreframework;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesManagerTest
{
	@Test
	public void signInThroughTheBridgeAfterACancelledChooser()
	{
		GameHost.startGame();

		PlayGamesManager.signIn(4);
		// null cancels the chooser, so the result carries no account name.
		PlayGamesBridgeActivity bridge = GameHost.answerSignIn(null);

		assertEquals(Arrays.<Object>asList("fireOnSignInFinished", 4, CommonStatusCodes.CANCELED), GameHost.lastNativeCall());
		assertFalse(PlayGamesManager.isSignedIn());
		assertNull(PlayGamesManager.getSignInAccount());
		assertTrue(bridge.isFinishing());

		PlayGamesManager.signIn(5);
		bridge = GameHost.answerSignIn("player@example.com");

		assertEquals(Arrays.<Object>asList("fireOnSignInFinished", 5, CommonStatusCodes.SUCCESS), GameHost.lastNativeCall());
		assertTrue(PlayGamesManager.isSignedIn());
		assertEquals("player@example.com", PlayGamesManager.getSignInAccount().getEmail());
		assertTrue(bridge.isFinishing());
	}

	@Test
	public void bridgeIgnoresBadExtrasAndTheResultOfAnotherRequest()
	{
		GameHost.startGame();
		// The record's size before the bad bridges; it must not grow, since neither of them
		// reports to the native side.
		int calls = ShadowCloudSaveManager.nativeCalls.size();

		Intent withoutCallbackId = new Intent(Platform.getMainActivity(), PlayGamesBridgeActivity.class)
				.putExtra("request.code", PlayGamesManager.RC_SIGN_IN);
		PlayGamesBridgeActivity bridge = Robolectric.buildActivity(PlayGamesBridgeActivity.class, withoutCallbackId).setup().get();
		assertTrue(bridge.isFinishing());
		assertNull(shadowOf(bridge).getNextStartedActivityForResult());

		PlayGamesManager.signIn(6);
		Intent bridgeIntent = shadowOf(Platform.getMainActivity()).getNextStartedActivity();
		bridge = Robolectric.buildActivity(PlayGamesBridgeActivity.class, bridgeIntent).setup().get();
		// RC_SIGN_IN + 1 is a request code the bridge never started, so it records no call and the
		// bridge stays open.
		bridge.onActivityResult(PlayGamesManager.RC_SIGN_IN + 1, Activity.RESULT_OK, null);

		assertEquals(calls, ShadowCloudSaveManager.nativeCalls.size());
		assertFalse(bridge.isFinishing());
	}
}
