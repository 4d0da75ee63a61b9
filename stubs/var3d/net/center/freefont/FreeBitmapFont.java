// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center.freefont;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeBitmapFontData;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

import var3d.net.center.VGame;

/**
 * A font of the paint's size, made by FreeType from the font file in the assets (fonts/font.ttf).
 */
public class FreeBitmapFont extends BitmapFont {
	public FreeBitmapFont(VGame game, FreePaint paint) {
		this(generate(paint));
	}

	private FreeBitmapFont(FreeTypeBitmapFontData data) {
		super(data, data.regions, true);
	}

	private static FreeTypeBitmapFontData generate(FreePaint paint) {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/font.ttf"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = paint.getTextSize();
		parameter.minFilter = parameter.magFilter = TextureFilter.Linear;
		FreeTypeBitmapFontData data = generator.generateData(parameter);
		generator.dispose();
		return data;
	}
}
