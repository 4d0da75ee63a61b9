package com.jallerel.sdk;

/**
 * Called when a reward video has earned its reward.
 */
public interface VideoCallBack {
	/**
	 * May arrive off the game thread; AndroidLauncher reposts its work through Gdx.app.
	 */
	void onVideoFinished();
}
