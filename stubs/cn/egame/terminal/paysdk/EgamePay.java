// Stand-in for the eGame pay SDK (billing), which isn't rebuilt here: nothing can be paid, so it answers unpaid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

public class EgamePay {

	// Only tests set this
	public static boolean paid = false;

	public static void init(Activity activity) {
		Log.i("EgamePay", "pay SDK started");
	}

	public static void pay(Activity activity, final Map<String, String> params, final EgamePayListener listener) {
		new AlertDialog.Builder(activity).setMessage("Buy " + params.get("toolsAlias") + "?")
				.setPositiveButton("Pay", (dialog, which) -> {
					if (paid) {
						listener.paySuccess(params);
					} else {
						listener.payFailed(params, -1);
					}
				})
				.setNegativeButton("Cancel", (dialog, which) -> listener.payCancel(params)).show();
	}

	public static void moreGame(Activity activity) {
		Toast.makeText(activity, "More games can't be shown here", Toast.LENGTH_SHORT).show();
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Leave the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.exit())
				.setNegativeButton("Cancel", (dialog, which) -> listener.cancel()).show();
	}
}
