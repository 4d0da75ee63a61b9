/*
 * Draws a progress bar whose visible width follows a proportion between 0 and 1, by cutting the
 * width of its texture region.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import net.lanvivik.superfish.R;

import var3d.net.center.VGame;

public class ActorProgress extends Actor {
	private float proportion = 0;
	private TextureRegion bg;

	public ActorProgress(VGame game) {
		setTouchable(Touchable.disabled);
		bg=game.getTextureRegion(R.images.progress);
		setSize(bg.getRegionWidth(), bg.getRegionHeight());
		// Starts at 0, so the region width is 0 and the bar is empty.
		setProportion(proportion);        
	}

	public float getProportion()
	{
		return proportion;
	}

	public void setProportion(float proportion)
	{
		// Values out of range are clamped, so 1.5 becomes 1 and -0.2 becomes 0.
		if(proportion>1)
		{
			proportion=1f;
		}
		else if(proportion<0)
		{
			proportion=0f;
		}
		this.proportion = proportion;
		// A 300 px bar at 0.5 gives a 150 px region.
		//不断的设置区域的宽
		bg.setRegionWidth((int)(getWidth()*proportion));
	}

	/**
	 * Draws at the region's current size, so the bar fills from its left edge.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		//背景区域要一直画
		batch.draw(bg, getX(), getY());
	}
}
