// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A Label with an optional outline (the text drawn around itself in the stroke colour) and bold
 * (the text drawn again shifted by the bold width).
 */
public class VLabel extends Label {
	private Color stroke;
	private float bold;
	private final Color tint = new Color();

	public VLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	public void setStroke(Color color) {
		stroke = color;
	}

	public void setBold(float width) {
		bold = width;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		validate();
		BitmapFontCache cache = getBitmapFontCache();
		float alpha = getColor().a * parentAlpha;
		if (stroke != null) {
			cache.tint(tint.set(stroke).mul(1, 1, 1, alpha));
			for (int i = 0; i < 9; i++) {
				if (i == 4) continue;
				cache.setPosition(getX() + (i % 3 - 1) * 2, getY() + (i / 3 - 1) * 2);
				cache.draw(batch);
			}
		}
		if (bold > 0) {
			cache.tint(tint.set(getColor()).mul(getStyle().fontColor).mul(1, 1, 1, parentAlpha));
			cache.setPosition(getX() + bold, getY());
			cache.draw(batch);
		}
		super.draw(batch, parentAlpha);
	}
}
