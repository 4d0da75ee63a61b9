/*
 * Shows a loading screen: it sets the headbg background and adds a green fish picture, centred
 * across the screen with its bottom edge at y 286, that bounces up and down forever. The lifecycle
 * overrides are empty, so this bounce is all the stage does.
 */
package net.lanvivik.superfish.Stages;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import net.lanvivik.superfish.Actors.TImage;
import net.lanvivik.superfish.R;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StageLoad extends VStage {
	public StageLoad(VGame game) {
		super(game);
		setBackground(R.backgrounds.headbg);
		Texture img = new Texture("images/greenfish.png");
		// Linear filtering keeps the fish smooth while the bounce moves it to positions between
		// whole pixels.
		img.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Each cycle rises 70 units in 0.5 s, easing out, then drops 70 units in 0.5 s, easing in,
		// so the fish is back where it started every second.
		new TImage(img)
			.add(this)
			.pos(game.WIDTH/2, 286,Align.bottom)
			.addAction(Actions.forever(Actions.sequence(
					Actions.moveBy(0, 70, 0.5f,Interpolation.sineOut),
					Actions.moveBy(0, -70, 0.5f,Interpolation.sineIn)
					)));
	}
	@Override
	public void init() {
		
	}
	@Override
	public void back() {
	}

	@Override
	public void changing(float from, float to) {
	}

	@Override
	public void reStart() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

}
