/*
 * Shows the app's logo.png asset full-screen on a white background for three seconds, then starts
 * the Unity proxy activity and finishes itself. The static methods are entry points that take the
 * current Activity and forward to the EgamePay SDK, for setup, payment, more-games and exit.
 * Results go back to Unity through UnitySendMessage, which calls the named component's OnCallback
 * method with one string.
 */
package com.example.dxtest001;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.paysdk.EgameExitListener;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerProxyActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity {

	static String currentComponent;
	static String order;
	static HashMap<String, String> MMInfo = new HashMap<String, String>();
	static String currentKey = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Splash screen showing the logo from assets
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ScaleType.FIT_CENTER);
		// try-with-resources closes the asset stream; if opening or decoding fails, the view keeps
		// only its white background and the handover still runs.
		try (InputStream logo = getAssets().open("logo.png")) {
			imageView.setImageBitmap(BitmapFactory.decodeStream(logo));
		} catch (IOException e) {
			e.printStackTrace();
		}

		imageView.setBackgroundColor(Color.WHITE);
		setContentView(imageView);

		// After three seconds, hand over to the Unity player
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Sleeping on a worker thread leaves the UI thread free to draw the splash
					// during the wait.
					Thread.sleep(3000);
					startActivity(new Intent(MainActivity.this,
							UnityPlayerProxyActivity.class));
					// Finishing the splash keeps the Back key from returning to it from the Unity
					// screen.
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}

	public static void init(Activity currentActivity) {

		EgamePay.init(currentActivity);
	}

	public static void getFee(final Activity currentActivity,
			final String key, String name, final String component) {

		Log.e("getFee", "___________________key=" + key);
		Log.e("getFee", "___________________component=" + component);

		final HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", key);

		Log.e("MMInfo", "+++++++++++" + MMInfo.get(key));

		// The pay call is posted to the activity's UI thread, whatever thread getFee was called
		// from.
		currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.e("currentKey", "__________________index=" + MMInfo.get(key));

				EgamePay.pay(currentActivity, payParams, new EgamePayListener() {

					@Override
					public void paySuccess(Map params) {
						Log.e("EgamePay.pay", "_________________  success");
						// On success the purchase key is echoed back, so Unity can tell which item
						// was paid for.
						UnityPlayer.UnitySendMessage(component, "OnCallback",
								key);

					}

					@Override
					public void payFailed(Map params, int errorInt) {
						Log.e("EgamePay.pay", "_________________  params="
								+ params + "---errorInt=" + errorInt);
						// Failure and cancel each send a fixed string instead of the key, and the
						// two strings differ.
						UnityPlayer.UnitySendMessage(component, "OnCallback",
								"100000");

					}

					@Override
					public void payCancel(Map params) {
						Log.e("EgamePay.pay", "_________________  params="
								+ params + "---errorInt=");
						UnityPlayer.UnitySendMessage(component, "OnCallback",
								"10000");

					}
				});

			}
		});

	}

	public static void Moregame(Activity currentActivity) {

		EgamePay.moreGame(currentActivity);

	}

	public static void Exit(final Activity activity, final String component) {

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Only a confirmed exit notifies Unity; cancel sends nothing.
				EgamePay.exit(activity, new EgameExitListener() {

					@Override
					public void exit() {

						UnityPlayer.UnitySendMessage(component, "OnCallback",
								"exit");

					}

					@Override
					public void cancel() {

					}
				});

			}
		});

	}

}
