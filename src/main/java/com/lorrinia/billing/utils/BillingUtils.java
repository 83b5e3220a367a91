/*
 * Turns the SIM's operator code, which is the MCC plus MNC, into a carrier number as a string;
 * Billing.getBillingType parses that string as an int.
 */
package com.lorrinia.billing.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class BillingUtils {

	/**
	 * The SIM card's carrier as a code: "1" China Mobile, "2" China Unicom, "3" China Telecom,
	 * "0" for no SIM card or any other carrier.
	 */
	public static String getProviders(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// An empty operator falls to "0"; a null one would throw NullPointerException in this
		// string switch.
		switch (tm.getSimOperator()) {
		case "46000":
		case "46002":
		case "46007":
			return "1";
		case "46001":
		case "46006":
			return "2";
		case "46003":
		case "46005":
		case "46011":
			return "3";
		default:
			return "0";
		}
	}
}
