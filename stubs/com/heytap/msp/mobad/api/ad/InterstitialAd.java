// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * Shows no ad: posts ready, or failure while MobAdManager.noFill, and on show posts shown then
 * closed.
 */
public class InterstitialAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IInterstitialAdListener listener;

	public InterstitialAd(Activity activity, String posId) {
	}

	public void setAdListener(IInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		handler.post(() -> {
			if (MobAdManager.noFill) {
				listener.onAdFailed(-1, "no fill");
			} else {
				listener.onAdReady();
			}
		});
	}

	public void showAd() {
		handler.post(() -> {
			listener.onAdShow();
			listener.onAdClose();
		});
	}

	public void destroyAd() {
		handler.removeCallbacksAndMessages(null);
	}
}
