// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final IRewardVideoAdListener listener;
	private boolean ready;

	public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(RewardVideoAdParams params) {
		handler.post(() -> {
			if (MobAdManager.noFill) {
				listener.onAdFailed(-1, "no fill");
				return;
			}
			ready = true;
			listener.onAdSuccess();
		});
	}

	public boolean isReady() {
		return ready;
	}

	/** The whole video plays at once: start, complete, reward, close. */
	public void showAd() {
		ready = false;
		handler.post(() -> {
			listener.onVideoPlayStart();
			listener.onVideoPlayComplete();
			listener.onReward();
			listener.onVideoPlayClose(0);
		});
	}

	public void destroyAd() {
		ready = false;
		handler.removeCallbacksAndMessages(null);
	}
}
