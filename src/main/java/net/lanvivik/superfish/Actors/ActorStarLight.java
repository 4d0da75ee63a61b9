/*
 * Draws a yellow light texture with additive blending. It is half scale around its centre and
 * turns one full circle every 5 seconds without end.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import net.lanvivik.superfish.R;

import var3d.net.center.VGame;

public class ActorStarLight extends Actor {
    private TextureRegion spr_bg;
    public ActorStarLight(VGame game) {
        setTouchable(Touchable.disabled);
        spr_bg = game.getTextureRegion(R.images.lightb);
        setSize(spr_bg.getRegionWidth(),spr_bg.getRegionHeight());
        // The centre origin makes both the 0.5 scale and the spin pivot on the middle of the
        // texture.
        setOrigin(Align.center);
        setScale(0.5f);
        setColor(Color.YELLOW);
        // Turns 360° in 5 s, which is 72° per second, repeated forever.
        addAction(Actions.forever(Actions.rotateBy(360,5)));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        batch.setColor(getColor());
        batch.draw(spr_bg,getX(),getY(),
                getOriginX(),getOriginY(),
                getWidth(),getHeight(),
                getScaleX(),getScaleY(),
                getRotation());
        batch.setColor(Color.WHITE);
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
