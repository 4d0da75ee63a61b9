/*
 * Adapts the shared CommonSdk behaviour to the heytap mobile ad SDK and the game-center SDK, with
 * Umeng analytics and LeanCloud set up alongside. The constructor reads six IDs and runs initSdk
 * at once only when privacy consent is already stored; init then binds the activity, sizes the
 * banner layout and starts game-center login when an app secret exists. initAd, guarded by
 * hasInit, creates the banner, one kind of interstitial and the reward video. The listener inner
 * classes set the ready and failed flags that showInterAd and showRewardAd read, and reload each
 * ad after it closes, while a background thread fetches a JSON file that sets adOpen, rewardOpen
 * and commentOpen.
 */
package com.jallerel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.leancloud.LCCloud;
import cn.leancloud.LCLogger;
import cn.leancloud.LeanCloud;
import cn.leancloud.core.LeanService;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OppoAds extends CommonSdk {
	private BannerAd mBannerAd;
	/**
	 * Set from ids[2] by the constructor; being static, it holds the value of whichever instance
	 * was constructed last.
	 */
	public static String splashId;
	RelativeLayout mBannerContainer;
	View bannerView;
	RelativeLayout.LayoutParams bannerParams;
	boolean removeBanner = false;
	/**
	 * Display density saved by init so that changeBannerPosition can rebuild the -5 dp bottom
	 * margin in pixels.
	 */
	float density;
	/**
	 * Set by an interstitial listener's onAdReady and cleared in onAdClose; showInterAd both reads
	 * it and returns it.
	 */
	boolean isInterAdReady = false;
	/**
	 * Set when an interstitial load fails; the next showInterAd then starts a reload instead of
	 * doing nothing.
	 */
	boolean isInterAdLoadFail = false;
	boolean isVideoAdReady = false;
	boolean isVideoAdLoadFail = false;
	/**
	 * Chosen by the constructor from ids[4]; decides whether mVideoAd or mInterstitialAd is
	 * loaded, shown and reloaded.
	 */
	boolean useVideoInterAd = true;
	private InterstitialAd mInterstitialAd;
	private InterstitialVideoAd mVideoAd;
	private RewardVideoAd mRewardVideoAd;
	/**
	 * Only one of interId and videoInterId gets a value, depending on the form of ids[4].
	 */
	String interId, appId, videoInterId, appSecret, bannerId, rewardId;
	/**
	 * Read once when the class loads and can be replaced through the oppo.json.url system
	 * property.
	 */
	public static final String JSON_URL = System.getProperty("oppo.json.url", "http://203.0.113.10/app/china2.json");
	/**
	 * Same as the three-argument constructor with no InitCallBack.
	 */
	public OppoAds(Application application, String[] ids) {
		this(application, ids, null);
	}

	/**
	 * ids needs at least six entries in this order: app id, app secret, splash id, banner id,
	 * interstitial id, reward id; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public OppoAds(Application application, String[] ids, InitCallBack initCallBack) {
		super(application, "oppoAds");
		this.initCallBack = initCallBack;
		appId = ids[0];
		appSecret = ids[1];
		splashId = ids[2];
		bannerId = ids[3];
		// 含“-”时使用普通插屏，取“-”之后的ID，否则使用视频插屏
		if (ids[4].contains("-")) {
			useVideoInterAd = false;
			// Only the first "-" counts, so "a-b-c" gives interId "b-c".
			interId = ids[4].substring(ids[4].indexOf("-") + 1);
		} else {
			useVideoInterAd = true;
			videoInterId = ids[4];
		}
		rewardId = ids[5];
		// Only the Umeng pre-init happens before consent; the full UMConfigure.init is done in
		// initSdk.
		UMConfigure.preInit(application, null, null);
		// Without stored consent, initSdk is not run here and is left for a later caller.
		if (getPrivacy()) {
			initSdk();
		}
	}
	/**
	 * Writes login_success = true before the login result is known, then logs in; a successful
	 * login goes on to the real-name check. It needs mActivity to be set, so it is reached only
	 * from init.
	 */
	public void initGameCenter(String appSecret) {
		editor.putBoolean("login_success", true).apply();
		GameCenterSDK.init(appSecret, mActivity);
		GameCenterSDK.getInstance().doLogin(mActivity, new ApiCallback() {
			@Override
			public void onSuccess(String s) {
				log("oppoSdk login success");
				GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
					@Override
					public void onSuccess(String s) {
						try {
							// The verified-info reply is parsed as an integer and only logged; a
							// non-numeric reply is swallowed.
							Integer age = Integer.parseInt(s);
							log("oppoSdk message:" + age);
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(String s, int i) {
						log("oppoSdk fail:" + s);
						realNameVerifyFail();
					}
				});
			}

			@Override
			public void onFailure(String s, int i) {
				// A failed login gives a toast and then the blocking loginFail dialog.
				Toast.makeText(mActivity, "登录失败", Toast.LENGTH_LONG).show();
				loginFail();
			}
		});
	}

	/**
	 * The dialog has no cancel button, and its confirm action reports the Umeng kill before ending
	 * the process, so the game cannot go on after a failed login.
	 */
	void loginFail() {
		new CommonDialog(mActivity, mSdk).title("登录失败").hideCancel().content("请检查网络再尝试重新登录.").setConfirm("退出游戏").setConfirmClick(v -> {onUmengExit();android.os.Process.killProcess(android.os.Process.myPid());}).show();
	}
	/**
	 * Same blocking exit dialog, shown when the verified-info query fails.
	 */
	void realNameVerifyFail() {
		new CommonDialog(mActivity, mSdk).title("未实名认证").hideCancel().content("当前账号未完成实名认证，请到先到设置中完成实名认证再进行游戏.").setConfirm("退出游戏").setConfirmClick(v -> {onUmengExit();android.os.Process.killProcess(android.os.Process.myPid());}).show();

	}
	@Override
	public void rate() {
		// Rating goes to a game-center page instead of a store review.
		GameCenterSDK.getInstance().jumpLeisureSubject();
	}

	@Override
	public void initSdk() {
		UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, "");
		// Umeng keeps a session open when the app returns within 60000 ms (60 s).
		MobclickAgent.setSessionContinueMillis(60000);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
		LeanCloud.setLogLevel(LCLogger.Level.OFF);
		// The LeanCloud server address and app credentials go through WorkStr before use.
		LeanCloud.setServer(LeanService.API, WorkStr("1a881dacbff57b04c8a7d27665722e6b696e6777696e372e636f6d"));
		LeanCloud.initialize(application, WorkStr("45cf1fa4a28803198f9ae6a53245c3586e6e6266796f78762d677a477a6f48737a"),
				WorkStr("46a43b938484274162767657504872334364626f4c497174"));
		Map<String, Object> map = new HashMap<>();
		map.put("oaid", "oppo_game");
		map.put("pkg", PACKAGE_NAME);
		map.put("channel", "oppo");
		map.put("version", versionName);
		// Sends the package, channel and version through a background RPC; the observer is empty,
		// so the result and any error are dropped.
		LCCloud.<String>callRPCInBackground("isInPrison", map).subscribe(new Observer<String>() {
			public void onSubscribe(Disposable disposable) {
			}
			public void onNext(String s) {
			}
			public void onError(Throwable throwable) {
			}
			public void onComplete() { }
		});
		// 初始化参数
		InitParams params = new InitParams.Builder().setDebug(false).build();
		// The outcome of the ad-manager init is only logged; later ad loads do not wait for it.
		MobAdManager.getInstance().init(application, appId, params, new IInitListener() {
			@Override
			public void onSuccess() {
				log("IInitListener onSuccess");
			}

			@Override
			public void onFailed(String i) {
				log("IInitListener onFailed:" + i);
			}

		});
		// 从服务器读取广告开关配置
		new Thread(()->{
			JSONObject jsonObject;
			// Runs off the main thread because Android forbids network I/O there; any read or
			// parse error returns early and leaves all three switches unchanged.
			try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(JSON_URL).openStream()))) {
				StringBuffer jsonStringBuffer = new StringBuffer("");
				String sCurrentLine;
				while ((sCurrentLine = in.readLine()) != null) {
					jsonStringBuffer.append(sCurrentLine);
				}
				jsonObject = new JSONObject(jsonStringBuffer.toString());
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			try {
				// Keys are PACKAGE_NAME followed by versionCode, e.g. "com.a.b" and 12 give
				// "com.a.b12", with "_reward" and "_comment" added for the other two. Only the
				// exact string "1" turns a switch on, any other value turns it off, and a missing
				// key leaves it as it was.
				adOpen = jsonObject.getString(PACKAGE_NAME+versionCode).equals("1");
			} catch (Exception ignore) {
			}
			try {
				rewardOpen = jsonObject.getString(PACKAGE_NAME+versionCode+"_reward").equals("1");
			} catch (Exception ignore) {
			}
			try {
				commentOpen = jsonObject.getString(PACKAGE_NAME+versionCode+"_comment").equals("1");
			} catch (Exception ignore) {
			}

		}).start();
	}

	@Override
	public void init(Activity activity, RelativeLayout mBannerContainer) {
		super.init(activity, mBannerContainer);
		// Sticky immersive fullscreen hides the status and navigation bars and lets the layout
		// span the whole screen.
		mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// On Android 9 and later the window may draw into the display cutout area.
			mActivity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		this.mBannerContainer = mBannerContainer;
		// The banner container starts hidden; loading a banner does not make it visible.
		mBannerContainer.setVisibility(View.INVISIBLE);
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Point point = new Point();
		mActivity.getWindowManager().getDefaultDisplay().getSize(point);
		density = dm.density;
		// Banner height is 55 dp in pixels, e.g. density 3.0 gives 165 px; the bottom margin of -5
		// dp becomes -15 px and pushes the banner slightly past the bottom edge.
		int height = (int) (55 * dm.density);
		bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		if (isBannerBottom) {
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			bannerParams.bottomMargin = (int)(-5 * density);
		} else {
			bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
		}
		mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// An empty app secret in ids[1] skips game-center login altogether.
		if (!TextUtils.isEmpty(appSecret)) {
			initGameCenter(appSecret);
		}
	}
	@Override
	public void initAd() {
		// Makes initAd a one-time call; every later call returns at once.
		if (hasInit) {
			return;
		}
		hasInit = true;
		initBanner();
		if (useVideoInterAd) {
			loadVideoInter();
		} else {
			loadInter();
		}
		loadRewardVideo();
	}

	private void initBanner() {
		// An empty banner ID turns the banner off; the method also needs mActivity, so init must
		// have run first.
		if (bannerId.equals("")) return;
		// banner广告
		mActivity.runOnUiThread(() -> {
			mBannerAd = new BannerAd(mActivity, bannerId);
			mBannerAd.setAdListener(new IBannerAdListener() {
				@Override
				public void onAdFailed(int i, String s) {
					log("banner load fail2:" + s);
				}

				@Override
				public void onAdReady() {
					log("banner ready");
				}

				@Override
				public void onAdClose() {
					log("banner close");
				}

				@Override
				public void onAdShow() {
					log("banner show");
				}

				@Override
				public void onAdFailed(String s) {
					log("banner load fail:" + s);
				}

				@Override
				public void onAdClick() {
					log("banner click");
				}
			});
			bannerView = mBannerAd.getAdView();
			// When getAdView returns null, nothing is added, and changeBannerPosition afterwards
			// only records the chosen side.
			if (bannerView != null) {
				if (isBannerBottom) {
					// Each branch removes the opposite rule because init may have added either
					// rule; that keeps them exclusive.
					bannerParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
					bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
				} else {
					bannerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
				}
				mBannerContainer.addView(bannerView, bannerParams);
			}
			mBannerAd.loadAd();
		});
	}

	@Override
	public void changeBannerPosition(boolean isBottom) {
		mActivity.runOnUiThread(() -> { if (bannerView != null) {
			if (isBannerBottom != isBottom) {
				mBannerContainer.removeAllViews();
				if (isBottom) {
					bannerParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
					bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
					bannerParams.bottomMargin = (int)(-5*density);
				} else {
					bannerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
				}
				mBannerContainer.addView(bannerView, bannerParams);
			}
		}
		isBannerBottom = isBottom;});
	}

	void loadVideoInter() {
		mActivity.runOnUiThread(() -> {
			// Every load builds a new ad object; the previous one is destroyed in onAdClose before
			// this runs again.
			mVideoAd = new InterstitialVideoAd(mActivity, videoInterId, new VideoAdListener());
			mVideoAd.loadAd();
		});
	}

	void loadInter() {
		mActivity.runOnUiThread(() -> {
			mInterstitialAd = new InterstitialAd(mActivity, interId);
			mInterstitialAd.setAdListener(new InterAdListener());
			mInterstitialAd.loadAd();
		});
	}

	@Override
	public boolean showInterAd() {
		if (!isAdOpen()) {
			return false;
		}
		// Enforces a 60000 ms gap counted from the last display, e.g. after a show at time t every
		// call before t + 60000 returns false and touches nothing.
		if (System.currentTimeMillis() - getInterLastTime() < 60000) return false;
		// The return value is read on the calling thread before this runnable runs, so it reports
		// readiness and not a finished show.
		mActivity.runOnUiThread(() -> {
			if (isInterAdReady) {
				if (useVideoInterAd) {
					mVideoAd.showAd();
				} else {
					mInterstitialAd.showAd();
				}
			} else {
				// A reload starts only after a reported failure; while a load is still pending,
				// the call does nothing.
				if (isInterAdLoadFail) {
					if (useVideoInterAd) {
						loadVideoInter();
					} else {
						loadInter();
					}
				}
			}
		});
		return isInterAdReady;
	}

	class VideoAdListener implements IInterstitialVideoAdListener {
		@Override
		public void onVideoPlayComplete() {
			log("interVideoAd Complete");
		}

		@Override
		public void onAdFailed(int i, String s) {
			isInterAdLoadFail = true;
			log("interVideoAd fail:" + s);
		}

		@Override
		public void onAdReady() {
			log("interVideoAd ready");
			isInterAdReady = true;
			// Clearing the failure flag and calling showInterAd means a reload started by a
			// request after a failure ends with the ad shown, subject to the ad switch and the
			// cooldown.
			if (isInterAdLoadFail) {
				isInterAdLoadFail = false;
				showInterAd();
			}
		}

		@Override
		public void onAdClose() {
			log("interVideoAd close");
			isInterAdReady = false;
			// The shown ad is destroyed and nulled before a fresh one loads; until its onAdReady,
			// showInterAd sees isInterAdReady false.
			mVideoAd.destroyAd();
			mVideoAd = null;
			loadVideoInter();
		}

		@Override
		public void onAdShow() {
			log("interVideoAd show");
			// The cooldown counts from the actual display, not from the request.
			setInterLastTime(System.currentTimeMillis());
		}

		@Override
		public void onAdFailed(String s) {
		}

		@Override
		public void onAdClick() {
			log("interVideoAd click");
		}
	}

	class InterAdListener implements IInterstitialAdListener {
		@Override
		public void onAdFailed(int i, String s) {
			isInterAdLoadFail = true;
			log("interAd fail:" + s);
		}
		@Override
		public void onAdReady() {
			isInterAdReady = true;
			if (isInterAdLoadFail) {
				isInterAdLoadFail = false;
				showInterAd();
			}
		}
		@Override
		public void onAdClose() {
			log("interAd close");
			isInterAdReady = false;
			mInterstitialAd.destroyAd();
			mInterstitialAd = null;
			loadInter();
		}
		@Override
		public void onAdShow() {
			log("interAd show");
			// Only the non-video interstitial reports an analytics event when shown.
			onEvent("oppo_interAd");
			setInterLastTime(System.currentTimeMillis());
		}

		@Override
		public void onAdFailed(String s) {
		}
		@Override
		public void onAdClick() {
			log("interAd click");
		}
	}

	void loadRewardVideo() {
		mActivity.runOnUiThread(() -> {
			mRewardVideoAd = new RewardVideoAd(mActivity, rewardId, new RewardVideoAdListener());
			// A reward ad fetch gives up after 3000 ms.
			RewardVideoAdParams adParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
			mRewardVideoAd.loadAd(adParams);
		});
	}

	@Override
	public boolean showRewardAd() {
		// Readiness is checked twice: once for the return value, and again inside the runnable
		// because the ad state can change before it runs. When the ad is not ready a toast is
		// shown, and a reload starts only if the last load failed.
		boolean result = mRewardVideoAd.isReady();
		mActivity.runOnUiThread(() -> {
			if (mRewardVideoAd.isReady()) {
				isVideoAdLoadFail = false;
				mRewardVideoAd.showAd();
			}else {
				if (isVideoAdLoadFail) {
					isVideoAdLoadFail = false;
					loadRewardVideo();
				}
				Toast.makeText(mActivity, "视频还没加载好，请稍后再试!", Toast.LENGTH_SHORT).show();
			}
		});
		return result;
	}

	class RewardVideoAdListener implements IRewardVideoAdListener {
		@Override
		public void onAdSuccess() {
			log("video load success");
			isVideoAdLoadFail = false;
		}

		@Override
		public void onAdFailed(int arg0, String message) {
			log("video load fail2:" + message);
			isVideoAdLoadFail = true;
		}

		@Override
		public void onAdFailed(String message) {
			log("video load fail:" + message);
			isVideoAdLoadFail = true;
		}

		@Override
		public void onAdClick(long duration) {
			log("video click");
		}
		@Override
		public void onVideoPlayStart() {
			log("video start");
		}
		@Override
		public void onVideoPlayComplete() {
		}
		@Override
		public void onVideoPlayError(String msg) {
			log("video play error");
			isVideoAdLoadFail = true;
		}
		@Override
		public void onVideoPlayClose(long playTime) {
			log("video ad close");
			// The reward ad is destroyed and reloaded both after playback closes and after its
			// landing page closes.
			mRewardVideoAd.destroyAd();
			loadRewardVideo();
		}
		@Override
		public void onLandingPageOpen() {
			log("视频广告落地页打开.");
		}
		@Override
		public void onLandingPageClose() {
			log("video landing page close");
			mRewardVideoAd.destroyAd();
			loadRewardVideo();
		}
		@Override
		public void onReward(Object... args) {
			log("video onReward");
			onEvent("oppo_reward");
			// The game's reward callback fires only when one was set through setVideoCallback,
			// after the analytics event.
			if (videoCallBack != null) {
				videoCallBack.onVideoFinished();
			}
		}
	}

	/**
	 * Each ad is destroyed only if it was created, so this can run before initAd without a
	 * NullPointerException.
	 */
	public void onDestroy() {
		if (mBannerAd != null) {
			mBannerAd.destroyAd();
		}
		if (mInterstitialAd != null) {
			mInterstitialAd.destroyAd();
		}
		if (mVideoAd != null) {
			mVideoAd.destroyAd();
		}
		if (mRewardVideoAd != null) {
			mRewardVideoAd.destroyAd();
		}
	}
	@Override
	public void esc() {
		// The game center shows its exit prompt; on confirmation the teardown order is ads, ad
		// manager, Umeng, and then the process exit.
		GameCenterSDK.getInstance().onExit(mActivity, new GameExitCallback() {
			@Override
			public void exitGame() {
				onDestroy();
				MobAdManager.getInstance().exit(mActivity);
				onUmengExit();
				AppUtil.exitGameProcess(mActivity);
			}
		});
	}
	public static void showPermissionDialog(final Context context, String permissionName) {
		// Confirming the dialog opens the permission settings screen for this app.
		KingExitDialog dialog = new KingExitDialog(context, permissionName, () -> showPermissionSetting(context));
		dialog.show();
	}

	/**
	 * Tries brand-specific permission screens for a few device brands. A null or unknown brand, or
	 * a start failure caught below, falls back to the standard app details screen.
	 */
	public static void showPermissionSetting(Context context) {
		String manufacturer = Build.BRAND;
		if (manufacturer == null) {
			gotoPackageDetailSetting(context);
			return;
		}
		try {
			if (manufacturer.toLowerCase().contains("redmi") || manufacturer.toLowerCase().contains("xiaomi")) {
				// 兼容 小米
				Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
				localIntent.setClassName("com.miui.securitycenter",
						"com.miui.permcenter.permissions.PermissionsEditorActivity");
				localIntent.putExtra("extra_pkgname", context.getPackageName());
				context.startActivity(localIntent);
				return;
			} else if (manufacturer.toLowerCase().contains("vivo")) {
				Intent intent = new Intent();
				intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
				intent.setAction("secure.intent.action.softPermissionDetail");
				intent.putExtra("packagename", context.getPackageName());
				context.startActivity(intent);
				return;
			} else if (manufacturer.toLowerCase().contains("huawei") || manufacturer.toLowerCase().contains("honor")) {
				Intent intent = new Intent();
				intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
				context.startActivity(intent);
				return;
			}
		} catch (Exception ignore) {
		}
		gotoPackageDetailSetting(context);
	}

	public static void gotoPackageDetailSetting(Context context) {
		// The platform's application-details settings screen for this package.
		Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + context.getPackageName()));
		context.startActivity(localIntent);
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(mActivity);
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(mActivity);
	}

	@Override
	public void onUmengExit(Context that) {
		// Called before every process kill in this file so that Umeng can record the exit.
		MobclickAgent.onKillProcess(that);
	}

	/**
	 * Uses the bound activity as the context.
	 */
	void onUmengExit() {
		onUmengExit(mActivity);
	}

	@Override
	public void onEvent(String evt) {
		MobclickAgent.onEvent(mActivity, evt);
	}

	@Override
	public void onEvent(String evt, String prop) {
		MobclickAgent.onEvent(mActivity, evt, prop);
	}

	@Override
	public boolean isOppo() {
		// Lets shared code tell this implementation apart.
		return true;
	}

}
