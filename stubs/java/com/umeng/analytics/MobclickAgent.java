/* Stand-in for Umeng analytics: writes what it would report to the log instead of Umeng's servers. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context, String appkey, String channelId) {
		Log.i(TAG, "onResume appkey=" + appkey + " channel=" + channelId);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}
}
