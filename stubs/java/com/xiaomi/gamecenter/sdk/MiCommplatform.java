/*
 * Stand-in for Xiaomi's game center SDK. Sign-in is not rebuilt: miLogin answers at once that
 * nobody is logged in, and miAppExit answers 10001, the player's choice to leave.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

public class MiCommplatform {

	private static final String TAG = "MiCommplatform";
	private static final int LOGIN_NOT_LOGGED_IN = -1;
	private static final int EXIT_LEAVE = 10001;

	private static final MiCommplatform INSTANCE = new MiCommplatform();

	public static MiCommplatform getInstance() {
		return INSTANCE;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		Log.i(TAG, "miLogin " + activity.getLocalClassName());
		listener.finishLoginProcess(LOGIN_NOT_LOGGED_IN, null);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit " + activity.getLocalClassName());
		listener.onExit(EXIT_LEAVE);
	}
}
