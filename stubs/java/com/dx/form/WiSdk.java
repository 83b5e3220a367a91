/* Stand-in for the WiSdk SDK that airraid starts: logs what it is given and does nothing else. */
package com.dx.form;

import android.content.Context;
import android.util.Log;

public class WiSdk {

	public static void init(Context context, String appId, String customerId) {
		Log.i("WiSdk", "init appId=" + appId + " customerId=" + customerId);
	}
}
