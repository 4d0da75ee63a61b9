/*
 * Plays a one-second death effect at a fish. A ring sprite grows from nothing while a glow sprite
 * shrinks, and the actor fades and then removes itself. Eight pooled bubbles are placed in a
 * circle around the fish, and each shrinks and returns to the pool. act copies the actor's
 * animated scale onto both sprites, and draw paints them with additive blending. Because the
 * sprites are drawn by hand, they follow only the aligned setPosition overload.
 */
package net.lanvivik.superfish.Actors;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

import net.lanvivik.superfish.R;

import var3d.net.center.VGame;

public class ActorDeathFlash extends Actor {
    private Sprite ring, glow;

    public ActorDeathFlash(VGame game) {
        setTouchable(Touchable.disabled);

        ring = new Sprite(game.getTextureRegion(R.images.waterhit));
        // Takes its size from the ring so that centre alignment and the centre origin match the
        // ring image.
        setSize(ring.getWidth(), ring.getHeight());
        setOrigin(Align.center);

        glow = new Sprite(game.getTextureRegion(R.images.glow));
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        ring.setCenter(x, y);
        glow.setCenter(x, y);
    }

    /**
     * Each call resets the actor, so it can be reused for the next death. The scale goes from 0 to
     * 1 in 1 s and then the actor is removed. The fade starts at 0.4 s and lasts 0.6 s, so alpha
     * reaches 0 just as the removal happens.
     */
    public void play(Group group, ActorFish fish, final Pool<Image> pool_bubbles) {
        clearActions();
        setScale(0);
        setColor(Color.WHITE);

        // Scale is 0 here, so the ring is invisible until the first act.
        ring.setScale(getScaleX());

        setPosition(fish.getX(Align.center), fish.getY(Align.center), Align.center);
        addAction(sequence(
                scaleTo(1, 1, 1),
                removeActor()));
        addAction(delay(.4f, alpha(0, .6f)));
        group.addActor(this);
        // ring of bubbles around the fish that shrink away
        for (int i = 0; i < 8; i++) {
            final Image bubble = pool_bubbles.obtain();
            bubble.setColor(Color.WHITE);
            bubble.setScale(.3f);
            // The step is 2π/8, or 45°. With sin giving x, i=0 sits 50 px straight above the fish
            // and i=2 sits 50 px to its right.
            float angle = i * MathUtils.PI2 / 8;
            float dx = MathUtils.sin(angle) * 50, dy = MathUtils.cos(angle) * 50;
            bubble.setPosition(fish.getX(Align.center) + dx, fish.getY(Align.center) + dy, Align.center);
            group.addActor(bubble);

            bubble.addAction(sequence(
                    scaleTo(0, 0, 1),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            // The bubble leaves the group before it is freed, so a pooled image
                            // never still has a parent.
                            bubble.remove();
                            pool_bubbles.free(bubble);
                        }
                    })
            ));
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        ring.setScale(getScaleX());
        // The ring and glow move in opposite directions. At scale 0.25 the ring is at 0.25 and the
        // glow is at 0.75, and at the end the glow is gone.
        glow.setScale(1 - getScaleX());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Additive blending for the flash. The glow uses its own full alpha, and only the ring
        // follows the actor's fading alpha.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        glow.draw(batch);
        ring.draw(batch, getColor().a);
        // Restores normal alpha blending so that the actors drawn after this one are not additive.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

}
