// Stand-in for Unity's UnityPlayer: a message to a game object is logged under one tag.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "Unity";

	public static void UnitySendMessage(String object, String method, String argument) {
		Log.i(TAG, object + "." + method + "(" + argument + ")");
	}
}
