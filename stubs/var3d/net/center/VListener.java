// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center;

/**
 * How the game reaches its host: ads, banner, privacy pages, rating and exit.
 */
public interface VListener {
	void initAd();

	void showBanner();

	void hideBanner();

	boolean isAdOpen();

	boolean isModeB();

	boolean isModeC();

	void enterMode(String mode);

	/** kind: 0 pause, 1 win, 2 lose, 3 next level or lose in the small games. */
	void gamePause(int kind, int level);

	void showPrivacy(int type);

	void rate();

	boolean isOppo();

	void esc();

	void playVideoAd(VGame game);
}
