/*
 * Saved games are held in one static map shared by every client in the process and keyed by the
 * signed-in account's Account, so one client sees another's commits for the same account.
 */
package com.google.android.gms.games;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Play Games' saved games, which are not served here. Each signed-in account's saved
 * games are kept in memory for the life of the process, by title, as on one device: an open never
 * meets a conflict. Answers are completed Tasks, whose listeners run on the main looper.
 */
public final class SnapshotsClient
{
	public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

	private static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;

	private static final Map<Account, Map<String, Snapshot>> savedGames = new HashMap<>();

	/**
	 * Null when the player is not signed in
	 */
	private final GoogleSignInAccount account;

	SnapshotsClient(GoogleSignInAccount account)
	{
		this.account = account;
	}

	public static final class DataOrConflict<T>
	{
		private final T data;

		DataOrConflict(T data)
		{
			this.data = data;
		}

		public boolean isConflict()
		{
			return false;
		}

		public T getData()
		{
			return data;
		}
	}

	/**
	 * forceReload is ignored here, whereas Play Games uses it to skip its local cache and ask the
	 * server again.
	 */
	public Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload)
	{
		if (account == null)
			return failure(CommonStatusCodes.SIGN_IN_REQUIRED);

		List<SnapshotMetadata> metadata = new ArrayList<>();
		for (Snapshot snapshot : savedGames().values())
			metadata.add(snapshot.getMetadata());

		return Tasks.forResult(new AnnotatedData<>(new SnapshotMetadataBuffer(metadata)));
	}

	public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata, int conflictPolicy)
	{
		return open(metadata.getTitle(), false, conflictPolicy);
	}

	public Task<DataOrConflict<Snapshot>> open(String title, boolean createIfNotFound, int conflictPolicy)
	{
		if (account == null)
			return failure(CommonStatusCodes.SIGN_IN_REQUIRED);

		Snapshot saved = savedGames().get(title);
		if (saved == null)
		{
			if (!createIfNotFound)
				return failure(STATUS_SNAPSHOT_NOT_FOUND);

			SnapshotMetadata metadata = new SnapshotMetadata(UUID.randomUUID().toString(), title, "",
					System.currentTimeMillis());
			saved = new Snapshot(metadata, new SnapshotContents(new byte[0]));
			savedGames().put(title, saved);
		}

		// The caller writes to its own copy until it commits
		Snapshot opened = new Snapshot(saved.getMetadata(), saved.getSnapshotContents().copy());
		return Tasks.forResult(new DataOrConflict<>(opened));
	}

	public Task<Void> discardAndClose(Snapshot snapshot)
	{
		if (account == null)
			return failure(CommonStatusCodes.SIGN_IN_REQUIRED);

		return Tasks.forResult(null);
	}

	public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change)
	{
		if (account == null)
			return failure(CommonStatusCodes.SIGN_IN_REQUIRED);

		SnapshotMetadata old = snapshot.getMetadata();
		// Only the description is taken from the change, whereas Play Games can also change a
		// saved game's cover image, played time and progress value.
		String description = (change.getDescription() != null) ? change.getDescription() : old.getDescription();
		SnapshotMetadata metadata = new SnapshotMetadata(old.getSnapshotId(), old.getTitle(), description,
				System.currentTimeMillis());

		savedGames().put(old.getTitle(), new Snapshot(metadata, snapshot.getSnapshotContents().copy()));
		return Tasks.forResult(metadata);
	}

	public Task<String> delete(SnapshotMetadata metadata)
	{
		if (account == null)
			return failure(CommonStatusCodes.SIGN_IN_REQUIRED);

		Snapshot deleted = savedGames().remove(metadata.getTitle());
		if (deleted == null)
			return failure(STATUS_SNAPSHOT_NOT_FOUND);

		return Tasks.forResult(deleted.getMetadata().getSnapshotId());
	}

	private Map<String, Snapshot> savedGames()
	{
		Map<String, Snapshot> saved = savedGames.get(account.getAccount());
		if (saved == null)
		{
			saved = new HashMap<>();
			savedGames.put(account.getAccount(), saved);
		}
		return saved;
	}

	private static <T> Task<T> failure(int statusCode)
	{
		return Tasks.forException(new ApiException(new Status(statusCode)));
	}
}
