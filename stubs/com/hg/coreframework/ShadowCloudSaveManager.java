/*
 * Each fire method stands in for a native one and, instead of passing its result on, appends a
 * record to nativeCalls, which ShadowPlayGamesManager feeds as well.
 */
package com.hg.coreframework;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the game's native side, which receives CloudSaveManager's callbacks through JNI and
 * can't be had here: a Robolectric shadow that records each call, its name first and then its
 * arguments, in the order they come.
 */
@Implements(value = CloudSaveManager.class, isInAndroidSdk = false)
public class ShadowCloudSaveManager
{
	/**
	 * The list is static and is never emptied here.
	 */
	public static final List<List<Object>> nativeCalls = new ArrayList<>();

	static void record(Object... call)
	{
		nativeCalls.add(Arrays.asList(call));
	}

	@Implementation
	protected static void fireOnInitFinished(int resultCode, int nativeCode, String nativeDomain)
	{
		record("fireOnInitFinished", resultCode, nativeCode, nativeDomain);
	}

	@Implementation
	protected static void fireOnAccountStatusRecieved(int resultCode, int nativeCode, String nativeDomain, int accountStatus)
	{
		record("fireOnAccountStatusRecieved", resultCode, nativeCode, nativeDomain, accountStatus);
	}

	@Implementation
	protected static void fireOnRefreshFinished(int resultCode, int nativeCode, String nativeDomain)
	{
		record("fireOnRefreshFinished", resultCode, nativeCode, nativeDomain);
	}

	@Implementation
	protected static void fireOnSlotSaved(int resultCode, int nativeCode, String nativeDomain, int slot)
	{
		record("fireOnSlotSaved", resultCode, nativeCode, nativeDomain, slot);
	}

	@Implementation
	protected static void fireOnSlotDeleted(int resultCode, int nativeCode, String nativeDomain, int slot)
	{
		record("fireOnSlotDeleted", resultCode, nativeCode, nativeDomain, slot);
	}

	@Implementation
	protected static void fireOnSlotMetaDataReceived(int resultCode, int nativeCode, String nativeDomain, int slot, byte[] data)
	{
		record("fireOnSlotMetaDataReceived", resultCode, nativeCode, nativeDomain, slot, data);
	}

	@Implementation
	protected static void fireOnSlotSaveDataReceived(int resultCode, int nativeCode, String nativeDomain, int slot, byte[] data)
	{
		record("fireOnSlotSaveDataReceived", resultCode, nativeCode, nativeDomain, slot, data);
	}
}
