/*
 * Checks Platform's binding to Unity's current activity, its resume callbacks and its locale
 * string. A registered callback fires only when the main activity resumes, not when another
 * activity does, and stops firing once it is unregistered. getSystemLocale maps the legacy codes
 * in, ji and iw to id, yi and he, then joins language and country with an underscore.
 */
package com.hg.coreframework;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest
{
	@Test
	public void initBindsToUnitysActivity()
	{
		Activity game = GameHost.startGame().get();

		assertSame(game, Platform.getMainActivity());
		assertSame(game.getApplication(), Platform.getApplication());
	}

	@Test
	public void resumeCallbackFiresForTheMainActivityWhileRegistered()
	{
		ActivityController<Activity> game = GameHost.startGame();
		final int[] resumes = { 0 };
		IResumeCallback callback = new IResumeCallback()
		{
			@Override
			public void handle()
			{
				resumes[0]++;
			}
		};
		Platform.registerOnResumeCallback(callback);

		game.pause().resume();
		assertEquals(1, resumes[0]);

		// Another activity, such as a bridge, resuming
		Robolectric.buildActivity(Activity.class).setup();
		assertEquals(1, resumes[0]);

		Platform.unregisterOnResumeCallback(callback);
		game.pause().resume();
		assertEquals(1, resumes[0]);
	}

	/**
	 * Android's Locale reports the legacy codes in, ji and iw; the JVM does so with
	 * java.locale.useOldISOCodes, which the build sets.
	 */
	@Test
	public void systemLocaleMapsLegacyLanguageCodes()
	{
		String[][] cases = {
			{ "en", "US", "en_US" },
			{ "in", "ID", "id_ID" },
			{ "ji", "", "yi_" },
			{ "iw", "IL", "he_IL" },
		};
		for (String[] c : cases)
		{
			// When the country is empty, the result keeps a trailing underscore, as in yi_.
			Locale.setDefault(new Locale(c[0], c[1]));
			assertEquals(c[2], Platform.getSystemLocale());
		}
	}
}
