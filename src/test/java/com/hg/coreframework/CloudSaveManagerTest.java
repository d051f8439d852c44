/*
 * Drives CloudSaveManager under Robolectric and checks each outcome through the last call recorded
 * for the game's native side. A recorded call lists the callback name, the result, the status code
 * and the message, then any slot, account state or bytes. Only the first setup in the process
 * calls init(3), so every test works on the same initialised manager with three slots. The tests
 * cover a save, read and delete cycle once signed in, a refresh that fails at an unreadable slot,
 * and the refusal of a second init and of slot numbers outside 0 to 2.
 */
package com.hg.coreframework;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.snapshot.SnapshotContents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * CloudSaveManager inits once a process: the first test to run inits it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveManagerTest
{
	/**
	 * Result codes as the recorded calls carry them in their second position.
	 */
	private static final int SUCCESS = 0;
	private static final int UNKNOWN_ERROR = 1;
	private static final int NOT_AUTHENTICATED = 100;
	/**
	 * Account states as fireOnAccountStatusRecieved carries them in its last position.
	 */
	private static final int AVAILABLE = 1;
	private static final int NO_ACCOUNT = 3;

	/**
	 * Static so that it outlives the test instances JUnit creates; a second init would be refused
	 * with AlreadyInitialized, as the last test checks.
	 */
	private static boolean initialised = false;

	@Before
	public void startGameAndInit()
	{
		GameHost.startGame();
		if (!initialised)
		{
			// Three slots, so the valid slot numbers are 0, 1 and 2; 3 and -1 are refused in the
			// last test.
			CloudSaveManager.init(3);
			assertEquals(Arrays.<Object>asList("fireOnInitFinished", SUCCESS, 0, null), GameHost.lastNativeCall());
			initialised = true;
		}
	}

	@Test
	public void savesReadsBackAndDeletesASlotOnceSignedIn()
	{
		// Before sign-in the account state is NO_ACCOUNT, and a refresh fails as NOT_AUTHENTICATED
		// with status SIGN_IN_REQUIRED.
		CloudSaveManager.getAccountStatus();
		assertEquals(Arrays.<Object>asList("fireOnAccountStatusRecieved", SUCCESS, 0, null, NO_ACCOUNT), GameHost.lastNativeCall());

		CloudSaveManager.refresh();
		// The refresh's answer waits on the main looper and is recorded only once idle runs it.
		GameHost.idle();
		List<Object> refreshed = GameHost.lastNativeCall();
		assertEquals("fireOnRefreshFinished", refreshed.get(0));
		assertEquals(NOT_AUTHENTICATED, refreshed.get(1));
		assertEquals(CommonStatusCodes.SIGN_IN_REQUIRED, refreshed.get(2));

		PlayGamesManager.signIn(1);
		// Choosing an account in the bridge's chooser signs the player in, which turns the account
		// state to AVAILABLE.
		GameHost.answerSignIn("player@example.com");
		CloudSaveManager.getAccountStatus();
		assertEquals(Arrays.<Object>asList("fireOnAccountStatusRecieved", SUCCESS, 0, null, AVAILABLE), GameHost.lastNativeCall());

		// The setters stage data and metadata for slot 1, which saveSlot then writes; both return
		// true for an in-range slot.
		assertTrue(CloudSaveManager.setSaveData(1, new byte[] { 1, 2, 3 }));
		assertTrue(CloudSaveManager.setMetaData(1, "level 4".getBytes()));
		CloudSaveManager.saveSlot(1);
		GameHost.idle();
		assertEquals(Arrays.<Object>asList("fireOnSlotSaved", SUCCESS, 0, null, 1), GameHost.lastNativeCall());

		CloudSaveManager.refresh();
		GameHost.idle();
		assertEquals(Arrays.<Object>asList("fireOnRefreshFinished", SUCCESS, 0, null), GameHost.lastNativeCall());
		// The refresh fills the slot list: slot 1 exists with a positive modified time, while slot
		// 0 does not exist and reports 0.
		assertTrue(CloudSaveManager.slotExists(1));
		assertFalse(CloudSaveManager.slotExists(0));
		assertTrue(CloudSaveManager.getModifiedTime(1) > 0);
		assertEquals(0, CloudSaveManager.getModifiedTime(0));
		// Deleting a slot that was never saved fails at once, without idling, with UNKNOWN_ERROR
		// and an empty message.
		CloudSaveManager.deleteSlot(0);
		assertEquals(Arrays.<Object>asList("fireOnSlotDeleted", UNKNOWN_ERROR, 0, "", 0), GameHost.lastNativeCall());

		// Reads answer synchronously from what the refresh loaded, with the bytes at index 5 of
		// the recorded call.
		CloudSaveManager.getSaveData(1);
		assertEquals(SUCCESS, GameHost.lastNativeCall().get(1));
		assertArrayEquals(new byte[] { 1, 2, 3 }, (byte[]) GameHost.lastNativeCall().get(5));
		CloudSaveManager.getMetaData(1);
		assertEquals(SUCCESS, GameHost.lastNativeCall().get(1));
		assertArrayEquals("level 4".getBytes(), (byte[]) GameHost.lastNativeCall().get(5));

		// After the delete and a new refresh the slot is gone, so reading it fails with
		// UNKNOWN_ERROR.
		CloudSaveManager.deleteSlot(1);
		GameHost.idle();
		assertEquals(Arrays.<Object>asList("fireOnSlotDeleted", SUCCESS, 0, null, 1), GameHost.lastNativeCall());
		CloudSaveManager.refresh();
		GameHost.idle();
		assertFalse(CloudSaveManager.slotExists(1));
		CloudSaveManager.getSaveData(1);
		assertEquals(UNKNOWN_ERROR, GameHost.lastNativeCall().get(1));
	}

	/**
	 * The shadow makes every readFully throw, so the refresh meets a slot it cannot read.
	 */
	@Test
	@Config(shadows = UnreadableSnapshotContents.class, instrumentedPackages = "com.google.android.gms.games.snapshot")
	public void refreshEndsWithOneFailureAtASlotThatCannotBeRead()
	{
		PlayGamesManager.signIn(1);
		GameHost.answerSignIn("player@example.com");
		CloudSaveManager.setSaveData(0, new byte[] { 1 });
		CloudSaveManager.setMetaData(0, new byte[] { 2 });
		CloudSaveManager.saveSlot(0);
		GameHost.idle();
		// With the record cleared, all that remains after the refresh is what it reports: exactly
		// one fireOnRefreshFinished carrying the exception's text.
		ShadowCloudSaveManager.nativeCalls.clear();

		CloudSaveManager.refresh();
		GameHost.idle();
		assertEquals(1, ShadowCloudSaveManager.nativeCalls.size());
		assertEquals(Arrays.<Object>asList("fireOnRefreshFinished", UNKNOWN_ERROR, 0, "java.io.IOException: unreadable"), GameHost.lastNativeCall());
	}

	@Implements(SnapshotContents.class)
	public static class UnreadableSnapshotContents
	{
		@Implementation
		protected byte[] readFully() throws IOException
		{
			throw new IOException("unreadable");
		}
	}

	@Test
	public void refusesASecondInitAndSlotsOutOfRange()
	{
		CloudSaveManager.init(3);
		assertEquals(Arrays.<Object>asList("fireOnInitFinished", UNKNOWN_ERROR, 0, "AlreadyInitialized"), GameHost.lastNativeCall());

		// 3 is one past the last of the three slots and -1 lies below the first; both are refused
		// at once with UNKNOWN_ERROR, an empty message and the slot echoed back.
		CloudSaveManager.saveSlot(3);
		assertEquals(Arrays.<Object>asList("fireOnSlotSaved", UNKNOWN_ERROR, 0, "", 3), GameHost.lastNativeCall());
		CloudSaveManager.deleteSlot(-1);
		assertEquals(Arrays.<Object>asList("fireOnSlotDeleted", UNKNOWN_ERROR, 0, "", -1), GameHost.lastNativeCall());
		assertFalse(CloudSaveManager.setSaveData(3, new byte[] { 1 }));
		assertFalse(CloudSaveManager.slotExists(-1));
	}
}
