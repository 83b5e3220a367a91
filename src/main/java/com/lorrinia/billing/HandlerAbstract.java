/*
 * Routes each Message from Billing to onSuccess, onFail or onCancel by msg.what and passes on the
 * billing type from obj. Any other what value is dropped, and every callback does nothing unless a
 * subclass overrides it.
 */
package com.lorrinia.billing;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the billing results that Billing posts: msg.what is SUCCESS, FAIL or CANCEL, msg.obj
 * the billing type string and msg.arg1 the item's price in yuan. Subclasses override the callbacks
 * that they need.
 */
public abstract class HandlerAbstract extends Handler {

	public static final int SUCCESS = 1;
	public static final int FAIL = 2;
	public static final int CANCEL = 3;

	@Override
	public void handleMessage(Message msg) {
		// obj is cast before what is checked, so a non-String obj throws even when what matches
		// none of the three.
		String what = (String) msg.obj;
		if (msg.what == SUCCESS) {
			onSuccess(what, msg);
		} else if (msg.what == FAIL) {
			onFail(what, msg);
		} else if (msg.what == CANCEL) {
			onCancel(what, msg);
		}
	}

	public void onSuccess(String what, Message msg) {
	}

	public void onFail(String what, Message msg) {
	}

	public void onCancel(String what, Message msg) {
	}
}
