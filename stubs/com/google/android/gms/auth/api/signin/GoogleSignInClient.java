package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

/**
 * Stand-in for Play services' sign-in client: see GoogleSignIn.
 */
public final class GoogleSignInClient
{
	GoogleSignInClient() { }

	public Intent getSignInIntent()
	{
		return AccountManager.newChooseAccountIntent(null, null, new String[] { GoogleSignIn.ACCOUNT_TYPE },
				null, null, null, null);
	}
}
