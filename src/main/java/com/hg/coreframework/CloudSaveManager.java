/*
 * Keeps a fixed number of cloud save slots, each stored as a Play Games snapshot titled "slot"
 * plus its index, and mirrors them in three parallel static arrays: snapshot metadata, metadata
 * bytes and save bytes. init sizes the arrays once. refresh reloads every snapshot, matches titles
 * to slots and decodes their descriptions, then opens the present slots one at a time to read
 * their bytes. saveSlot uploads the bytes held in memory, and deleteSlot removes a snapshot.
 * Outcomes go out through native callbacks as a code triple rather than as return values, and init
 * must run first because every slot check compares against numSlots, which is 0 until then.
 */
package com.hg.coreframework;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * All members are static, so the whole process shares one set of slot arrays and one slot count.
 */
@SuppressWarnings("unused, JniMissingFunction")
public final class CloudSaveManager {

	// Types

	private enum ResultCode {
		/**
		 * The native callbacks receive getValue(), not the ordinal, so renumbering a constant
		 * changes what the receiving side sees; values are grouped by hundreds per category.
		 */
		SUCCESS(0),
		UNKNOWN_ERROR(1),
		CANCELLED(2),

		// Authentication related errors
		NOT_AUTHENTICATED(100),
		ACCOUNT_RESTRICTED(101),
		PERMISSION_FAILURE(102),

		// Upload-related errors
		CONFLICT(200),
		QUOTA_EXCEEDED(201),

		// Connectivity-related errors
		NETWORK_FAILURE(300),
		NETWORK_UNAVAILABLE(301),
		SERVER_ERROR(302),

		// Generic service errors
		SERVICE_UNAVAILABLE(303);

		private int value;

		ResultCode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	@SuppressWarnings("all")
	private enum AccountStatus {
		COULD_NOT_DETERMINE(0), AVAILABLE(1), RESTRICTED(2), NO_ACCOUNT(3);

		private int value;

		AccountStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Immutable outcome triple that the fire helpers flatten into primitives; the no-argument
	 * constructor means success, with code 0 and a null domain.
	 */
	private static final class Result {

		@NonNull
		private final ResultCode resultCode;

		private final int nativeCode;

		@SuppressWarnings("all")
		private final String nativeDomain;

		public Result(@NonNull ResultCode resultCode, int nativeCode, String nativeDomain) {
			this.resultCode = resultCode;
			this.nativeCode = nativeCode;
			this.nativeDomain = nativeDomain;
		}

		public Result() {
			this(ResultCode.SUCCESS, 0, null);
		}

		@NonNull
		public ResultCode getResultCode() {
			return resultCode;
		}

		public int getNativeCode() {
			return nativeCode;
		}

		@SuppressWarnings("all")
		public String getNativeDomain() {
			return nativeDomain;
		}
	}

	// Variables

	private static final String LOG_TAG = "CloudSaveManager";

	/**
	 * Frozen metadata per slot; null means the slot is absent as far as the last refresh, save or
	 * delete knows, and slotExists reads only this.
	 */
	private static SnapshotMetadata[] snapshots = null;

	/**
	 * Metadata or description string
	 */
	private static byte[][] metaData = null;

	/**
	 * State data
	 */
	private static byte[][] saveData = null;

	/**
	 * Zero means uninitialized; init also checks the arrays, so an init with 0 slots still blocks
	 * any later init.
	 */
	private static int numSlots = 0;

	// Helper functions

	@NonNull
	private static SnapshotsClient getSnapshotsClient() {
		// Built on each call from the current main activity and signed-in account, so a later
		// sign-in change is picked up by the next operation.
		Activity activity = Platform.getMainActivity();
		final GoogleSignInAccount account = PlayGamesManager.getSignInAccount();

		return Games.getSnapshotsClient(activity, account);
	}

