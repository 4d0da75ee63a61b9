/*
 * Android host of the game: builds the GL view under a full-screen banner container, then hands
 * the activity and the container to OppoAds.init. The VListener calls coming from the game are
 * forwarded one for one to the OppoAds singleton, so GameApplication must have built it before
 * this activity starts. The game's mode switches map onto the SDK's remote switches, and lifecycle
 * pauses and resumes are passed on too.
 */
package net.lanvivik.superfish;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jallerel.sdk.OppoAds;

import net.lanvivik.superfish.Stages.StageGame;

import var3d.net.center.VGame;
import var3d.net.center.VListener;

/**
 * The game activity: runs the game under a banner container and hands the game's listener calls
 * on to the SDK layer.
 */
public class AndroidLauncher extends AndroidApplication implements VListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		// The banner container is added after the game view, so it draws above it; both fill the
		// parent.
		layout.addView(initializeForView(new Game(this), new AndroidApplicationConfiguration()), fill());
		RelativeLayout bannerContainer = new RelativeLayout(this);
		layout.addView(bannerContainer, fill());
		setContentView(layout);
		// Only after this call can the SDK show banners, dialogs and pages on this activity.
		OppoAds.getInstance().init(this, bannerContainer);
		// Back reaches the game, whose first stage answers it with esc().
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	RelativeLayout.LayoutParams fill() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		OppoAds.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		OppoAds.getInstance().onPause();
	}

	@Override
	public void initAd() {
		OppoAds.getInstance().initAd();
	}

	@Override
	public void showBanner() {
		OppoAds.getInstance().showBanner();
	}

	@Override
	public void hideBanner() {
		OppoAds.getInstance().hideBanner();
	}

	@Override
	public boolean isAdOpen() {
		return OppoAds.getInstance().isAdOpen();
	}

	@Override
	public boolean isModeB() {
		// Mode B follows the reward switch and mode C the comment switch.
		return OppoAds.getInstance().isRewardOpen();
	}

	@Override
	public boolean isModeC() {
		return OppoAds.getInstance().isCommentOpen();
	}

	@Override
	public void enterMode(String mode) {
		OppoAds.getInstance().onEvent("enter_mode", mode);
	}

	@Override
	public void gamePause(int kind, int level) {
		// Each pause first asks for an interstitial, then logs the event with the value
		// kind_level, so kind 2 and level 3 give 2_3.
		OppoAds.getInstance().showInterAd();
		OppoAds.getInstance().onEvent("game_pause", kind + "_" + level);
	}

	@Override
	public void showPrivacy(int type) {
		OppoAds.getInstance().showPrivacy(type);
	}

	@Override
	public void rate() {
		OppoAds.getInstance().rate();
	}

	@Override
	public boolean isOppo() {
		return OppoAds.getInstance().isOppo();
	}

	@Override
	public void esc() {
		OppoAds.getInstance().esc();
	}

	/**
	 * The finished video revives on the game thread: the lose dialog closes and the game stage
	 * resurrects.
	 */
	@Override
	public void playVideoAd(VGame game) {
		// The callback is registered before the video is requested, so a reward arriving at any
		// point after that finds it in place.
		OppoAds.getInstance().setVideoCallback(() -> Gdx.app.postRunnable(() -> {
			game.removeAllDialog();
			((StageGame) game.getStage()).resurrection();
		}));
		OppoAds.getInstance().showRewardAd();
	}
}
