package com.hg.coreframework;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper class for handling runtime permissions on Android
 *
 */
public final class PermissionManager
{
	public static final String LOG_TAG = "PermissionManager";

	/**
	 * Holds resolve state for a request
	 */
	private static final class RequestPermissionData
	{
		public final int callbackId;
		public final HashMap<String, Boolean> resolvedPermissions = new HashMap<>();
		public final ArrayList<String> unresolvedPermissions = new ArrayList<>();
		public final IPermissionCallback callback;

		public RequestPermissionData(int callbackId, IPermissionCallback callback)
		{
			this.callbackId = callbackId;
			this.callback = callback;
		}
	}

	/**
	 * Pending requests are keyed by requestId, not by callbackId, and an entry is removed once its
	 * result is handled.
	 */
	private static final HashMap<Integer, RequestPermissionData> pendingRequests = new HashMap<>();

	/**
	 * This increments once per request, so ids stay unique within the process. The static state is
	 * not synchronized, so calls should come from one thread.
	 */
	private static int nextRequestId = 0;

	private PermissionManager() { }

	/**
	 * Checks for a given permission and reports grant state
	 *
	 * @param permission    Permission to check
	 * @return whether the permission has been granted
	 */
	public static boolean checkPermission(@NonNull String permission)
	{
		Activity activity = Platform.getMainActivity();

		// Activity.checkSelfPermission needs API 23.
		int result = activity.checkSelfPermission(permission);
		boolean granted = (result == PackageManager.PERMISSION_GRANTED);

		Log.d(LOG_TAG, "Checking permission '" + permission + "'\n" +
			"    Result: " + result + "\n" +
			"    Granted: " + granted + "\n"
		);

		return granted;
	}

	/**
	 * Request one or multiple permission in a single pass
	 *
	 * @param callbackId    Id to associate with this request
	 * @param callback      Permission callback message that will be invoked
	 * @param requiredPermissions Permissions to request
	 *
	 * @see #checkPermission(String)
	 * @see PermissionBrigdeActivity
	 */
	public static void requestPermissions(int  callbackId , @NonNull IPermissionCallback callback, @NonNull String[] requiredPermissions)
	{
		for (RequestPermissionData pending : pendingRequests.values())
		{
			if (pending.callbackId == callbackId)
			{
				Log.e(LOG_TAG, "Request with callbackId " + callbackId + " already in progress!");
				return;
			}
		}

		// Create request data and filter already resolved permissions
		RequestPermissionData data = new RequestPermissionData(callbackId, callback);
		for (String permission : requiredPermissions)
		{
			// Check if permission has already been granted
			if (checkPermission(permission))
			{
				data.resolvedPermissions.put(permission, true);
			}
			else
			{
				data.unresolvedPermissions.add(permission);
			}
		}

		// Enter the request data to the pending requests and get a unique id
		int requestId = nextRequestId++;
		// The entry must be registered before the callback below, because that callback looks the
		// id up and removes it.
		pendingRequests.put(requestId, data);

		// Check if there are any unresolved permissions that actually require a request callback
		if (data.unresolvedPermissions.size() == 0)
		{
			// When every permission is already granted, the empty arrays take the same path as a
			// cancelled request. Nothing is unresolved, so the callback reports only the granted
			// ones.
			onRequestPermissionsResult(requestId, new String[0], new int[0]); // Trigger callback for resolved permissions
		}
		else
		{
			// Start the bridge activity, which handles requesting permissions
			String[] permissions = new String[data.unresolvedPermissions.size()];
			permissions = data.unresolvedPermissions.toArray(permissions);

			Intent requestIntent = new Intent(Platform.getMainActivity(), PermissionBrigdeActivity.class);
			requestIntent.putExtra(PermissionBrigdeActivity.INTENT_EXTRA_REQUEST_ID, requestId);
			requestIntent.putExtra(PermissionBrigdeActivity.INTENT_EXTRA_REQUEST_CODE, PermissionBrigdeActivity.RC_REQUEST_PERMISSIONS);
			requestIntent.putExtra(PermissionBrigdeActivity.INTENT_EXTRA_PERMISSIONS, permissions);

			Platform.getMainActivity().startActivity(requestIntent);
		}
	}

	/**
	 * Callback that will be activated by the respective request activity
	 *
	 * @param requestId     Id of the previous request
	 * @param permissions   Permissions that were requested
	 * @param grantResults  Whether a permission was granted
	 */
	public static void onRequestPermissionsResult(int requestId, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		if (!pendingRequests.containsKey(requestId))
		{
			Log.e(LOG_TAG, "No request found with id " + requestId);
			return;
		}

		// Process callback parameters
		RequestPermissionData data = pendingRequests.remove(requestId);

		// Android delivers an empty result when the request dialog is interrupted, so every
		// still-unresolved permission is reported as denied.
		if (permissions.length == 0)
		{
			// If we got a callback with no permissions, all unresolved permissions should be declared as not granted
			for (String permission : data.unresolvedPermissions)
				data.resolvedPermissions.put(permission, false);
		}
		else
		{
			// Resolve actually granted permissions
			for (int i = 0; i < permissions.length; ++i)
			{
				String permission = permissions[i];
				// grantResults must be at least as long as permissions.
				int grantResult = grantResults[i];

				// Permissions that were not requested are logged and skipped. Requested
				// permissions missing from a non-empty result are left out of the callback
				// entirely.
				if (!data.unresolvedPermissions.contains(permission))
				{
					Log.w(LOG_TAG, "Trying to resolve permission " + permission + " but it was not requested!");
				}
				else
				{
					boolean granted = (grantResult == PackageManager.PERMISSION_GRANTED);
					data.resolvedPermissions.put(permission, granted);
				}
			}
		}

		// Get final permissions data and invoke callback
		String[] resolvedPermissions = new String[data.resolvedPermissions.size()];
		// The order comes from the HashMap keys, so the callback arrays do not follow the request
		// order. Index i of both arrays belongs together.
		resolvedPermissions = data.resolvedPermissions.keySet().toArray(resolvedPermissions);
		boolean[] grantStates = new boolean[resolvedPermissions.length];
		for (int i = 0; i < resolvedPermissions.length; ++i)
		{
			String permission = resolvedPermissions[i];
			// Unboxing cannot hit null, since only true or false are ever stored.
			grantStates[i] = data.resolvedPermissions.get(permission);
		}

		// The entry is already removed at this point, so a repeated result for this id is logged
		// and ignored.
		data.callback.handle(data.callbackId, resolvedPermissions, grantStates);
	}
}
