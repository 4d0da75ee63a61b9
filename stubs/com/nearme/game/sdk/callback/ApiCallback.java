// Stand-in for the vendor's game-center sign-in SDK (nearme, not served by any registry): written from its callers.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
	void onSuccess(String result);

	void onFailure(String msg, int code);
}
