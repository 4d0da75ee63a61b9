/*
 * Draws a defense-buff sprite with additive blending. act centres it on the actor's position and
 * copies the actor's x scale, so it can be moved and scaled with actor actions.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import net.lanvivik.superfish.R;

import var3d.net.center.VGame;

public class ActorSuperSave extends Actor {
    private Sprite spr_bg;

    public ActorSuperSave(VGame game) {
        setTouchable(Touchable.disabled);
        spr_bg = new Sprite(game.getTextureRegion(R.images.buffDefense));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The actor's x and y are used as the sprite's centre, not its corner.
        spr_bg.setCenter(getX(), getY());
        spr_bg.setScale(getScaleX());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        spr_bg.draw(batch, parentAlpha);
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

}
