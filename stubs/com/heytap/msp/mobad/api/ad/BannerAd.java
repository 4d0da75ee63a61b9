// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** The banner is a plain coloured strip with a word on it. */
public class BannerAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final TextView view;
	private IBannerAdListener listener;

	public BannerAd(Activity activity, String posId) {
		view = new TextView(activity);
		view.setText("广告");
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.LTGRAY);
	}

	public void setAdListener(IBannerAdListener listener) {
		this.listener = listener;
	}

	public View getAdView() {
		return view;
	}

	public void loadAd() {
		handler.post(() -> {
			if (MobAdManager.noFill) {
				listener.onAdFailed(-1, "no fill");
				return;
			}
			listener.onAdReady();
			listener.onAdShow();
		});
	}

	public void destroyAd() {
		handler.removeCallbacksAndMessages(null);
	}
}