	@NonNull
	private static Result getResult(@NonNull Throwable error) {
		if (error instanceof ExecutionException) {
			return getResult(error.getCause());
		}

		ResultCode result = ResultCode.UNKNOWN_ERROR;
		int nativeCode = 0;
		// The domain string describes the cause when there is one, otherwise the error itself.
		String nativeDomain = (error.getCause() != null) ? error.getCause().toString() : error.toString();

		if (error instanceof ApiException) {
			nativeCode = ((ApiException) error).getStatusCode();

			switch (nativeCode) {
				case CommonStatusCodes.SIGN_IN_REQUIRED:
				case CommonStatusCodes.INVALID_ACCOUNT: {
					result = ResultCode.NOT_AUTHENTICATED;
					break;
				}

				// A resolution-required status is reported to callers as a save conflict.
				case CommonStatusCodes.RESOLUTION_REQUIRED: {
					result = ResultCode.CONFLICT;
					break;
				}

				case CommonStatusCodes.NETWORK_ERROR: {
					result = ResultCode.NETWORK_FAILURE;
					break;
				}

				case CommonStatusCodes.API_NOT_CONNECTED: {
					result = ResultCode.SERVICE_UNAVAILABLE;
					break;
				}

				case CommonStatusCodes.CANCELED: {
					result = ResultCode.CANCELLED;
					break;
				}
			}
		}

		return new Result(result, nativeCode, nativeDomain);
	}

	// Initialization

	public static void init(int numSlots) {
		// A second call reports UNKNOWN_ERROR with domain "AlreadyInitialized" and leaves the
		// existing arrays and slot count untouched.
		if (metaData != null || saveData != null || CloudSaveManager.numSlots != 0) {
			Log.e(LOG_TAG, "CloudSaveManager::init already initialized");
			fireOnInitFinished(new Result(ResultCode.UNKNOWN_ERROR, 0, "AlreadyInitialized"));
			return;
		}

		CloudSaveManager.numSlots = numSlots;

		// Entries start null and stay so until refresh, saveSlot or a setter fills them.
		snapshots = new SnapshotMetadata[numSlots];
		metaData = new byte[numSlots][];
		saveData = new byte[numSlots][];

		fireOnInitFinished(new Result());
	}

	public static void getAccountStatus() {
		// Fires synchronously with a success result and picks only between AVAILABLE and
		// NO_ACCOUNT, based on the current sign-in state.
		fireOnAccountStatusReceived(new Result(),
				PlayGamesManager.isSignedIn() ? AccountStatus.AVAILABLE : AccountStatus.NO_ACCOUNT);
	}

	// Cloud save functions

