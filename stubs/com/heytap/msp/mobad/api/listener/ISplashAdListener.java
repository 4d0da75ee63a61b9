// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
	void onAdShow();

	void onAdShow(String message);

	void onAdClick();

	void onAdDismissed();

	void onAdFailed(int code, String msg);

	void onAdFailed(String msg);
}
