/*
 * Stand-in for China Mobile's game SDK: its payment service is not rebuilt. A payment answers
 * "not paid" unless a test's own call to setPayResult says otherwise. exit asks the player with a
 * plain dialog; the lifecycle calls are logged.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {

	private static final String TAG = "GameInterface";

	/** Set only by a test's own call; false, as it comes, leaves every payment unpaid. */
	private static boolean payResult;

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface PayCallback {
		void onResult(boolean paid);
	}

	/** For tests only: the answer of every later payment. */
	public static void setPayResult(boolean paid) {
		payResult = paid;
	}

	/**
	 * Answers at once, before returning, and ignores context and price; China Mobile's SDK shows
	 * its own payment screen and answers later.
	 */
	public static void doBilling(Context context, String item, int price, PayCallback callback) {
		Log.i(TAG, "doBilling " + item + " " + price + " paid=" + payResult);
		callback.onResult(payResult);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp " + activity.getLocalClassName());
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity.getLocalClassName());
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy " + activity.getLocalClassName());
	}
}
