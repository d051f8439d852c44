package com.hg.coreframework;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side of PlayGamesManager: a Robolectric shadow that records each
 * call with ShadowCloudSaveManager's, in the order they come.
 */
@Implements(value = PlayGamesManager.class, isInAndroidSdk = false)
public class ShadowPlayGamesManager
{
	@Implementation
	protected static void fireOnSignInFinished(int callbackId, int statusCode)
	{
		ShadowCloudSaveManager.record("fireOnSignInFinished", callbackId, statusCode);
	}
}
