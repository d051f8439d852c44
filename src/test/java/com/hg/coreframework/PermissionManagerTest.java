/*
 * Tests PermissionManager and PermissionBrigdeActivity under Robolectric, where the camera
 * permission is granted and audio recording is not. A request whose permissions are all granted
 * calls back at once without starting anything. Otherwise only the missing permissions travel in
 * an intent to the bridge, which asks the system once, even across a pause and resume, then adds
 * the already granted permissions to the answer for the callback and finishes. A repeated callback
 * id is refused while its request is pending, and a bridge with missing or wrong extras finishes
 * without asking.
 */
package com.hg.coreframework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest
{
	private static final String GRANTED = Manifest.permission.CAMERA;
	private static final String NOT_GRANTED = Manifest.permission.RECORD_AUDIO;

	private Activity game;

	/**
	 * What the last callback reported: the callback id under "id", then each permission's state
	 */
	private final Map<String, Object> answer = new HashMap<>();

	/**
	 * Replaces the map's contents with each answer, so a test reads the last callback by "id" and
	 * by permission name.
	 */
	private final IPermissionCallback callback = new IPermissionCallback()
	{
		@Override
		public void handle(int callbackId, String[] permissions, boolean[] grantStates)
		{
			answer.clear();
			answer.put("id", callbackId);
			for (int i = 0; i < permissions.length; ++i)
				answer.put(permissions[i], grantStates[i]);
		}
	};

	@Before
	public void startGame()
	{
		game = GameHost.startGame().get();
		// Granted before each test, so that RECORD_AUDIO is the only one missing.
		shadowOf(game.getApplication()).grantPermissions(GRANTED);
	}

	@Test
	public void checkPermissionReportsGrantState()
	{
		assertTrue(PermissionManager.checkPermission(GRANTED));
		assertFalse(PermissionManager.checkPermission(NOT_GRANTED));
	}

	@Test
	public void requestOfGrantedPermissionsCallsBackAtOnce()
	{
		PermissionManager.requestPermissions(5, callback, new String[] { GRANTED });

		assertEquals(5, answer.get("id"));
		assertEquals(true, answer.get(GRANTED));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void requestOfMissingPermissionsGoesThroughTheBridge()
	{
		PermissionManager.requestPermissions(7, callback, new String[] { GRANTED, NOT_GRANTED });
		// Nothing is called back yet, because the answer waits on the bridge.
		assertTrue(answer.isEmpty());

		Intent bridgeIntent = shadowOf(game).getNextStartedActivity();
		assertEquals(PermissionBrigdeActivity.class.getName(), bridgeIntent.getComponent().getClassName());
		// Only the missing permission goes to the bridge; the granted one reappears in the
		// callback's answer.
		assertArrayEquals(new String[] { NOT_GRANTED }, bridgeIntent.getStringArrayExtra(PermissionBrigdeActivity.INTENT_EXTRA_PERMISSIONS));

		ActivityController<PermissionBrigdeActivity> bridgeController = Robolectric.buildActivity(PermissionBrigdeActivity.class, bridgeIntent).setup();
		PermissionBrigdeActivity bridge = bridgeController.get();
		ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
		assertEquals(PermissionBrigdeActivity.RC_REQUEST_PERMISSIONS, request.requestCode);
		assertArrayEquals(new String[] { NOT_GRANTED }, request.requestedPermissions);

		// The player leaves and comes back while the dialog is up: the first request stays the one asked
		bridgeController.pause().stop().restart().start().resume();
		assertSame(request, shadowOf(bridge).getLastRequestedPermission());

		// The system dialog's answer
		bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_DENIED });

		// The callback gets both permissions under the original id 7: the granted one as true and
		// the denied one as false.
		assertEquals(7, answer.get("id"));
		assertEquals(true, answer.get(GRANTED));
		assertEquals(false, answer.get(NOT_GRANTED));
		assertTrue(bridge.isFinishing());
	}

	@Test
	public void requestWithTheIdOfOneInProgressIsRefused()
	{
		PermissionManager.requestPermissions(40, callback, new String[] { NOT_GRANTED });
		Intent pending = shadowOf(game).getNextStartedActivity();
		// -1 stands for an absent extra.
		int pendingRequestId = pending.getIntExtra(PermissionBrigdeActivity.INTENT_EXTRA_REQUEST_ID, -1);

		PermissionManager.requestPermissions(40, callback, new String[] { NOT_GRANTED });
		// A second request with callback id 40, made while the first is still pending, starts no
		// bridge.
		assertNull(shadowOf(game).getNextStartedActivity());

		// Callback ids and request ids are apart: a callback id equal to a pending request's id is no repeat
		PermissionManager.requestPermissions(pendingRequestId, callback, new String[] { NOT_GRANTED });
		assertNotNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void bridgeWithAMissingOrWrongExtraFinishesWithoutRequesting()
	{
		// Three bad intents: one without a request id (bridgeIntent leaves the extra out for -1),
		// one whose request code is not RC_REQUEST_PERMISSIONS, and one with a null permission
		// list.
		Intent[] intents = {
			bridgeIntent(-1, PermissionBrigdeActivity.RC_REQUEST_PERMISSIONS, new String[] { NOT_GRANTED }),
			bridgeIntent(0, 2, new String[] { NOT_GRANTED }),
			bridgeIntent(0, PermissionBrigdeActivity.RC_REQUEST_PERMISSIONS, null),
		};
		for (Intent intent : intents)
		{
			PermissionBrigdeActivity bridge = Robolectric.buildActivity(PermissionBrigdeActivity.class, intent).setup().get();

			assertTrue(bridge.isFinishing());
			assertNull(shadowOf(bridge).getLastRequestedPermission());
		}
	}

	/**
	 * A negative requestId leaves the request id extra out, so the test can build a bridge intent
	 * that lacks it.
	 */
	private Intent bridgeIntent(int requestId, int requestCode, String[] permissions)
	{
		Intent intent = new Intent(game, PermissionBrigdeActivity.class);
		if (requestId >= 0)
			intent.putExtra(PermissionBrigdeActivity.INTENT_EXTRA_REQUEST_ID, requestId);
		intent.putExtra(PermissionBrigdeActivity.INTENT_EXTRA_REQUEST_CODE, requestCode);
		intent.putExtra(PermissionBrigdeActivity.INTENT_EXTRA_PERMISSIONS, permissions);
		return intent;
	}
}
