// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Loads on construction, then reports the ad shown and dismissed. */
public class SplashAd {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
		handler.post(() -> {
			if (MobAdManager.noFill) {
				listener.onAdFailed(-1, "no fill");
				return;
			}
			listener.onAdShow();
			listener.onAdDismissed();
		});
	}

	public void destroyAd() {
		handler.removeCallbacksAndMessages(null);
	}
}
