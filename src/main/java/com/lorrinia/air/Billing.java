/*
 * Looks up each item's name and price by its billing type and pays for it through
 * GameInterface.doBilling. It then posts the outcome as a Message to a HandlerAbstract.
 * popupWindowAndBilling asks first with a dialog whose 确定 button calls billingByName, and a caller
 * may also call billingByName directly with a null popup to pay at once. Every path, 取消 included,
 * ends in report, which reads the price from ITEMS again, so each billing type passed in must be a
 * key registered in the static block.
 */
package com.lorrinia.air;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import cn.cmgame.billing.api.GameInterface;

import com.lorrinia.billing.HandlerAbstract;
import com.lorrinia.billing.utils.BillingUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Pays for the items that airraid sells through China Mobile's game SDK and reports each result
 * to a HandlerAbstract: what is SUCCESS, FAIL or CANCEL, obj the billing type, arg1 the price.
 */
public class Billing {

	private static final String PREFS = "billing";
	private static final String KEY_CUSTOMER_ID = "customer_id";

	/** Each billing type that airraid sends, with the item's name and its price in yuan. */
	private static final Map<String, Item> ITEMS = new HashMap<String, Item>();

	private static class Item {
		final String name;
		final int price;

		Item(String name, int price) {
			this.name = name;
			this.price = price;
		}
	}

	static {
		item("hd", "护盾", 2);
		item("zd", "炸弹", 2);
		item("lj", "僚机", 4);
		item("fs", "反射", 4);
		item("lb", "大礼包", 6);
		item("qh", "一键强化", 6);
		item("hl", "满火力", 2);
		item("fh", "复活", 2);
		item("ns", "全屏秒杀", 2);
		item("iw", "1万金币", 2);
		item("lw", "2万金币", 4);
		item("sw", "3万金币", 6);
		item("fw", "4万金币", 8);
		item("bw", "8万金币", 10);
		item("es", "退出确认礼包", 4);
		item("hh", "超值礼包", 10);
		item("hk", "超值礼包二", 10);
		item("ep", "退出礼包", 6);
		item("sj", "过关奖励", 1);
		item("sc", "首充礼包", 1);
		item("xs", "限时礼包", 6);
		item("zx", "VIP会员", 10);
	}

	/**
	 * HashMap.put replaces, so a type registered twice keeps only its last name and price.
	 */
	private static void item(String type, String name, int price) {
		ITEMS.put(type, new Item(name, price));
	}

	/**
	 * Shows a popup that names the item and its price. 确定 pays for it, 取消 reports cancel.
	 */
	public void popupWindowAndBilling(final Context context, final String billingType,
			final HandlerAbstract handler) {
		// An unregistered type gives null, and building the message then throws
		// NullPointerException before any dialog is shown.
		Item item = ITEMS.get(billingType);
		new AlertDialog.Builder(context)
				.setMessage("购买" + item.name + "，价格" + item.price + "元")
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is passed so billingByName can dismiss it; AlertDialog also
						// dismisses itself after a button click.
						billingByName(context, billingType, handler, (Dialog) dialog);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						report(handler, HandlerAbstract.CANCEL, billingType);
					}
				})
				.show();
	}

	/**
	 * Pays for the item and reports the answer; closes the popup when one is given.
	 */
	public void billingByName(Context context, final String billingType,
			final HandlerAbstract handler, Dialog popup) {
		Item item = ITEMS.get(billingType);
		GameInterface.doBilling(context, item.name, item.price,
				new GameInterface.PayCallback() {
					// report only posts a Message, so the handler's callbacks run later on its
					// looper even when the SDK answers before doBilling returns.
					public void onResult(boolean paid) {
						report(handler, paid ? HandlerAbstract.SUCCESS : HandlerAbstract.FAIL,
								billingType);
					}
				});
		if (popup != null) {
			popup.dismiss();
		}
	}

	private static void report(HandlerAbstract handler, int result, String billingType) {
		// arg1 is the price read from ITEMS again, e.g. "lb" gives 6; arg2 is 0; obj is the type
		// string that HandlerAbstract casts back.
		handler.obtainMessage(result, ITEMS.get(billingType).price, 0, billingType)
				.sendToTarget();
	}

	/**
	 * A random id made on the first call and kept, so it stays the same on every later start.
	 */
	public static String getCustomerId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString(KEY_CUSTOMER_ID, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			// apply writes to disk later, but the in-memory preferences already hold the id, so a
			// second call returns the same value at once.
			prefs.edit().putString(KEY_CUSTOMER_ID, id).apply();
		}
		return id;
	}

	public int getBillingType(Context context) {
		// getProviders answers only "0" to "3", so parseInt never fails here; e.g. operator 46001
		// gives 2.
		return Integer.parseInt(BillingUtils.getProviders(context));
	}

	public void init(Context context, HandlerAbstract handler) {
		// The cast requires an Activity; any other Context throws ClassCastException.
		GameInterface.initializeApp((Activity) context);
	}

	public void resume(Activity activity) {
		GameInterface.onResume(activity);
	}

	public void pause(Activity activity) {
		GameInterface.onPause(activity);
	}

	public void destroy(Activity activity) {
		GameInterface.onDestroy(activity);
	}
}
