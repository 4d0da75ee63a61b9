// Stand-in for the vendor's game-center sign-in SDK (nearme, not served by any registry): written from its callers.
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.os.Process;

public class AppUtil {
	public static void exitGameProcess(Activity activity) {
		activity.finish();
		Process.killProcess(Process.myPid());
	}
}
