/*
 * Lose dialog shown over the game stage: a half-transparent strip holds the lose banner and a row
 * of three buttons, with revive in the centre, home 200 units to the left and replay 200 units to
 * the right. init() builds the actors once and keeps the revive button in a field so that show()
 * can toggle it on each opening. show() reads the running StageGame and the "isResurrection" flag
 * from the game's user data, so both must be stored before the dialog is shown.
 */
package net.lanvivik.superfish.Dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import net.lanvivik.superfish.R;
import net.lanvivik.superfish.Settings;
import net.lanvivik.superfish.Stages.StageGame;
import net.lanvivik.superfish.Stages.StageHead;

import var3d.net.center.VDialog;
import var3d.net.center.VGame;

public class DialogLose extends VDialog {
    /**
     * Kept so show() can hide revive whenever the flag is false or isAdOpen() reports false.
     */
    private Image img_resurrection;

    public DialogLose(VGame game) {
        super(game);
    }

    @Override
    public void init() {
        setEndAlpha(0.1f);
        setBackground(game.getImage(game.getStage().getFullWidth(), 400, new Color(0, 0, 0, 0.5f)).getActor());
        game.getImage(R.backgrounds.lose)
                .touchOff()
                .setPosition(
                        getWidth() / 2, getHeight() / 2, Align.bottom)
                .show(this);

        img_resurrection = (Image) game.getImage(R.backgrounds.btn_revice)
                .setPosition(
                        getWidth() / 2, 20, Align.bottom)
                .addClicAction()
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        // The revive itself is handed to the platform listener; this listener does
                        // not close the dialog.
                        game.var3dListener.playVideoAd(game);
                    }
                })
                .show(this);

        game.getImage(R.backgrounds.btn_home)
                .setPosition(
                        getWidth() / 2 - 200, 20, Align.bottom)
                .addClicAction()
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.removeAllDialog();
                        game.setStage(StageHead.class);
                    }
                })
                .show(this);


        game.getImage(R.backgrounds.btn_refush)
                .setPosition(
                        getWidth() / 2 + 200, 20, Align.bottom)
                .addClicAction()
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.removeAllDialog();
                        // Replays through the StageGame instance stored under "stageGame" rather
                        // than setting a new stage.
                        StageGame stageGame = (StageGame) game.getUserData("stageGame");
                        stageGame.rePlay();
                    }
                })
                .show(this);

    }

    @Override
    public void show() {
        StageGame stageGame = (StageGame) game.getUserData("stageGame");
        game.var3dListener.showBanner();
        // Reports the failure with the level index plus one.
        game.var3dListener.gamePause(Settings.GAME_FAIL, stageGame.int_level + 1);
        setStartActions(15);
        game.playSound(R.music.audios_playbyeat);
        // Hides the in-game shop while the lose dialog is up.
        stageGame.setShopVisible(false);

        boolean isResurrection = (Boolean) game.getUserData("isResurrection");
        // Both conditions must hold; for example, a level that allows revive still shows no button
        // when isAdOpen() returns false.
        img_resurrection.setVisible(isResurrection && game.var3dListener.isAdOpen());
    }

    @Override
    public void start() {

    }

    @Override
    public void reStart() {

    }
}
