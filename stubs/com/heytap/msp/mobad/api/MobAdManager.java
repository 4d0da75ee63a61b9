// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
	private static final MobAdManager instance = new MobAdManager();
	/** While set, every ad load reports no fill (tests flip it). */
	public static boolean noFill;

	public static MobAdManager getInstance() {
		return instance;
	}

	public void init(Context context, String appId, InitParams params, IInitListener listener) {
		new Handler(Looper.getMainLooper()).post(listener::onSuccess);
	}

	public void exit(Context context) {
		// The stand-in holds nothing to release.
	}
}
