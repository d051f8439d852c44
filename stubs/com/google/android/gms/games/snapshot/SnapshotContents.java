package com.google.android.gms.games.snapshot;

import java.io.IOException;

/**
 * Stand-in for a Play Games saved game's data: see SnapshotsClient.
 */
public final class SnapshotContents
{
	private byte[] data;

	public SnapshotContents(byte[] data)
	{
		this.data = data;
	}

	public byte[] readFully() throws IOException
	{
		return data.clone();
	}

	public boolean writeBytes(byte[] content)
	{
		data = content.clone();
		return true;
	}

	public SnapshotContents copy()
	{
		return new SnapshotContents(data.clone());
	}
}
