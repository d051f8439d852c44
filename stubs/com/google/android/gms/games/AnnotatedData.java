package com.google.android.gms.games;

/**
 * Stand-in for Play Games' annotated result: the stand-in's data lives on this device, so it is
 * never stale.
 */
public final class AnnotatedData<T>
{
	private final T data;

	AnnotatedData(T data)
	{
		this.data = data;
	}

	public boolean isStale()
	{
		return false;
	}

	public T get()
	{
		return data;
	}
}
