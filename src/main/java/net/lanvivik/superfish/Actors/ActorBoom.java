/*
 * Plays the frames that VGame cuts from images/boom.png once, at 0.15 s each, as an animation that
 * ignores touch.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import var3d.net.center.ActorAnimation;
import var3d.net.center.VGame;

public class ActorBoom extends ActorAnimation {

	public ActorBoom(VGame game) {
		super(game.getTextureRegions("images/boom.png", 10));
		setTouchable(Touchable.disabled);
		setFrameTime(0.15f);
		setPlayMode(Animation.PlayMode.NORMAL);
	}
	
}
