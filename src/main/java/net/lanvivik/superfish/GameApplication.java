package net.lanvivik.superfish;

import android.app.Application;

import com.jallerel.sdk.OppoAds;

/**
 * Builds the SDK layer before SplashActivity asks for it.
 */
public class GameApplication extends Application {

	@Override
	public void onCreate() {
		// The OppoAds constructor registers itself as CommonSdk's instance, which SplashActivity
		// and the launcher read later.
		super.onCreate();
		// appId, appSecret, splashId, bannerId, interstitial id (no "-": a video interstitial), rewardId
		new OppoAds(this, new String[]{"app_id", "app_secret", "splash_id", "banner_id", "inter_video_id", "reward_id"});
	}
}
