package com.google.android.gms.games.snapshot;

/**
 * Stand-in for a Play Games saved game's metadata: see SnapshotsClient.
 */
public final class SnapshotMetadata
{
	private final String snapshotId;
	private final String title;
	private final String description;
	private final long lastModifiedTimestamp;

	public SnapshotMetadata(String snapshotId, String title, String description, long lastModifiedTimestamp)
	{
		this.snapshotId = snapshotId;
		this.title = title;
		this.description = description;
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	public String getSnapshotId()
	{
		return snapshotId;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	public long getLastModifiedTimestamp()
	{
		return lastModifiedTimestamp;
	}

	/**
	 * This stand-in holds its own values, so it is already frozen.
	 */
	public SnapshotMetadata freeze()
	{
		return this;
	}
}
