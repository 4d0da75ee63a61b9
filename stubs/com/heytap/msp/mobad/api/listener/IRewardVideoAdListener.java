// Stand-in for the vendor's ad SDK (heytap mobad, not served by any registry): written from its callers.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
	void onAdSuccess();

	void onAdFailed(int code, String msg);

	void onAdFailed(String msg);

	void onAdClick(long duration);

	void onVideoPlayStart();

	void onVideoPlayComplete();

	void onVideoPlayError(String msg);

	void onVideoPlayClose(long playTime);

	void onLandingPageOpen();

	void onLandingPageClose();

	void onReward(Object... args);
}
