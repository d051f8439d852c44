package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player, which the game brings at run time. It holds only the
 * member the plug-in reads: Unity sets currentActivity to the game's activity.
 */
public class UnityPlayer
{
	public static Activity currentActivity;
}
