package com.google.android.gms.games.snapshot;

/**
 * Stand-in for an open Play Games saved game: see SnapshotsClient.
 */
public final class Snapshot
{
	private final SnapshotMetadata metadata;
	private final SnapshotContents contents;

	public Snapshot(SnapshotMetadata metadata, SnapshotContents contents)
	{
		this.metadata = metadata;
		this.contents = contents;
	}

	public SnapshotMetadata getMetadata()
	{
		return metadata;
	}

	public SnapshotContents getSnapshotContents()
	{
		return contents;
	}
}