	public static void refresh() {
		Log.d(LOG_TAG, "Refresh...");

		// Slots are cleared before loading, so nothing from an earlier refresh survives a failure.
		// Byte entries become empty arrays rather than null.
		for (int i = 0; i < numSlots; i++) {
			snapshots[i] = null;
			metaData[i] = new byte[0];
			saveData[i] = new byte[0];
		}

		final SnapshotsClient client = getSnapshotsClient();
		// Passing true forces a reload from the server rather than using locally cached metadata.
		Task<AnnotatedData<SnapshotMetadataBuffer>> loadSnapshots = client.load(true);
		loadSnapshots.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				Log.e(LOG_TAG, "Refresh failed!", e);
				fireOnRefreshFinished(getResult(e));
			}
		});
		loadSnapshots.addOnSuccessListener(new OnSuccessListener<AnnotatedData<SnapshotMetadataBuffer>>() {
			@Override
			public void onSuccess(AnnotatedData<SnapshotMetadataBuffer> result) {
				// Stale results still hold a buffer, so it is released before reporting
				// NETWORK_FAILURE with code 666. The slots remain cleared.
				if (result.isStale()) {
					Log.w(LOG_TAG, "Refresh data is stale!");
					result.get().release();

					fireOnRefreshFinished(new Result(ResultCode.NETWORK_FAILURE, 666, "StaleAnnotatedData"));
					return;
				}

				Log.d(LOG_TAG, "Refresh successful! Found " + result.get().getCount() + " Snapshots");

				int count = result.get().getCount();
				// Each snapshot title is compared with "slot0" to "slot" + (numSlots-1), and
				// titles outside that range are ignored. If two snapshots share a title, the later
				// one in the buffer wins. freeze() copies the entry out of the buffer, which is
				// released just after.
				for (int i = 0; i < count; i++) {
					SnapshotMetadata snapshotMetadata = result.get().get(i);
					for (int j = 0; j < numSlots; j++) {
						String slotName = "slot" + j;
						if (snapshotMetadata.getTitle().equals(slotName)) {
							snapshots[j] = snapshotMetadata.freeze();
							break;
						}
					}
				}
				result.get().release();

				for (int i = 0; i < numSlots; i++) {
					SnapshotMetadata snapshot = snapshots[i];

					if (snapshot != null) {
						// Descriptions hold the Base64 text written by saveSlot; decoding restores
						// the metadata bytes.
						metaData[i] = Base64.decode(snapshot.getDescription(), Base64.DEFAULT);
					}
				}

				// Starts the sequential open/read/close chain; onRefreshFinished success fires
				// only after it passes the last slot.
				refreshOpen(0);
			}
		});
	}

	/**
	 * Walks slots in order, skipping absent ones at once. For example, with 3 slots and only slot
	 * 1 present: skip 0, open, read and close 1, skip 2, then reach 3 and report success. Any
	 * failure reports once and stops the chain, leaving later slots with empty save data.
	 */
	private static void refreshOpen(final int slot) {
		if (slot > numSlots - 1) {
			refreshCallHandler();
			return;
		}

		SnapshotMetadata snapshot = snapshots[slot];
		if (snapshot == null) {
			refreshOpen(slot + 1);
			return;
		}

		final SnapshotsClient client = getSnapshotsClient();
		Task<SnapshotsClient.DataOrConflict<Snapshot>> openSnapshot = client.open(
				snapshot, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED);

		openSnapshot.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				Log.e(LOG_TAG, "Failed to open slot " + slot, e);
				fireOnRefreshFinished(getResult(e));
			}
		});

		openSnapshot.addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
			@Override
			public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
				if (result.isConflict()) {
					// A conflict stops the chain with CONFLICT and code 999, so no later slot is
					// read.
					fireOnRefreshFinished(new Result(ResultCode.CONFLICT, 999, "SnapshotConflict"));
					return;
				}

				Snapshot snapshot = result.getData();
				SnapshotContents snapshotContents = snapshot.getSnapshotContents();
				byte[] rawData;

				// On a read failure the slot's save data becomes null, the snapshot is discarded
				// and the chain stops.
				try {
					rawData = snapshotContents.readFully();
				} catch (IOException e) {
					Log.e(LOG_TAG, "Failed reading slot " + slot, e);
					fireOnRefreshFinished(getResult(e));
					saveData[slot] = null;
					client.discardAndClose(snapshot);
					return;
				}

				saveData[slot] = rawData;
				refreshClose(slot, snapshot);
			}
		});
	}

	/**
	 * Refresh only reads, so the snapshot is discarded rather than committed. Only a successful
	 * close moves on to the next slot.
	 */
	private static void refreshClose(final int slot, Snapshot snapshot) {
		final SnapshotsClient client = getSnapshotsClient();
		Task<Void> discardSnapshot = client.discardAndClose(snapshot);
		discardSnapshot.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				Log.e(LOG_TAG, "Failed closing slot " + slot, e);
				fireOnRefreshFinished(getResult(e));
			}
		});

		discardSnapshot.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void result) {
				refreshOpen(slot + 1);
			}
		});
	}

	private static void refreshCallHandler() {
		fireOnRefreshFinished(new Result());
	}

	/**
	 * Opening by name with createIfNotFound true creates the snapshot if it is missing. The
	 * current in-memory bytes are written, so setSaveData and setMetaData must come first; nothing
	 * else uploads them.
	 */
	public static void saveSlot(final int slot) {
		if (slot < 0 || slot >= numSlots) {
			Log.e(LOG_TAG, "CloudSaveManager::saveSlot invalid slot\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			fireOnSlotSaved(new Result(ResultCode.UNKNOWN_ERROR, 0, ""), slot);
			return;
		}

		final SnapshotsClient client = getSnapshotsClient();
		final Task<SnapshotsClient.DataOrConflict<Snapshot>> openSnapshotTask = client.open(
				"slot" + slot, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED);

		openSnapshotTask.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception error) {
				Log.e(LOG_TAG, "Opening slot " + slot + " failed!", error);
				fireOnSlotSaved(getResult(error), slot);
			}
		});

		openSnapshotTask.addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
			@Override
			public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
				if (result.isConflict()) {
					fireOnSlotSaved(new Result(ResultCode.CONFLICT, 999, "Conflict"), slot);
					return;
				}

				Log.d(LOG_TAG, "Opening slot " + slot + " successful!");

				Snapshot snapshot = result.getData();
				SnapshotContents contents = snapshot.getSnapshotContents();
				contents.writeBytes(saveData[slot]);

				// Metadata bytes travel as Base64 text in the snapshot description, which refresh
				// decodes back.
				String strMetaData = Base64.encodeToString(metaData[slot], Base64.DEFAULT);

				SnapshotMetadataChange metaDataChange = new SnapshotMetadataChange.Builder()
						.setDescription(strMetaData)
						.build();

				Task<SnapshotMetadata> commitSnapshotTask = client.commitAndClose(snapshot, metaDataChange);
				commitSnapshotTask.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception error) {
						Log.e(LOG_TAG, "Committing slot " + slot + " failed!", error);
						fireOnSlotSaved(getResult(error), slot);
					}
				});

				commitSnapshotTask.addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
					@Override
					public void onSuccess(SnapshotMetadata result) {
						Log.d(LOG_TAG, "Committing slot " + slot + " successful!");

						// Storing the committed metadata makes slotExists and getModifiedTime
						// reflect the save without another refresh.
						snapshots[slot] = result;

						fireOnSlotSaved(new Result(), slot);
					}
				});
			}
		});
	}

	public static void deleteSlot(final int slot) {
		if (slot < 0 || slot >= numSlots) {
			Log.e(LOG_TAG, "CloudSaveManager::deleteSlot invalid slot\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			fireOnSlotDeleted(new Result(ResultCode.UNKNOWN_ERROR, 0, ""), slot);
			return;
		}

		// Existence comes from local state, so a slot created elsewhere cannot be deleted until a
		// refresh has seen it.
		if (!slotExists(slot)) {
			Log.e(LOG_TAG, "CloudSaveManager::deleteSlot slot does not exist\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			fireOnSlotDeleted(new Result(ResultCode.UNKNOWN_ERROR, 0, ""), slot);
			return;
		}

		SnapshotMetadata snapshot = snapshots[slot];

		Task<String> deleteTask = getSnapshotsClient().delete(snapshot);
		deleteTask.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception error) {
				Log.e(LOG_TAG, "Deleting slot " + slot + " failed!", error);
				fireOnSlotDeleted(getResult(error), slot);
			}
		});

		deleteTask.addOnSuccessListener(new OnSuccessListener<String>() {
			@Override
			public void onSuccess(String deletedId) {
				Log.d(LOG_TAG, "Deleting slot " + slot + " successful!");

				// All three entries are cleared, so afterwards getMetaData and getSaveData report
				// the slot as missing.
				snapshots[slot] = null;
				metaData[slot] = null;
				saveData[slot] = null;

				fireOnSlotDeleted(new Result(), slot);
			}
		});
	}

	public static boolean slotExists(int slot) {
		if (slot < 0 || slot >= numSlots) {
			Log.e(LOG_TAG, "CloudSaveManager::slotExists invalid slot\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			return false;
		}

		// No network call is made; this reflects the last refresh, save or delete only.
		return snapshots[slot] != null;
	}

	public static long getCreatedTime(int slot) {
		if (slot < 0 || slot >= numSlots) {
			Log.e(LOG_TAG, "CloudSaveManager::getCreatedTime invalid slot\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			return 0;
		}

		return 0;
	}

	public static long getModifiedTime(int slot) {
		if (slot < 0 || slot >= numSlots) {
			Log.e(LOG_TAG, "CloudSaveManager::getModifiedTime invalid slot\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			return 0;
		}

		if (!slotExists(slot)) {
			return 0;
		}

		// The timestamp comes from the stored snapshot metadata; 0 is returned for an invalid
		// index or a missing slot.
		return snapshots[slot].getLastModifiedTimestamp();
	}

	public static void getMetaData(int slot) {
		// Answers through the native callback synchronously instead of returning. The three
		// failure cases (bad index, absent slot, null bytes) all report UNKNOWN_ERROR with an
		// empty array.
		if (slot < 0 || slot >= numSlots) {
			Log.e(LOG_TAG, "CloudSaveManager::getMetaData invalid slot\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			fireOnSlotMetaDataReceived(new Result(ResultCode.UNKNOWN_ERROR, 0, ""), slot, new byte[0]);
			return;
		}

		if (!slotExists(slot)) {
			Log.e(LOG_TAG, "CloudSaveManager::getMetaData slot does not exist\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			fireOnSlotMetaDataReceived(new Result(ResultCode.UNKNOWN_ERROR, 0, ""), slot, new byte[0]);
			return;
		}

		byte[] data = metaData[slot];
		if (data == null) {
			Log.e(LOG_TAG, "CloudSaveManager::getMetaData no metadata found\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			fireOnSlotMetaDataReceived(new Result(ResultCode.UNKNOWN_ERROR, 0, ""), slot, new byte[0]);
			return;
		}

		fireOnSlotMetaDataReceived(new Result(), slot, data);
	}

	public static boolean setMetaData(int slot, @NonNull byte[] data) {
		if (slot < 0 || slot >= numSlots) {
			Log.e(LOG_TAG, "CloudSaveManager::setMetaData invalid slot\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			return false;
		}

		// Only the local copy changes, and the caller's array itself is stored; saveSlot uploads
		// it later.
		metaData[slot] = data;
		return true;
	}

	public static void getSaveData(int slot) {
		if (slot < 0 || slot >= numSlots) {
			Log.e(LOG_TAG, "CloudSaveManager::getSaveData invalid slot\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			fireOnSlotSaveDataReceived(new Result(ResultCode.UNKNOWN_ERROR, 0, ""), slot, new byte[0]);
			return;
		}

		if (!slotExists(slot)) {
			Log.e(LOG_TAG, "CloudSaveManager::getSaveData slot does not exist\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			fireOnSlotSaveDataReceived(new Result(ResultCode.UNKNOWN_ERROR, 0, ""), slot, new byte[0]);
			return;
		}

		// A null entry remains after a failed read during refresh.
		byte[] data = saveData[slot];
		if (data == null) {
			Log.e(LOG_TAG, "CloudSaveManager::getSaveData no metadata found\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			fireOnSlotSaveDataReceived(new Result(ResultCode.UNKNOWN_ERROR, 0, ""), slot, new byte[0]);
			return;
		}

		fireOnSlotSaveDataReceived(new Result(), slot, data);
	}

	public static boolean setSaveData(int slot, @NonNull byte[] data) {
		if (slot < 0 || slot >= numSlots) {
			Log.e(LOG_TAG, "CloudSaveManager::setSaveData invalid slot\n    Argument: " + slot + "\n    NumSlots: " + numSlots + "\n");
			return false;
		}

		// As with setMetaData, the array reference is kept and nothing is sent until saveSlot.
		saveData[slot] = data;
		return true;
	}

	// Native callback handlers

	private static void fireOnInitFinished(@NonNull Result result) {
		// Each helper flattens a Result into the primitives the matching native method takes,
		// sending the code's value rather than the enum.
		fireOnInitFinished(result.resultCode.getValue(), result.nativeCode, result.nativeDomain);
	}

	private static void fireOnAccountStatusReceived(@NonNull Result result, AccountStatus status) {
		fireOnAccountStatusRecieved(result.resultCode.getValue(), result.nativeCode, result.nativeDomain,
				status.getValue());
	}

	private static void fireOnRefreshFinished(@NonNull Result result) {
		fireOnRefreshFinished(result.resultCode.getValue(), result.nativeCode, result.nativeDomain);
	}

	private static void fireOnSlotSaved(@NonNull Result result, int slot) {
		fireOnSlotSaved(result.resultCode.getValue(), result.nativeCode, result.nativeDomain, slot);
	}

	private static void fireOnSlotDeleted(@NonNull Result result, int slot) {
		fireOnSlotDeleted(result.resultCode.getValue(), result.nativeCode, result.nativeDomain, slot);
	}

	private static void fireOnSlotMetaDataReceived(@NonNull Result result, int slot, @NonNull byte[] data) {
		fireOnSlotMetaDataReceived(result.resultCode.getValue(), result.nativeCode, result.nativeDomain, slot, data);
	}

	private static void fireOnSlotSaveDataReceived(@NonNull Result result, int slot, @NonNull byte[] data) {
		fireOnSlotSaveDataReceived(result.resultCode.getValue(), result.nativeCode, result.nativeDomain, slot, data);
	}

	/**
	 * The native declarations are bound through JNI at runtime. Calling one before its
	 * implementation is linked throws UnsatisfiedLinkError.
	 */
	private static native void fireOnInitFinished(int resultCode, int nativeCode, @NonNull String nativeDomain);
	/**
	 * The JNI symbol is derived from this exact method name, so the spelling must match the native
	 * side.
	 */
	private static native void fireOnAccountStatusRecieved(int resultCode, int nativeCode, @NonNull String nativeDomain, int accountStatus);
	private static native void fireOnRefreshFinished(int resultCode, int nativeCode, @NonNull String nativeDomain);
	private static native void fireOnSlotSaved(int resultCode, int nativeCode, @NonNull String nativeDomain, int slot);
	private static native void fireOnSlotDeleted(int resultCode, int nativeCode, @NonNull String nativeDomain, int slot);
	private static native void fireOnSlotMetaDataReceived(int resultCode, int nativeCode, @NonNull String nativeDomain, int slot, @NonNull byte[] data);
	private static native void fireOnSlotSaveDataReceived(int resultCode, int nativeCode, @NonNull String nativeDomain, int slot, @NonNull byte[] data);
}
