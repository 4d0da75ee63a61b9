/*
 * Shared base for the platform ad backends; the constructor registers the newest instance as a
 * static singleton. init must be called with the game activity and banner container before any UI
 * call, because showPrivacy, showBanner and hideBanner all run on mActivity's UI thread. Consent
 * and personal-ads flags are stored in a SharedPreferences file named by the tag. The remote
 * switches are plain fields that subclasses set. openPrivacy is static so that CommonDialog's
 * links can open the same pages.
 */
package com.jallerel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base of the platform backends: holds the application, the game activity and its banner
 * container, the remote switches, and the consent and personal flags kept in SharedPreferences.
 */
public abstract class CommonSdk implements ISdk {
	public static final String TARGET_ACTIVITY = "net.lanvivik.superfish.AndroidLauncher";
	/**
	 * Overwritten by each constructor, so getInstance returns the last CommonSdk built, or null
	 * before any is built.
	 */
	private static CommonSdk instance;
	private final String tag;
	Application application;
	Activity mActivity;
	ISdk mSdk;
	SharedPreferences preferences;
	/**
	 * One editor is reused for every write; apply() commits in the background, and the following
	 * preference reads already see the new value.
	 */
	SharedPreferences.Editor editor;
	String PACKAGE_NAME;
	String versionName;
	int versionCode;
	// Remote switches, closed until the server's JSON opens them.
	boolean adOpen, rewardOpen, commentOpen;
	boolean bannerOpen = true;
	boolean isBannerBottom = true;
	boolean hasInit;
	InitCallBack initCallBack;
	VideoCallBack videoCallBack;
	RelativeLayout bannerContainer;
	String companyInfo = "";
	int splashType;
	long interLastTime;

	public CommonSdk(Application application, String tag) {
		instance = this;
		mSdk = this;
		this.application = application;
		this.tag = tag;
		PACKAGE_NAME = application.getPackageName();
		// If the package lookup fails, versionName stays null and versionCode stays 0.
		try {
			PackageInfo info = application.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
			versionName = info.versionName;
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException ignore) {
		}
		preferences = application.getSharedPreferences(tag, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public static CommonSdk getInstance() {
		return instance;
	}

	void log(String msg) {
		Log.d(tag, msg);
	}

	/**
	 * Hands back what it is given.
	 */
	String WorkStr(String str) {
		return str;
	}

	/**
	 * Time of the last interstitial, in milliseconds. OppoAdsJobsTest moves it back by 60000 to
	 * get past the once-a-minute gate without waiting.
	 */
	long getInterLastTime() {
		return interLastTime;
	}

	void setInterLastTime(long time) {
		interLastTime = time;
	}

	@Override
	public void init(Activity activity, RelativeLayout mBannerContainer) {
		mActivity = activity;
		bannerContainer = mBannerContainer;
	}

	@Override
	public void initVivoSdk() {
	}

	@Override
	public void showPrivacy(int type) {
		// The dialog is built on the UI thread, so callers on the game thread can ask for a page.
		mActivity.runOnUiThread(() -> openPrivacy(mActivity, this, type));
	}

	/**
	 * Opens PrivacyDialog on the user agreement (0), the privacy policy (1) or the feedback page
	 * (any other type), each with a close button only.
	 */
	static void openPrivacy(Context context, ISdk sdk, int type) {
		PrivacyDialog dialog = new PrivacyDialog(context, sdk);
		dialog.show();
		// The dialog is shown before its page is chosen. Type 0 is the user agreement and 1 the
		// privacy policy; anything else, such as -1 from showFeedback, hides the personal row and
		// loads a feedback page built from the dialog's prefix, the package and the channel.
		if (type == 0) {
			dialog.showUserAgree();
		} else if (type == 1) {
			dialog.showPrivacyAgree();
		} else {
			dialog.agree.setText("关闭");
			dialog.ll_personal.setVisibility(View.GONE);
			dialog.webView.loadUrl("http://games.example/privacy/" + dialog.getPrefix() + "_feedback.php?pkg=" + sdk.getPackageName() + "_" + sdk.getChannel());
		}
	}

	@Override
	public void showFeedback() {
		showPrivacy(-1);
	}

	@Override
	public void showBanner() {
		// Showing is gated by bannerOpen, while hiding is not. INVISIBLE keeps the container's
		// place in the layout.
		if (isBannerOpen()) mActivity.runOnUiThread(() -> bannerContainer.setVisibility(View.VISIBLE));
	}

	@Override
	public void hideBanner() {
		mActivity.runOnUiThread(() -> bannerContainer.setVisibility(View.INVISIBLE));
	}

	@Override
	public String getCompanyInfo() {
		return companyInfo;
	}

	@Override
	public void setCompanyInfo(String s) {
		companyInfo = s;
	}

	// No configured page: PrivacyDialog builds one from the splash type, package and channel.
	@Override
	public String getPryUrl() {
		return "";
	}

	@Override
	public String getUsrUrl() {
		return "";
	}

	@Override
	public void setPrivacy() {
		editor.putBoolean("privacy", true).apply();
	}

	@Override
	public boolean getPrivacy() {
		// Consent defaults to false until setPrivacy; personal ads default to true until set
		// otherwise.
		return preferences.getBoolean("privacy", false);
	}

	@Override
	public boolean getPersonal() {
		return preferences.getBoolean("personal", true);
	}

	@Override
	public void setPersonal(boolean personal) {
		editor.putBoolean("personal", personal).apply();
	}

	@Override
	public String getPackageName() {
		return PACKAGE_NAME;
	}

	@Override
	public String getChannel() {
		// A fixed channel string; it ends every page query, after the package and an underscore.
		return "oppo";
	}

	@Override
	public void setSplashType(int i) {
		splashType = i;
	}

	@Override
	public int getSplashType() {
		return splashType;
	}

	@Override
	public void setVideoCallback(VideoCallBack closeListen) {
		videoCallBack = closeListen;
	}

	@Override
	public void showYellowToast(String text) {
		showToast(text, Color.YELLOW);
	}

	@Override
	public void showBlueToast(String text) {
		showToast(text, Color.BLUE);
	}

	@Override
	public void showGreenToast(String text) {
		showToast(text, Color.GREEN);
	}

	@Override
	public void showRedToast(String text) {
		showToast(text, Color.RED);
	}

	void showToast(String text, int color) {
		// Posting to the main looper lets any thread call the coloured toasts. The view and the
		// toast use the application context, so no activity is needed.
		new Handler(Looper.getMainLooper()).post(() -> {
			TextView view = new TextView(application);
			view.setText(text);
			view.setTextColor(Color.BLACK);
			view.setBackgroundColor(color);
			view.setPadding(30, 15, 30, 15);
			Toast toast = new Toast(application);
			toast.setView(view);
			toast.show();
		});
	}

	@Override
	public void setBannerOpen(boolean bannerOpen) {
		this.bannerOpen = bannerOpen;
	}

	@Override
	public boolean isBannerOpen() {
		return bannerOpen;
	}

	@Override
	public boolean isAdOpen() {
		return adOpen;
	}

	@Override
	public boolean isRewardOpen() {
		return rewardOpen;
	}

	@Override
	public boolean isCommentOpen() {
		return commentOpen;
	}

	// The personal-ads switch is offered only while ads are on.
	@Override
	public boolean isSwitchOpen() {
		return adOpen;
	}
}
