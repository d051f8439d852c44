/*
 * Hosts a Play Games flow. onCreate reads a callback id and request code from intent extras.
 * onStart hands this activity and both values to PlayGamesManager.startActivity, unless either
 * value is negative. onActivityResult routes a result with the matching code to
 * PlayGamesManager.handleActivityResult. This activity calls finish itself only when its
 * parameters are invalid.
 */
package com.hg.coreframework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * Bridge activity for things related to gpg
 *
 */
public final class PlayGamesBridgeActivity extends Activity
{

	/**
	 * Both default to -1, so a missing extra fails the check in onStart.
	 */
	private int callbackIdentifier = -1;
	private int requestCode = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d("PlayGamesManager","PlayGamesBridgeActivity::onCreate");

        Intent intent = getIntent();
        if (intent != null)
		{
			callbackIdentifier = intent.getIntExtra("callback.id", -1);
			requestCode = intent.getIntExtra("request.code", -1);
		}
    }

	@Override
	protected void onStart()
	{
		super.onStart();

		Log.d("PlayGamesManager","PlayGamesBridgeActivity::onStart");

		if (requestCode < 0 || callbackIdentifier < 0)
		{
			Log.e("PlayGamesManager", "PlayGamesBridgeActivity::onStart: Invalid parameters\n" +
					"    Request Code: " + requestCode + "\n" +
					"    Callback Id:  " + callbackIdentifier + "\n"
			);

			finish();
		}
		else
		{
			// Nothing guards this call, so it runs again on every start of the activity, not only
			// the first.
			PlayGamesManager.startActivity(this, requestCode, callbackIdentifier);
		}
	}

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.d("PlayGamesManager","PlayGamesBridgeActivity::onDestroy");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

		Log.d("PlayGamesManager","PlayGamesBridgeActivity::onActivityResult\n" +
				"    Request Code: " + requestCode + "\n" +
				"    Result Code:  " + resultCode + "\n"
		);

        // A result with any other request code is dropped and leaves the activity open.
        if (requestCode != this.requestCode)
        {
            return;
        }

        // The activity itself is passed along with the stored callback id.
        PlayGamesManager.handleActivityResult(this, callbackIdentifier, requestCode, resultCode, data);
    }

}
