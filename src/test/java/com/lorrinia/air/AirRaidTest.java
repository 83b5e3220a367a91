/*
 * Launches the airraid activity under Robolectric and checks, through what it prints, logs and
 * shows, how it drives billing, analytics, vibration and exit. launch captures System.out so that
 * calls to the native game, printed one per line as "name(args)", can be read back. nativeCalls
 * drains the main looper, waits for the surface view's render thread to catch up, and then filters
 * the printed lines. Payment answers come from GameInterface.setPayResult, which restore sets back
 * to false so each test begins unpaid.
 */
package com.lorrinia.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AirRaidTest {

	/**
	 * out is never reset, so nativeCalls returns every call since launch; later checks in one test
	 * therefore use contains or the last entries.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream systemOut;
	private Intent start;
	private ActivityController<airraid> controller;
	private airraid game;

	@Before
	public void launch() {
		systemOut = System.out;
		// Autoflush makes each println land in out at once, including lines printed from the
		// render thread.
		System.setOut(new PrintStream(out, true));
		Context app = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent is used, so the first test also proves airraid is the
		// launcher activity.
		start = app.getPackageManager().getLaunchIntentForPackage("com.lorrinia.air");
		// setup() runs create, start, resume and visible, so the SDK calls made at startup are
		// already logged when a test begins.
		controller = Robolectric.buildActivity(airraid.class, start).setup();
		game = controller.get();
	}

	@After
	public void restore() {
		System.setOut(systemOut);
		// payResult is a static in GameInterface and would outlive this test, so it is cleared
		// here.
		GameInterface.setPayResult(false);
	}

	/** The calls that the native game has been told, once the render thread has run them. */
	private List<String> nativeCalls() throws InterruptedException {
		// Runs pending main-thread work first, such as the handler messages from Billing.report,
		// because that work may queue more render-thread events.
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch done = new CountDownLatch(1);
		// The render thread runs events one at a time in order, so once this countdown runs, every
		// event queued before it has run too.
		surface().queueEvent(done::countDown);
		// Fails after 5 seconds instead of hanging if the render thread never reaches the
		// countdown.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		List<String> calls = new ArrayList<>();
		for (String line : out.toString().split("\n")) {
			// Keeps only whole lines shaped like a call, e.g. "modifyforprotect(2)"; any other
			// printed output is skipped.
			if (line.matches("\\w+\\(.*\\)")) {
				calls.add(line);
			}
		}
		return calls;
	}

	private Cocos2dxGLSurfaceView surface() {
		ViewGroup content = game.findViewById(android.R.id.content);
		// Assumes the surface view is the first child of the content frame, since Cocos2dxActivity
		// makes it the content view.
		return (Cocos2dxGLSurfaceView) content.getChildAt(0);
	}

	private static String logs(String tag) {
		StringBuilder all = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Each log entry goes on its own line, so a contains check can match one message.
			all.append(item.msg).append('\n');
		}
		return all.toString();
	}

	private AlertDialog popup() {
		// Idles first so that a dialog posted to the main looper exists before the latest one is
		// fetched.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private List<String> press(int button) throws InterruptedException {
		popup().getButton(button).performClick();
		return nativeCalls();
	}

	@Test
	public void startsFromTheLauncherIntent() {
		assertEquals(airraid.class.getName(), start.getComponent().getClassName());
		assertTrue(surface() instanceof Cocos2dxGLSurfaceView);
		String customerId = Billing.getCustomerId(game);
		assertTrue(logs("WiSdk").contains("appId=YOUR_WISDK_APP_ID customerId=" + customerId));
		assertTrue(logs("MiCommplatform").contains("miLogin"));
		assertTrue(logs("GameInterface").contains("initializeApp"));
	}

	@Test
	public void unpaidItemFailsAndResumesTheGame() throws Exception {
		game.send_billing_for_get_protect();
		assertEquals("购买护盾，价格2元", shadowOf(popup()).getMessage().toString());
		assertEquals(Arrays.asList("pauseTimeProgess()"), nativeCalls());
		// With the default unpaid answer, pressing 确定 gives FAIL, and the game only resumes its
		// timer.
		assertEquals(Arrays.asList("pauseTimeProgess()", "resumeTimeProgess()"),
				press(AlertDialog.BUTTON_POSITIVE));
		assertEquals("操作失败，请重试！", ShadowToast.getTextOfLatestToast());
		// AlertDialog dismisses itself after a button click, so the popup is no longer showing.
		assertFalse(popup().isShowing());
	}

	@Test
	public void paidItemsReachTheGame() throws Exception {
		GameInterface.setPayResult(true);
		game.send_billing_for_get_protect();
		assertEquals(Arrays.asList("pauseTimeProgess()", "modifyforprotect(2)", "resumeTimeProgess()"),
				press(AlertDialog.BUTTON_POSITIVE));
		// A successful payment shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		game.send_billing_for_get_fullfire();
		assertTrue(press(AlertDialog.BUTTON_POSITIVE).contains("modifyforfullfire(true)"));
		game.send_billing_for_get8wgoal();
		assertTrue(press(AlertDialog.BUTTON_POSITIVE).contains("modifyfor8wgoal()"));
	}

	@Test
	public void failureAndCancelTellTheGame() throws Exception {
		game.send_billing_for_get_resurr();
		assertTrue(press(AlertDialog.BUTTON_POSITIVE).contains("modifyforresurr(false, 0)"));

		game.send_billing_for_getissure();
		List<String> calls = press(AlertDialog.BUTTON_NEGATIVE);
		// The last two entries are checked because calls from the first purchase stay in the list.
		assertEquals("modifyforisexitsure(true)", calls.get(calls.size() - 2));
		assertEquals("resumeTimeProgess()", calls.get(calls.size() - 1));
		assertEquals("您已取消操作！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passRewardPaysWithoutPopup() throws Exception {
		GameInterface.setPayResult(true);
		game.send_billing_for_passreward();
		assertEquals(Arrays.asList("pauseTimeProgess()", "modifyforpassreward(true, 1)",
				"resumeTimeProgess()"), nativeCalls());
		// No dialog was ever created, so this payment went ahead without asking.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void updateMessageTellsTheGameNothing() throws Exception {
		game.send_update_msg();
		assertEquals(Arrays.asList(), nativeCalls());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void billingTypeComesFromTheSim() {
		TelephonyManager phone = game.getSystemService(TelephonyManager.class);
		// Per these asserts, operator 46000 gives type 1 and is the only case that shows the first
		// top-up offer.
		shadowOf(phone).setSimOperator("46000");
		assertEquals(1, game.getBillingType());
		assertTrue(game.checkDisplayFirstTopUp());
		shadowOf(phone).setSimOperator("46001");
		assertEquals(2, game.getBillingType());
		assertFalse(game.checkDisplayFirstTopUp());
		// An empty operator falls to BillingUtils' default, 0.
		shadowOf(phone).setSimOperator("");
		assertEquals(0, game.getBillingType());
		assertFalse(game.checkDisplayFirstTopUp());
	}

	@Test
	public void customerIdIsKeptAndReported() {
		String id = Billing.getCustomerId(game);
		assertEquals(id, Billing.getCustomerId(game));
		// The first activity is destroyed and a fresh one is built; the id survives because it is
		// stored in SharedPreferences.
		controller.pause().stop().destroy();
		game = Robolectric.buildActivity(airraid.class).setup().get();
		assertEquals(id, Billing.getCustomerId(game));
		// Umeng's channel is the customer id with its dashes removed.
		assertTrue(logs("MobclickAgent").contains(
				"onResume appkey=YOUR_UMENG_APPKEY channel=" + id.replace("-", "")));
	}

	@Test
	public void vibratesForShakeTime() {
		game.vibrateThePhone();
		assertEquals(300, shadowOf(game.getSystemService(android.os.Vibrator.class)).getMilliseconds());
	}

	@Test
	public void levelsAndItemsGoToAnalytics() {
		game.umeng_startlevel("1");
		game.umeng_faillevel("2");
		game.umeng_finishlevel("3");
		game.umeng_pay(6.0, "hd", 2, 3.0, 1);
		game.umeng_use("zd", 1, 2.0);
		// One log line per call, in call order, in UMGameAgent's formats.
		assertEquals("startLevel 1\nfailLevel 2\nfinishLevel 3\n"
				+ "pay money=6.0 item=hd number=2 price=3.0 source=1\n"
				+ "use item=zd number=1 price=2.0\n", logs("UMGameAgent"));
	}

	@Test
	public void exitDialogCancelKeepsPlaying() {
		game.miguExit();
		assertEquals("确定退出游戏吗？", shadowOf(popup()).getMessage().toString());
		popup().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
	}

	@Test
	public void pauseAndDestroyReachTheSdks() {
		controller.pause();
		assertTrue(logs("MobclickAgent").contains("onPause"));
		assertTrue(logs("GameInterface").contains("onPause"));
		// onDestroy reaches GameInterface only after pause and stop, as a real activity lifecycle
		// requires.
		controller.stop().destroy();
		assertTrue(logs("GameInterface").contains("onDestroy"));
	}
}
