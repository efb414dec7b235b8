package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the analytics SDK: calls are accepted and nothing is sent anywhere.
 */
public class StatService {

	public static void setAppChannel(Context context, String channel, boolean save) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
