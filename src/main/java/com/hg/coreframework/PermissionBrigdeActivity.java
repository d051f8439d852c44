/*
 * Bridges runtime permission requests. PermissionManager starts this activity with a request id, a
 * request code and a permission array as intent extras. onCreate reads them, and onStart checks
 * them and asks the system for the permissions. onRequestPermissionsResult then forwards a
 * matching result to PermissionManager under the stored request id and finishes. Invalid extras
 * make onStart finish at once without asking.
 */
package com.hg.coreframework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * Bridge activity for permission requests
 *
 */
public final class PermissionBrigdeActivity extends Activity
{

	/**
	 * This is the only request code onStart accepts, and it is also the code given to
	 * requestPermissions so the result can be matched.
	 */
	public static final int RC_REQUEST_PERMISSIONS = 1;

	public static final String INTENT_EXTRA_REQUEST_ID = "request.id";
	public static final String INTENT_EXTRA_REQUEST_CODE = "request.code";
	public static final String INTENT_EXTRA_PERMISSIONS = "request.permissions";

	/**
	 * The -1 and null defaults stand for missing extras, and onStart rejects each of them.
	 */
	private int requestId = -1;
	private int requestCode = -1;
	private String[] permissions = null;
	private boolean permissionsRequested = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(PermissionManager.LOG_TAG,"PermissionBridgeActivty::onCreate()");

        Intent intent = getIntent();
        if (intent != null)
		{
			requestId = intent.getIntExtra(INTENT_EXTRA_REQUEST_ID, -1);
			requestCode = intent.getIntExtra(INTENT_EXTRA_REQUEST_CODE, -1);
			permissions = intent.getStringArrayExtra(INTENT_EXTRA_PERMISSIONS);
		}
    }

	@Override
	protected void onStart()
	{
		super.onStart();

		Log.d(PermissionManager.LOG_TAG,"PermissionBridgeActivty::onStart()");

		if (requestId < 0)
		{
			Log.e(PermissionManager.LOG_TAG, "Invalid request id");
			finish();
		}
		else if (requestCode != RC_REQUEST_PERMISSIONS)
		{
			Log.e(PermissionManager.LOG_TAG, "Invalid request code");
			finish();
		}
		else if (permissions == null)
		{
			Log.e(PermissionManager.LOG_TAG, "Invalid permission argument");
			finish();
		}
		else if (!permissionsRequested)
		{
			// Only the first start requests: a restart while the dialog is up waits for its result.
			permissionsRequested = true;
			// The answer arrives asynchronously in onRequestPermissionsResult with this same
			// request code.
			requestPermissions(permissions, requestCode);
		}
	}

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.d(PermissionManager.LOG_TAG,"PermissionBridgeActivty::onDestroy()");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try
		{
			Log.d(PermissionManager.LOG_TAG, "PermissionBridgeActivty::onRequestPermissionsResult()\n" +
				"    RequestCode: " + requestCode + "\n" +
				"    Will Handle: " + (requestCode == this.requestCode) + "\n"
			);

			// A result for any other code is ignored, but the finally block still finishes the
			// activity.
			if (requestCode != this.requestCode)
				return;

			switch (requestCode)
			{
				case RC_REQUEST_PERMISSIONS: // Handle the request permissions result
					// This passes the stored request id, not the code, so PermissionManager can
					// find its pending entry. An empty permissions array, which the system sends
					// when the dialog is interrupted, makes it mark every unresolved permission as
					// denied.
					PermissionManager.onRequestPermissionsResult(this.requestId, permissions, grantResults);
					break;
			}
        }
        finally
		{
			// Each bridge activity has only a single purpose: to handle the request with the given code.
			// After that request has been handled, this activity gets destroyed
			finish();
        }
    }

}
