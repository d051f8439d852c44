package com.google.android.gms.games.snapshot;

import java.util.List;

/**
 * Stand-in for Play Games' list of saved games: see SnapshotsClient.
 */
public final class SnapshotMetadataBuffer
{
	private final List<SnapshotMetadata> metadata;

	public SnapshotMetadataBuffer(List<SnapshotMetadata> metadata)
	{
		this.metadata = metadata;
	}

	public int getCount()
	{
		return metadata.size();
	}

	public SnapshotMetadata get(int index)
	{
		return metadata.get(index);
	}

	public void release()
	{
		metadata.clear();
	}
}
