package com.hg.coreframework;

/**
 * Callback the game hands in to hear the result of a permission request
 *
 * @see PermissionManager#requestPermissions(int, IPermissionCallback, String[])
 */
public interface IPermissionCallback
{
	/**
	 * @param callbackId    Id the request was made with
	 * @param permissions   Resolved permissions
	 * @param grantStates   Whether the permission at the same index has been granted
	 */
	void handle(int callbackId, String[] permissions, boolean[] grantStates);
}
