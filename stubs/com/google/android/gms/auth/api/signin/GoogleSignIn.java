package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' sign-in, which is not served here. Signing in is choosing a Google
 * account in Android's account chooser; the served GoogleSignInAccount is made from the choice.
 */
public final class GoogleSignIn
{
	static final String ACCOUNT_TYPE = "com.google";

	private GoogleSignIn() { }

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options)
	{
		return new GoogleSignInClient();
	}

	/**
	 * @param data  The result of the chooser that GoogleSignInClient.getSignInIntent opened
	 */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data)
	{
		String name = (data != null) ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
		if (name == null)
			return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));

		return Tasks.forResult(GoogleSignInAccount.fromAccount(new Account(name, ACCOUNT_TYPE)));
	}
}
