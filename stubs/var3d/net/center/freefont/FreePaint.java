// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center.freefont;

/**
 * How a FreeBitmapFont is drawn: its text size in pixels.
 */
public class FreePaint {
	private final int textSize;

	public FreePaint(int textSize) {
		this.textSize = textSize;
	}

	public int getTextSize() {
		return textSize;
	}
}
