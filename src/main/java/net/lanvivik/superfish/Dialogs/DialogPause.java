/*
 * Pause menu for the game stage. Close resumes play by clearing StageGame.isStop, menu goes to
 * StageLevel, replay restarts the current StageGame and home goes to StageHead; each one closes
 * all dialogs first. The menu button is built before replay and home because both take its
 * vertical centre as their own y, which keeps the three buttons in one row. Every listener and
 * show() reads the running StageGame from the "stageGame" user data.
 */
package net.lanvivik.superfish.Dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import net.lanvivik.superfish.R;
import net.lanvivik.superfish.Settings;
import net.lanvivik.superfish.Stages.StageGame;
import net.lanvivik.superfish.Stages.StageHead;
import net.lanvivik.superfish.Stages.StageLevel;

import var3d.net.center.VDialog;
import var3d.net.center.VGame;

public class DialogPause extends VDialog {

    public DialogPause(VGame game) {
        super(game);
    }

    @Override
    public void init() {
        setBackground(R.backgrounds.pasue);

        // Placed by the 0.95, 0.95 and Align.center arguments to show() instead of by
        // setPosition().
        game.getImage(R.backgrounds.btn_close)
                .addClicAction()
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        // Of the four buttons, only close hides the banner that show() turned on.
                        game.var3dListener.hideBanner();

                        game.removeAllDialog();
                        StageGame stageGame = (StageGame) game.getUserData("stageGame");
                        // Clearing isStop is what lets the game stage continue once the dialog is
                        // gone.
                        stageGame.isStop = false;
                    }
                })
                .show(this, 0.95f, 0.95f, Align.center);

        Image img = (Image) game.getImage(R.backgrounds.btn_menu)
                .addClicAction()
                .setPosition(getWidth() / 2, 100, Align.bottom)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);

                        game.removeAllDialog();
                        game.setStage(StageLevel.class);
                    }
                })
                .show(this);

        // The replay button sits 150 units left of centre, with its centre on the menu button's
        // centre line; home mirrors it 150 units to the right.
        game.getImage(R.backgrounds.btn_refush)
                .addClicAction()
                .setPosition(getWidth() / 2 - 150, img.getY(Align.center), Align.center)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.removeAllDialog();

                        StageGame stageGame = (StageGame) game.getUserData("stageGame");
                        // rePlay() works on the existing StageGame; no new stage is set here.
                        stageGame.rePlay();

                    }
                })
                .show(this);

        game.getImage(R.backgrounds.btn_home)
                .addClicAction()
                .setPosition(getWidth() / 2 + 150, img.getY(Align.center), Align.center)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);

                        game.removeAllDialog();
                        game.setStage(StageHead.class);
                    }
                })
                .show(this);

    }

    @Override
    public void show() {
        StageGame stageGame = (StageGame) game.getUserData("stageGame");
        game.var3dListener.showBanner();
        // Reports the pause with the level index plus one.
        game.var3dListener.gamePause(Settings.GAME_PAUSE, stageGame.int_level + 1);
        setStartActions(15);

    }

    @Override
    public void start() {

    }

    @Override
    public void reStart() {

    }
}
