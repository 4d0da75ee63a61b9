/*
 * Shows zero to three heart icons side by side as a lives display. Only the aligned setPosition
 * overload places the three sprites, and draw paints the first number of them from the left.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import net.lanvivik.superfish.R;

import var3d.net.center.VGame;

public class ActorHeart extends Actor {

    private Sprite[] hearts = new Sprite[3];
    /**
     * draw indexes hearts by this value, so it must stay between 0 and 3.
     */
    private int number = 3;

    public ActorHeart(VGame game) {
        setTouchable(Touchable.disabled);
        hearts[0] = new Sprite(game.getTextureRegion(R.images.taoxin));
        hearts[1] = new Sprite(game.getTextureRegion(R.images.taoxin));
        hearts[2] = new Sprite(game.getTextureRegion(R.images.taoxin));
        // The width is three slots, each 1.1 times a heart's width, so 100 px hearts give a 330 px
        // actor.
        setSize(hearts[0].getRegionWidth()*1.1f * 3, hearts[0].getRegionHeight());
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        hearts[0].setPosition(getX(), getY());
        // Each slot is width/3 along, a heart plus its 10% gap.
        hearts[1].setPosition(getX() + getWidth() / 3, getY());
        hearts[2].setPosition(getX() + getWidth() * 2 / 3, getY());
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (int i = 0; i < number; i++) {
            hearts[i].draw(batch, parentAlpha);
        }
    }

}
