package com.hg.coreframework;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * Helper class for Play Games sign-in on Android
 *
 * @see PlayGamesBridgeActivity
 */
@SuppressWarnings("JniMissingFunction")
public final class PlayGamesManager
{
	public static final String LOG_TAG = "PlayGamesManager";

	public static final int RC_SIGN_IN = 1;

	/**
	 * Stays null until a sign-in succeeds.
	 */
	private static GoogleSignInAccount signInAccount = null;

	private PlayGamesManager() { }

	public static boolean isSignedIn()
	{
		return signInAccount != null;
	}

	@Nullable
	public static GoogleSignInAccount getSignInAccount()
	{
		return signInAccount;
	}

	/**
	 * Signs the player in; the outcome reaches the game through fireOnSignInFinished
	 *
	 * @param callbackId    Id to associate with this request
	 */
	public static void signIn(int callbackId)
	{
		Activity activity = Platform.getMainActivity();

		Intent intent = new Intent(activity, PlayGamesBridgeActivity.class);
		intent.putExtra("callback.id", callbackId);
		intent.putExtra("request.code", RC_SIGN_IN);

		activity.startActivity(intent);
	}

	/**
	 * Called by the bridge activity once it has started
	 */
	static void startActivity(@NonNull Activity bridge, int requestCode, int callbackId)
	{
		if (requestCode != RC_SIGN_IN)
		{
			Log.e(LOG_TAG, "Unknown request code " + requestCode + " for callback " + callbackId);
			bridge.finish();
			return;
		}

		Intent signInIntent = GoogleSignIn.getClient(bridge, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent();
		bridge.startActivityForResult(signInIntent, requestCode);
	}

	/**
	 * Called by the bridge activity with the result of the activity it started
	 */
	static void handleActivityResult(@NonNull Activity bridge, int callbackId, int requestCode, int resultCode, Intent data)
	{
		try
		{
			signInAccount = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
			fireOnSignInFinished(callbackId, CommonStatusCodes.SUCCESS);
		}
		catch (ApiException e)
		{
			Log.e(LOG_TAG, "Sign-in failed with status " + e.getStatusCode(), e);
			fireOnSignInFinished(callbackId, e.getStatusCode());
		}

		// The bridge has served its request
		bridge.finish();
	}

	/**
	 * Implemented in native code through JNI.
	 */
	private static native void fireOnSignInFinished(int callbackId, int statusCode);
}
