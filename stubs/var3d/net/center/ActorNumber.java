// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a number with ten digit images, 0 to 9, in its colour; sized to the digits shown.
 */
public class ActorNumber extends Actor {
	private final TextureRegion[] digits;
	private int number;
	private String text = "0";

	/** One strip holding the digits 0 to 9 in ten equal cells. */
	public ActorNumber(TextureRegion strip) {
		this(strip.split(strip.getRegionWidth() / 10, strip.getRegionHeight())[0]);
	}

	public ActorNumber(TextureRegion[] digits) {
		this.digits = digits;
		setNumber(0);
	}

	public void setNumber(int number) {
		this.number = number;
		text = String.valueOf(number);
		setSize(digits[0].getRegionWidth() * text.length(), digits[0].getRegionHeight());
	}

	public int getNumber() {
		return number;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		for (int i = 0; i < text.length(); i++) {
			TextureRegion digit = digits[text.charAt(i) - '0'];
			batch.draw(digit, x, getY());
			x += digit.getRegionWidth();
		}
	}
}
