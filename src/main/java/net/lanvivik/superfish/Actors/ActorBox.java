/*
 * Shows a box that is either still, with bg0 at 0.8 scale, or pulsing, where bg0 grows and then
 * bg1 and a spinning star light flash, over and over. Both images and the light are children of
 * this group and start hidden. setIsStatic switches state by toggling their visibility and by
 * adding or clearing a forever action. The group takes bg0's size so that the light sits at its
 * centre.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import var3d.net.center.VGame;

public class ActorBox extends Group {
    private Image bg0, bg1;
    private ActorStarLight light;

    public ActorBox(VGame game, int index) {
        // With transform off, the group draws its children without applying its own scale or
        // rotation, so the pulse is done by scaling bg0 itself.
        setTransform(false);

        // bg0 is scaled around its centre, so it grows in place instead of from its lower-left
        // corner.
        bg0 =(Image) game
                .getImage("backgrounds/boxa" + index + ".png")
                .setOrigin(Align.center)
                .setScale(0.8f)
                .setVisible(false)
                .show(this);

        bg1 = (Image) game
                .getImage("backgrounds/boxb" + index + ".png")
                .setOrigin(Align.center)
                .setVisible(false)
                .show(this);

        // Uses bg0's unscaled size, so the 0.8 scale does not shrink the group or shift the
        // light's centre.
        setSize(bg0.getWidth(), bg0.getHeight());

        light = (ActorStarLight) game
                .getUI(new ActorStarLight(game))
                .setPosition(getWidth() / 2, getHeight() / 2, Align.center)
                .setVisible(false)
                .show(this);

        // The constructor ends in the still state: bg0 is shown and bg1 and the light are hidden.
        setIsStatic(true);
    }

    private boolean isStatic = true;

    /**
     * Static shows only bg0. Otherwise a forever loop runs 0.8 s of bg0 growing from 0.8 to 1.2,
     * then 0.5 s of bg1 plus the light. Each call with false adds another loop without clearing
     * the old one; a call with true stops them and resets bg0's scale.
     */
    public void setIsStatic(boolean is) {
        isStatic = is;
            if (isStatic) {
                clearActions();
                bg0.clearActions();
                bg0.setScale(0.8f);
                bg0.setVisible(true);
                bg1.setVisible(false);
                light.setVisible(false);
            }else{
                bg0.setVisible(false);
                bg1.setVisible(false);
                light.setVisible(false);
                addAction(Actions.forever(
                        Actions.sequence(
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        bg0.setVisible(true);
                                        bg1.setVisible(false);
                                        light.setVisible(false);
                                        // The scale takes 0.79 s, a little less than the 0.8 s
                                        // delay, so it reaches 1.2 before the next step resets it.
                                        bg0.addAction(Actions.scaleTo(1.2f,1.2f,0.79f));
                                    }
                                }),
                                Actions.delay(0.8f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Puts the scale back to 0.8 so that the next turn of the
                                        // loop grows from the same start.
                                        bg0.setScale(0.8f);
                                        bg0.setVisible(false);
                                        bg1.setVisible(true);
                                        light.setVisible(true);
                                    }
                                }),
                                Actions.delay(0.5f)
                        )
                ));
            }
    }
}
