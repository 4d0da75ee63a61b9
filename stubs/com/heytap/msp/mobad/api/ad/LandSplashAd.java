// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** The landscape splash behaves as the portrait one. */
public class LandSplashAd extends SplashAd {
	public LandSplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
		super(activity, posId, listener, params);
	}
}
