/*
 * Plays the whole flow once: splash, then player activity built from the intent the splash
 * started, then a purchase, more games and exit. Log lines are printed to standard output, and the
 * key and component can be set as system properties, defaulting to coin10 and Shop.
 */
package com.example.dxtest001;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.player.UnityPlayerProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start (see README): plays the engine's part. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		String key = System.getProperty("key", "coin10");
		String component = System.getProperty("component", "Shop");
		Intent next = MainActivityTest.handOver(MainActivityTest.launch());
		Activity game = Robolectric.buildActivity(UnityPlayerProxyActivity.class, next).setup().get();
		MainActivity.init(game);
		MainActivity.getFee(game, key, key, component);
		// The paid flag is still false here, so Pay takes the payFailed path.
		MainActivityTest.press("Pay");
		MainActivity.Moregame(game);
		MainActivity.Exit(game, component);
		MainActivityTest.press("Exit");
	}
}
