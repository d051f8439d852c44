package com.hg.coreframework;

/**
 * Callback the game hands in to hear when the main activity gets resumed
 *
 * @see Platform#registerOnResumeCallback(IResumeCallback)
 */
public interface IResumeCallback
{
	void handle();
}
