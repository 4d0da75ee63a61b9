package net.lanvivik.superfish;

import java.util.Arrays;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import net.lanvivik.superfish.Stages.StageGame;

import var3d.net.center.VGame;
import var3d.net.center.VListener;

/**
 * Desktop start: runs the game in a 1280x720 window and stands in for the phone's host. There is
 * no ad network, privacy page or game center here, so the three switches come from the arguments
 * adOpen, rewardOpen and commentOpen (off when absent), and the rest only log.
 */
public class DesktopLauncher implements VListener {
	private final boolean adOpen, modeB, modeC;

	public DesktopLauncher(String... args) {
		// Flags must match exactly. For example, "adOpen rewardOpen" turns on ads and mode B and
		// leaves mode C off.
		List<String> list = Arrays.asList(args);
		adOpen = list.contains("adOpen");
		modeB = list.contains("rewardOpen");
		modeC = list.contains("commentOpen");
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("superfish");
		config.setWindowedMode(Settings.WIDTH, Settings.HEIGHT);
		new Lwjgl3Application(new Game(new DesktopLauncher(args)), config);
	}

	private void log(String text) {
		Gdx.app.log("superfish", text);
	}

	@Override
	public void initAd() {
		log("initAd");
	}

	@Override
	public void showBanner() {
		log("showBanner");
	}

	@Override
	public void hideBanner() {
		log("hideBanner");
	}

	@Override
	public boolean isAdOpen() {
		return adOpen;
	}

	@Override
	public boolean isModeB() {
		return modeB;
	}

	@Override
	public boolean isModeC() {
		return modeC;
	}

	@Override
	public void enterMode(String mode) {
		log("enterMode " + mode);
	}

	@Override
	public void gamePause(int kind, int level) {
		log("gamePause " + kind + " " + level);
	}

	@Override
	public void showPrivacy(int type) {
		log("showPrivacy " + type);
	}

	@Override
	public void rate() {
		log("rate");
	}

	@Override
	public boolean isOppo() {
		// Always false on desktop.
		return false;
	}

	@Override
	public void esc() {
		// Back closes the window directly; there is no host exit flow here.
		Gdx.app.exit();
	}

	/** The revive is granted at once, as the phone does after a finished video. */
	@Override
	public void playVideoAd(final VGame game) {
		// Posted rather than run inline, as on the phone, so the dialog is not removed inside the
		// click that asked for the video.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.removeAllDialog();
				((StageGame) game.getStage()).resurrection();
			}
		});
	}
}
