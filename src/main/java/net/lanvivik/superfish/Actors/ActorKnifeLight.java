/*
 * Draws a knife-flash sprite with additive blending, starting at a random rotation. Each act
 * copies the actor's position, rotation and x scale onto the sprite, so it can be animated with
 * ordinary actor actions.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import net.lanvivik.superfish.R;

import var3d.net.center.VGame;

public class ActorKnifeLight extends Actor {
    private Sprite spr_bg;

    public ActorKnifeLight(VGame game) {
        setTouchable(Touchable.disabled);
        spr_bg = new Sprite(game.getTextureRegion(R.images.Knifelight0));
        // MathUtils.random(360) gives a whole number of degrees from 0 to 360 inclusive.
        setRotation(MathUtils.random(360));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The actor's x and y are used as the sprite's centre, not its corner.
        spr_bg.setCenter(getX(), getY());
        spr_bg.setRotation(getRotation());
        spr_bg.setScale(getScaleX());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        spr_bg.draw(batch, parentAlpha);
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

}
