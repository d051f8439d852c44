package com.google.android.gms.games.snapshot;

/**
 * Stand-in for a change to a Play Games saved game's metadata: see SnapshotsClient. A null
 * description leaves the saved one as it is.
 */
public final class SnapshotMetadataChange
{
	private final String description;

	private SnapshotMetadataChange(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public static final class Builder
	{
		private String description = null;

		public Builder setDescription(String description)
		{
			this.description = description;
			return this;
		}

		public SnapshotMetadataChange build()
		{
			return new SnapshotMetadataChange(description);
		}
	}
}
