/*
 * Lose dialog with only home and replay buttons, placed 100 units either side of the centre.
 * show() caches the Runnable stored under "refreshRun" in a field. The replay listener runs that
 * cached value after hiding the banner and closing every dialog, so the caller decides what replay
 * means.
 */
package net.lanvivik.superfish.Dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import net.lanvivik.superfish.R;
import net.lanvivik.superfish.Stages.StageHead;

import var3d.net.center.VDialog;
import var3d.net.center.VGame;

/**
 * Lose dialog without revive; the replay action is supplied by the caller as a Runnable under
 * "refreshRun".
 */
public class DialogLoseNew extends VDialog {
    /**
     * Refreshed on every show(), so a caller can swap the replay action between openings.
     */
    private Runnable runnable;

    public DialogLoseNew(VGame game) {
        super(game);
    }

    @Override
    public void init() {
        setEndAlpha(0.1f);
        // A half-transparent black strip, 400 units tall and as wide as the full stage, sits
        // behind the lose banner and the buttons.
        setBackground(game.getImage(game.getStage().getFullWidth(), 400, new Color(0, 0, 0, 0.5f)).getActor());
        game.getImage(R.backgrounds.lose)
                .touchOff()
                .setPosition(
                        getWidth() / 2, getHeight() / 2, Align.bottom)
                .show(this);

        game.getImage(R.backgrounds.btn_home)
                .setPosition(
                        getWidth() / 2 - 100, 20, Align.bottom)
                .addClicAction()
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.removeAllDialog();
                        // Home closes every dialog before switching to StageHead.
                        game.setStage(StageHead.class);
                    }
                })
                .show(this);


        game.getImage(R.backgrounds.btn_refush)
                .setPosition(
                        getWidth() / 2 + 100, 20, Align.bottom)
                .addClicAction()
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        // The banner turned on in show() is hidden before control passes to the
                        // replay action.
                        game.var3dListener.hideBanner();
                        game.removeAllDialog();
                        // Runs the Runnable captured in show(); if "refreshRun" was never set this
                        // throws.
                        runnable.run();
                    }
                })
                .show(this);

    }

    @Override
    public void show() {
        game.var3dListener.showBanner();
        game.var3dListener.gamePause(3, 0);
        setStartActions(15);
        runnable = (Runnable) game.getUserData("refreshRun");

    }

    @Override
    public void start() {

    }

    @Override
    public void reStart() {

    }
}
