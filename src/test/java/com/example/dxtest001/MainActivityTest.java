/*
 * Robolectric tests drive MainActivity's static calls from a player activity and check what
 * reaches the game by reading the UnityPlayer log tag, where UnitySendMessage writes each message
 * as "object.method(message)". Pay and exit calls open AlertDialogs from the EgamePay class, and
 * press() clicks their buttons. The main looper is idled before a dialog is read and after a
 * click, so posted work has run by the time the test looks at it.
 */
package com.example.dxtest001;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.egame.terminal.paysdk.EgamePay;
import com.unity3d.player.UnityPlayerProxyActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Built and passed to MainActivity.init before each test, then used as the host activity for
	 * every call.
	 */
	Activity game;

	@Before
	public void initGame() {
		game = Robolectric.buildActivity(UnityPlayerProxyActivity.class).setup().get();
		MainActivity.init(game);
	}

	/**
	 * Fails if the package's launcher intent targets any class other than MainActivity, then runs
	 * that activity through setup().
	 */
	static Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.dxtest001");
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Waits out the splash; returns the intent that it started. */
	static Intent handOver(Activity splash) throws InterruptedException {
		// Waits 3.5 s of real time, then runs whatever the splash has posted to the main looper;
		// the result is null if nothing was started.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void splashShowsLogoThenStartsPlayer() throws Exception {
		Activity splash = launch();
		// The logo is expected to be the first child of the content frame, with a 96-pixel-wide
		// bitmap.
		ImageView view = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(96, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		assertEquals(Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());
		assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Nothing may be started before the wait; getNextStartedActivity also removes the intent
		// it returns.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals(UnityPlayerProxyActivity.class.getName(), handOver(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void getFeeAnswersOnCallback() {
		// Each row gives the paid flag, the button to press and the expected callback argument:
		// true and Pay give "coin10", false and Pay give "100000", and Cancel gives "10000".
		String[][] cases = { { "true", "Pay", "coin10" }, { "false", "Pay", "100000" }, { "false", "Cancel", "10000" } };
		for (String[] c : cases) {
			// A static flag shared across tests: it makes Pay call paySuccess rather than
			// payFailed, so it is put back to false before the assert.
			EgamePay.paid = Boolean.parseBoolean(c[0]);
			MainActivity.getFee(game, "coin10", "Coins", "Shop");
			shadowOf(Looper.getMainLooper()).idle();
			// The dialog text is built from the "toolsAlias" entry, so this checks that the key
			// was passed as the alias.
			assertEquals("Buy coin10?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
			press(c[1]);
			EgamePay.paid = false;
			assertEquals("Shop.OnCallback(" + c[2] + ")", lastSent());
		}
	}

	@Test
	public void exitSendsExitOnlyWhenConfirmed() {
		MainActivity.Exit(game, "Menu");
		press("Cancel");
		// Null means no UnityPlayer line has been logged yet in this test.
		assertNull(lastSent());
		MainActivity.Exit(game, "Menu");
		press("Exit");
		assertEquals("Menu.OnCallback(exit)", lastSent());
	}

	@Test
	public void moregameShowsToast() {
		MainActivity.Moregame(game);
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * "Cancel" maps to the negative button and any other label to the positive one.
	 */
	static void press(String label) {
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog())
				.getButton(label.equals("Cancel") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String lastSent() {
		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("UnityPlayer");
		return sent.isEmpty() ? null : sent.get(sent.size() - 1).msg;
	}
}
