/*
 * Activity that hosts the Cocos2d-x game and bridges its native code to several payment, login and
 * analytics SDKs. A purchase starts in one of the send_billing_* methods, which posts a Message
 * whose what code the UI-thread handler maps to a short billing code string. showBillingDialog
 * then pauses the native timer and hands that string to Billing. Billing reports the outcome to
 * mHandler, whose callbacks queue the matching native modifyfor* call and then resumeTimeProgess
 * on the GL thread. The static instance, set in onCreate, is the shared state that every callback
 * and sender goes through.
 */
package com.lorrinia.air;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.dx.form.WiSdk;
import com.lorrinia.billing.HandlerAbstract;
import com.lorrinia.billing.utils.BillingUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class airraid extends Cocos2dxActivity {

	/**
	 * Log tag used by the billing callbacks and by send_update_msg.
	 */
	private final String TAG = "AirRaid";
	public static Context STATIC_REF;
	private Context mContext;
	/**
	 * Vibration length in milliseconds passed to Vibrator.vibrate by vibrateThePhone.
	 */
	private static final long SHAKE_PHONE_TIME = 300;

	/**
	 * Both are reset to -1 on every onCreate.
	 */
	private static int nWhichAir;
	private static int nWhichLevel;

	/**
	 * Message.what codes for purchase requests. The UI handler tests them in an if-else chain, so
	 * each value must stay distinct or the first matching branch wins.
	 */
	public static final int BILLING_PROTECT = 1;
	public static final int BILLING_BOMB = 2;
	public static final int BILLING_WINGMAN = 3;
	public static final int BILLING_REFLECT = 4;
	public static final int BILLING_BIGGIFE = 5;
	public static final int BILLING_ONEKEY = 6;
	public static final int BILLING_FULLFIRE = 7;
	public static final int BILLING_RESURR = 8;

	public static final int BILLING_KILLENEMY = 9;
	public static final int BILLING_1WGOAL = 10;
	public static final int BILLING_2WGOAL = 11;
	public static final int BILLING_3WGOAL = 12;
	public static final int BILLING_4WGOAL = 13;
	public static final int BILLING_8WGOAL = 14;
	public static final int BILLING_ISEXTSURE = 15;
	public static final int BILLING_PASSREWARD = 16;

	/**
	 * The second variant of the packs uses 222 so it cannot clash with the 1 to 31 codes.
	 */
	public static final int BILLING_SUPEREXCEEDPACKS = 22;
	public static final int BILLING_SUPEREXCEEDPACKS2 = 222;
	public static final int BILLING_EXITPACKS = 23;
	public static final int BILLING_SHOUCHONGLIBAO = 24;
	public static final int BILLING_XIANSHILIBAO = 25;
	public static final int BILLING_VIP = 26;
	
	/**
	 * Accepted by the UI handler but it opens no billing dialog and triggers nothing else.
	 */
	public static final int GAME_UPDATE = 31;

	/**
	 * App key passed to MobclickAgent.onResume, along with a channel key derived from the customer
	 * id.
	 */
	private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

	/**
	 * Last created activity, assigned in onCreate. It is null before that, so the send_* methods
	 * check it, while the billing callbacks dereference it without a check.
	 */
	private static airraid instance = null;

	/**
	 * Native entry points in the cocos2dcpp library. Every call in this class is wrapped in
	 * mGLSurfaceView.queueEvent, so it runs on the GL render thread where the native game loop
	 * runs.
	 */
	private static native void modifyforprotect(int curScore);

	private static native void modifyforbomb(int curScore);

	private static native void modifyforwingman(int curScore);

	private static native void modifyforreflect(int curScore);

	private static native void modifyforbiggife(int curScore);

	private static native void modifyforonekeystreng(int curScore);

	/**
	 * Boolean parameters carry whether the purchase went through. Int parameters carry msg.arg1
	 * from the billing result, or a literal 0 in some failure paths.
	 */
	private static native void modifyforfullfire(boolean bSuccess);

	private static native void modifyforresurr(boolean bSuccess, int curScore);

	private static native void modifyforkillenemy(boolean bSuccess, int curScore);

	private static native void modifyfor1wgoal(boolean bSuccess);

	private static native void modifyfor2wgoal(boolean bSuccess);

	private static native void modifyfor3wgoal(boolean bSuccess);

	private static native void modifyfor4wgoal(boolean bSuccess);

	private static native void modifyfor8wgoal();
	
	private static native void modifyforisexitsure(boolean bSuccess);
	
	private static native void modifyforsuperexceedpacks(boolean bSuccess, int curScore);
	
	private static native void modifyforsuperexceedpacks2(boolean bSuccess, int curScore);
	
	private static native void modifyforexitpacks(boolean bSuccess, int curScore);
	
	private static native void modifyforpassreward(boolean bSuccess, int curScore);
	
	private static native void modifyforshouchonglibao(boolean bSuccess, int curScore);
	
	private static native void modifyforxianshilibao(boolean bSuccess, int curScore);
	
	private static native void modifyforvip(boolean bSuccess, int curScore);
	
	
	/**
	 * Pause and resume bracket each purchase. showBillingDialog queues the pause, and each of
	 * onSuccess, onFail and onCancel ends by queueing the resume.
	 */
	private static native void pauseTimeProgess();

	private static native void resumeTimeProgess();
	
	/**
	 * Receives purchase outcomes from Billing, keyed by the same code strings that
	 * showBillingDialog passed in.
	 */
	HandlerAbstract mHandler;
	
	/**
	 * Handler() with no Looper binds to the constructing thread's looper. Activities are
	 * constructed on the main thread, so handleMessage and therefore showBillingDialog run on the
	 * UI thread.
	 */
	public airraid() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// start to parse the msg information
				if (msg.what == BILLING_PROTECT) {
					// Example: send_billing_for_get_bomb posts what = 2, this chain matches
					// BILLING_BOMB and opens billing for "zd". Each string here must match a
					// branch in the mHandler callbacks, or that purchase grants nothing.
					showBillingDialog(mContext, "hd");
				} else if (msg.what == BILLING_BOMB) {
					showBillingDialog(mContext, "zd");
				} else if (msg.what == BILLING_WINGMAN) {
					showBillingDialog(mContext, "lj");
				} else if (msg.what == BILLING_KILLENEMY) {
					showBillingDialog(mContext, "ns");
				} else if (msg.what == BILLING_REFLECT) {
					showBillingDialog(mContext, "fs");
				} else if (msg.what == BILLING_BIGGIFE) {
					showBillingDialog(mContext, "lb");
				} else if (msg.what == BILLING_ONEKEY) {
					showBillingDialog(mContext, "qh");
				} else if (msg.what == BILLING_FULLFIRE) {
					showBillingDialog(mContext, "hl");
				} else if (msg.what == BILLING_RESURR) {
					showBillingDialog(mContext, "fh");
				} else if (msg.what == BILLING_1WGOAL) {
					showBillingDialog(mContext, "iw");
				} else if (msg.what == BILLING_2WGOAL) {
					showBillingDialog(mContext, "lw");
				} else if (msg.what == BILLING_3WGOAL) {
					showBillingDialog(mContext, "sw");
				} else if (msg.what == BILLING_4WGOAL) {
					showBillingDialog(mContext, "fw");
				} else if (msg.what == BILLING_8WGOAL) {
					showBillingDialog(mContext, "bw");
				} else if (msg.what == BILLING_ISEXTSURE) {
					showBillingDialog(mContext, "es");
				} else if (msg.what == BILLING_SUPEREXCEEDPACKS) {
					showBillingDialog(mContext, "hh");
				} else if (msg.what == BILLING_SUPEREXCEEDPACKS2) {
					showBillingDialog(mContext, "hk");
				} else if (msg.what == BILLING_EXITPACKS) {
					showBillingDialog(mContext, "ep");
				} else if (msg.what == BILLING_PASSREWARD) {
					showBillingDialog(mContext, "sj");
				} else if (msg.what == GAME_UPDATE) {
					// the update message needs no billing dialog
				} else if (msg.what == BILLING_SHOUCHONGLIBAO) {
					showBillingDialog(mContext, "sc");
				} else if (msg.what == BILLING_XIANSHILIBAO) {
					showBillingDialog(mContext, "xs");
				} else if (msg.what == BILLING_VIP) {
					showBillingDialog(mContext, "zx");
				}
				
				
				
				// Handler.handleMessage is called for every message after the matching branch,
				// including codes that match no branch.
				super.handleMessage(msg);
			}
		};
		
		mHandler = new HandlerAbstract() {

	        @Override
	        public void onSuccess(String what, Message msg) {
	            super.onSuccess(what, msg);
				// Copied into a final local so the queued Runnables can capture it. It runs later
				// on the GL thread, after msg may have been recycled.
				final int score = msg.arg1;
				Log.e(TAG, "succ what is the fuck " + what + " score = " + score);
				
				// Exactly one branch runs per code. Purchases without a boolean parameter ("hd",
				// "zd", "lj", "fs", "lb", "qh") get only the score, and "bw" gets no argument at
				// all.
				if(what.equals("hd")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforprotect(score);
					  }
					});
				}else if(what.equals("zd")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforbomb(score);
					  }
					});
				}else if(what.equals("lj")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforwingman(score);
					  }
					});
				}else if(what.equals("fs")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforreflect(score);
					  }
					});
				}else if(what.equals("lb")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforbiggife(score);
					  }
					});
				}else if(what.equals("qh")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforonekeystreng(score);
					  }
					});
				}else if(what.equals("hl")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  // Full fire reports only success and ignores the score.
						  modifyforfullfire(true);
					  }
					});
				}else if(what.equals("fh")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforresurr(true, score);
					  }
					});
				}else if(what.equals("ns")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforkillenemy(true, score);
					  }
					});
				}else if(what.equals("iw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor1wgoal(true);
					  }
					});
				}else if(what.equals("lw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor2wgoal(true);
					  }
					});
				}else if(what.equals("sw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor3wgoal(true);
					  }
					});
				}else if(what.equals("fw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor4wgoal(true);
					  }
					});
				}else if(what.equals("bw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor8wgoal();
					  }
					});
				}else if(what.equals("es")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforisexitsure(true);
					  }
					});
				}else if(what.equals("hh")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforsuperexceedpacks(true, score);
					  }
					});
				}else if(what.equals("hk")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforsuperexceedpacks2(true, score);
					  }
					});
				}else if(what.equals("ep")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforexitpacks(true, score);
					  }
					});
				}else if(what.equals("sj")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforpassreward(true, score);
					  }
					});
				}else if(what.equals("sc")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforshouchonglibao(true, score);
					  }
					});
				}else if(what.equals("xs")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforxianshilibao(true, score);
					  }
					});
				}else if(what.equals("zx")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforvip(true, score);
					  }
					});
				}
				
				// Queued after the reward call. GLSurfaceView runs queued events in order, so
				// native code applies the purchase before its timer restarts.
				airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					public void run() {
						resumeTimeProgess();
					}
				});
	        }

	        @Override
	        public void onFail(String what, Message msg) {
	            super.onFail(what, msg);
				final int score = msg.arg1;
				Log.e(TAG, "fail what is the fuck " + what + "score = " + score);
				
				if(what.equals("hl")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforfullfire(false);
					  }
					});
				}else if(what.equals("fh")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  // Resurrection, kill-enemy and exit-pack failures pass 0 as the score,
						  // while "hh", "hk", "sj", "sc", "xs" and "zx" forward msg.arg1
						  // unchanged.
						  modifyforresurr(false, 0);
					  }
					});
				}else if(what.equals("ns")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforkillenemy(false, 0);
					  }
					});
				}else if(what.equals("iw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor1wgoal(false);
					  }
					});
				}else if(what.equals("lw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor2wgoal(false);
					  }
					});
				}else if(what.equals("sw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor3wgoal(false);
					  }
					});
				}else if(what.equals("fw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor4wgoal(false);
					  }
					});
				}else if(what.equals("es")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  // Printed on the GL thread just before the native exit-confirm handler
						  // is told false.
						  System.out.println("you have click return");
						  modifyforisexitsure(false);
					  }
					});
				}else if(what.equals("hh")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforsuperexceedpacks(false, score);
					  }
					});
				}else if(what.equals("hk")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforsuperexceedpacks2(false, score);
					  }
					});
				}else if(what.equals("ep")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforexitpacks(false, 0);
					  }
					});
				}else if(what.equals("sj")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforpassreward(false, score);
					  }
					});
				}else if(what.equals("sc")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforshouchonglibao(false, score);
					  }
					});
				}else if(what.equals("xs")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforxianshilibao(false, score);
					  }
					});
				}else if(what.equals("zx")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforvip(false, score);
					  }
					});
				}
				
				// Shows "operation failed, please retry" after the native calls are queued but
				// before the timer resume.
				Toast.makeText(mContext, "操作失败，请重试！", Toast.LENGTH_LONG).show();
				
				airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					public void run() {
						resumeTimeProgess();
					}
				});
	        }

		    @Override
		    public void onCancel(String what, Message msg) {
		        super.onCancel(what, msg);
		        final int score = msg.arg1;
		        Log.e(TAG, "Cancel what is the fuck " + what + "score = " + score);
		        
		        if(what.equals("hl")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforfullfire(false);
					  }
					});
				}else if(what.equals("fh")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforresurr(false, 0);
					  }
					});
				}else if(what.equals("ns")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforkillenemy(false, 0);
					  }
					});
				}else if(what.equals("iw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor1wgoal(false);
					  }
					});
				}else if(what.equals("lw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor2wgoal(false);
					  }
					});
				}else if(what.equals("sw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor3wgoal(false);
					  }
					});
				}else if(what.equals("fw")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyfor4wgoal(false);
					  }
					});
				}else if(what.equals("es")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  // A cancelled exit confirmation reports true to native code, unlike the
						  // failure path.
						  modifyforisexitsure(true);
					  }
					});
				}else if(what.equals("hh")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforsuperexceedpacks(false, score);
					  }
					});
				}else if(what.equals("hk")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforsuperexceedpacks2(false, score);
					  }
					});
				}else if(what.equals("ep")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforexitpacks(false, 0);
					  }
					});
				}else if(what.equals("sj")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforpassreward(false, score);
					  }
					});
				}else if(what.equals("sc")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforshouchonglibao(false, score);
					  }
					});
				}else if(what.equals("xs")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforxianshilibao(false, score);
					  }
					});
				}else if(what.equals("zx")) {
					airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					  public void run() {
						  modifyforvip(false, score);
					  }
					});
				}

				// Shows "you have cancelled the operation" before the timer is resumed.
				Toast.makeText(mContext, "您已取消操作！", Toast.LENGTH_LONG).show();
				
				airraid.instance.mGLSurfaceView.queueEvent(new Runnable() {
					public void run() {
						resumeTimeProgess();
					}
				});
		    }
	    };
	}
	
	/**
	 * Assigned in the constructor. The send_* methods reach it through the static instance, not
	 * through this.
	 */
	public Handler handler;

	static {
		// Runs when the class is initialised, so libcocos2dcpp is loaded before any native method
		// here can be called.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Resets both static fields on every creation, since they otherwise outlive the activity.
		nWhichLevel = -1;
		nWhichAir = -1;

		// Set before the SDK and billing initialisation, because callbacks from those SDKs reach
		// the activity through instance and mContext.
		instance = this;
		mContext = this;
		String appId = "YOUR_WISDK_APP_ID";
        // WiSdk is keyed by the same customer id that onResume uses for analytics.
        WiSdk.init(this, appId, Billing.getCustomerId(instance));
        // Starts a login as soon as the activity is created. The listener's switch has only a
        // default case, so every result code is ignored.
        MiCommplatform.getInstance().miLogin(instance, new OnLoginProcessListener() {
    		
    		@Override
    		public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
    			// the login result is not acted upon
    			switch (code) {
    			default:
    				break;
    			}
    		}
    	});
        
		// Hands mHandler to Billing so later purchase results are delivered to its onSuccess,
		// onFail and onCancel.
		new Billing().init(mContext, mHandler);
	}
	
	public void miguExit() {
		// Asks the platform for an exit flow and acts on the code it returns.
		MiCommplatform.getInstance().miAppExit(instance, new OnExitListner() {
			
			@Override
			public void onExit(int code) {
				Log.e("errorCode===", code + "");
				// Only code 10001 leads on to the GameInterface exit dialog. Any other code leaves
				// the game running with no further action.
				if (code == 10001) {
					GameInterface.exit(instance,
							new GameInterface.GameExitCallback() {
								@Override
								public void onConfirmExit() {
									airraid.instance.finish();//关闭actiivty
									// Kills the process after finishing the activity, so no native
									// or SDK state survives into the next launch.
									System.exit(0);
								}

								@Override
								public void onCancelExit() {
									// 点击取消按钮后，游戏继续可操作
								}
							});
				}
			}
		});

	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Hyphens are stripped from the customer id, so "ab-12-c" becomes "ab12c" before it is
		// passed as the channel key.
		String key = Billing.getCustomerId(mContext).replace("-", "");
		MobclickAgent.onResume(instance, UMENG_APPKEY, key);
		// Each lifecycle hook creates a fresh Billing object and passes it the activity.
		new Billing().resume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Paired with MobclickAgent.onResume in onResume so the analytics session is bracketed.
		MobclickAgent.onPause(instance);
		new Billing().pause(instance);
	}
	
	@Override  
    protected void onDestroy() {  
        super.onDestroy();  
        // Billing teardown runs after the base Cocos2dxActivity has finished destroying itself.
        new Billing().destroy(this);
    }

	/**
	 * Returns the static activity typed as Object; it is null before the first onCreate.
	 */
	public static Object getInstance() {
		return instance;
	}
	
	/**
	 * The context parameter goes only to Billing. The pause call uses the static instance's GL
	 * view, not the context.
	 */
	public void showBillingDialog(Context context, String billingType){
		instance.mGLSurfaceView.queueEvent(new Runnable() {
            public void run() {
               System.out.println("dsw pauseTimeProgess 111");
               pauseTimeProgess();
            }
        });
		
		// "sj" is billed directly by name with a null last argument. Every other code goes through
		// the popup window first.
		if(!billingType.equals("sj")){
			new Billing().popupWindowAndBilling(context, billingType, mHandler);
		}else{
			new Billing().billingByName(context, billingType, mHandler, null);
		}
	}

	/**
	 * Each send_* method follows this pattern: build a Message with a what code and post it to the
	 * UI-thread handler. The request is silently dropped when instance is still null.
	 */
	public void send_billing_for_get_protect() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_PROTECT;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get_bomb() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_BOMB;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get_wingman() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_WINGMAN;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get_reflect() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_REFLECT;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get_biggife() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_BIGGIFE;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get_onekey() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_ONEKEY;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get_fullfire() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_FULLFIRE;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get_resurr() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_RESURR;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_cubikillenemy() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_KILLENEMY;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get1wgoal() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_1WGOAL;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get2wgoal() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_2WGOAL;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get3wgoal() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_3WGOAL;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get4wgoal() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_4WGOAL;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public void send_billing_for_get8wgoal() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_8WGOAL;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	/**
	 * Posts BILLING_ISEXTSURE, which the handler turns into code "es".
	 */
	public void send_billing_for_getissure() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_ISEXTSURE;
			airraid.instance.handler.sendMessage(msg);
		}
	}
	
	public void send_billing_for_superexceedpacks() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_SUPEREXCEEDPACKS;
			airraid.instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts what = 222, which the handler maps to "hk" and mHandler then routes to
	 * modifyforsuperexceedpacks2.
	 */
	public void send_billing_for_superexceedpacks2() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_SUPEREXCEEDPACKS2;
			airraid.instance.handler.sendMessage(msg);
		}
	}
	
	public void send_billing_for_exitpacks() {
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_EXITPACKS;
			airraid.instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Posts BILLING_PASSREWARD, the only code that showBillingDialog bills without a popup.
	 */
	public void send_billing_for_passreward(){
		
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_PASSREWARD;
			airraid.instance.handler.sendMessage(msg);
		}
	}
	
	public void send_billing_for_shouchonglibao(){
		
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_SHOUCHONGLIBAO;
			airraid.instance.handler.sendMessage(msg);
		}
	}
	
	public void send_billing_for_xianshilibao(){
		
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_XIANSHILIBAO;
			airraid.instance.handler.sendMessage(msg);
		}
	}
	
	public void send_billing_for_vip(){
		
		Message msg = null;
		if (airraid.instance != null) {
			msg = new Message();
			msg.what = BILLING_VIP;
			airraid.instance.handler.sendMessage(msg);
		}
	}
	
	/**
	 * Logs before posting, and the handler then ignores GAME_UPDATE.
	 */
	public void send_update_msg() {
		if (airraid.instance != null) {
			Log.e(TAG, "check game update");
			Message msg = new Message();
			msg.what = GAME_UPDATE;
			airraid.instance.handler.sendMessage(msg);
		}
	}

	public int getBillingType() {
		// Delegates to a fresh Billing object and returns its answer unchanged.
		return new Billing().getBillingType(instance);
	}

	public boolean checkDisplayFirstTopUp() {
		// Constant-first equals returns false rather than throwing when getProviders returns null,
		// so only the exact string "1" yields true.
		return "1".equals(BillingUtils.getProviders(instance));
	}

	/**
	 * 手机震动
	 */
	public void vibrateThePhone() {

		// Uses the activity context stored in onCreate, so it must not be called before onCreate.
		Vibrator vib = (Vibrator) mContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates once for SHAKE_PHONE_TIME, that is 300 ms.
		vib.vibrate(SHAKE_PHONE_TIME);
	}

	public void umeng_startlevel(String level) {
		// Each level hook prints the level name, then forwards it unchanged to UMGameAgent.
		System.out.println("start level = " + level);
		UMGameAgent.startLevel(level);
	}

	public void umeng_faillevel(String level) {
		System.out.println("fail level = " + level);
		UMGameAgent.failLevel(level);
	}

	public void umeng_finishlevel(String level) {
		System.out.println("finish level = " + level);
		UMGameAgent.finishLevel(level);
	}

	public void umeng_pay(double money, String item, int number, double price,
			int source) {
		// Passes every argument straight through to UMGameAgent.pay, without logging.
		UMGameAgent.pay(money, item, number, price, source);
	}

	public void umeng_use(String item, int number, double price) {
		System.out.println("item = " + item + " number = " + number + " price = " + price);
		// Prints the item, count and price, then records the use with UMGameAgent.
		UMGameAgent.use(item, number, price);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
}
