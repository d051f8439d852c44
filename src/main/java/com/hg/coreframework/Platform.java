package com.hg.coreframework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helper class for global state on Android
 *
 */
public final class Platform
{
	/**
	 * Both fields stay null until init runs, and every other method here depends on them.
	 */
	private static Activity mainActivity;
	private static List<IResumeCallback> onResumeCallbacks;

	private Platform() { }

	/**
	 * Init the platform with the current unity activity
	 */
	public static void init()
	{
		mainActivity = UnityPlayer.currentActivity;
		onResumeCallbacks = new ArrayList<>();

		getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
		{
			@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
			@Override public void onActivityStarted(Activity activity) { }
			@Override public void onActivityPaused(Activity activity) { }
			@Override public void onActivityStopped(Activity activity) { }
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
			@Override public void onActivityDestroyed(Activity activity) { }

			@Override
			public void onActivityResumed(Activity activity)
			{
				// Resumes of other activities, such as the bridge activities, do not fire the
				// callbacks.
				if (activity != Platform.getMainActivity()) return;
				// This iterates the live list, so a callback must not register or unregister from
				// inside handle.
				for (IResumeCallback callback : onResumeCallbacks)
					callback.handle();
			}
		});
	}

	/**
	 * Get the unity main activity
	 *
	 * @return main activity
	 */
	@NonNull
	public static Activity getMainActivity()
	{
		return mainActivity;
	}

	/**
	 * Encapsulates the getApplication() method
	 *
	 * @return Application
	 */
	@NonNull
	public static Application getApplication()
	{
		return mainActivity.getApplication();
	}

	/**
	 * Register a callback that gets invoked when the main activity gets resumed
	 *
	 * @param callback		Callback to register
	 */
	public static void registerOnResumeCallback(@NonNull IResumeCallback callback) {
		onResumeCallbacks.add(callback);
	}

	/**
	 * Unregister a callback from the resume callbacks
	 *
	 * @param callback		Callback to unregister
	 */
	public static void unregisterOnResumeCallback(@NonNull IResumeCallback callback) {
		onResumeCallbacks.remove(callback);
	}

	/**
	 * Evaluates the system locale
	 *
	 * @return system locale
	 */
	@NonNull
	public static String getSystemLocale()
	{
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();

		// Java's Locale reports the legacy ISO 639 codes for Indonesian, Yiddish and Hebrew; these
		// lines map them to the current codes.
		if ("in".equals(language))
			language = "id";
		else if ("ji".equals(language))
			language = "yi";
		else if ("iw".equals(language))
			language = "he";

		// For example, Hebrew in Israel yields "he_IL", and an empty country yields "he_".
		return language + "_" + locale.getCountry();
	}

}
