// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/**
 * Shows no video: posts ready, or failure while MobAdManager.noFill; show posts shown, play
 * complete, then closed.
 */
public class InterstitialVideoAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final IInterstitialVideoAdListener listener;

	public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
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
			listener.onVideoPlayComplete();
			listener.onAdClose();
		});
	}

	public void destroyAd() {
		handler.removeCallbacksAndMessages(null);
	}
}
