// Stand-in for the vendor's game-center sign-in SDK (nearme, not served by any registry): written from its callers.
package com.nearme.game.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

/** Answers on the main looper: login succeeds, the player is a verified adult, exit is confirmed. */
public class GameCenterSDK {
	private static GameCenterSDK instance;
	/** While set, login or the real-name check fails (tests flip them). */
	public static boolean loginFails, unverified;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Context context;

	private GameCenterSDK(Context context) {
		this.context = context;
	}

	public static void init(String appSecret, Context context) {
		instance = new GameCenterSDK(context);
	}

	public static GameCenterSDK getInstance() {
		return instance;
	}

	public void doLogin(Context context, ApiCallback callback) {
		handler.post(() -> {
			if (loginFails) {
				callback.onFailure("login failed", -1);
			} else {
				callback.onSuccess("login success");
			}
		});
	}

	public void doGetVerifiedInfo(ApiCallback callback) {
		handler.post(() -> {
			if (unverified) {
				callback.onFailure("not verified", -1);
			} else {
				callback.onSuccess("18");
			}
		});
	}

	/** Opens the game's page in the store, where it can be rated. */
	public void jumpLeisureSubject() {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}

	public void onExit(Context context, GameExitCallback callback) {
		handler.post(callback::exitGame);
	}
}
