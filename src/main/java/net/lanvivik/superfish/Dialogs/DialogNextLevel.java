/*
 * Level-complete dialog on the pass background, with home and next buttons 100 units either side
 * of the centre. show() reads the Runnable stored under "nextRun". The next button hides the
 * banner, closes all dialogs and then runs it, so the caller supplies what advancing means.
 */
package net.lanvivik.superfish.Dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import net.lanvivik.superfish.R;
import net.lanvivik.superfish.Settings;
import net.lanvivik.superfish.Stages.StageHead;

import var3d.net.center.VDialog;
import var3d.net.center.VGame;

public class DialogNextLevel extends VDialog {
    /**
     * Replaced from the user data on every show().
     */
    private Runnable nextRun;

    public DialogNextLevel(VGame game) {
        super(game);
    }

    @Override
    public void init() {

        setBackground(R.imgs.pass_bg);

        game.getImage(R.backgrounds.btn_home)
                .addClicAction()
                .setPosition(getWidth() / 2 - 100, 50, Align.bottom)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.removeAllDialog();
                        game.setStage(StageHead.class);
                    }
                })
                .show(this);

        game.getImage(R.backgrounds.btn_next)
                .addClicAction()
                .setPosition(getWidth() / 2 + 100, 50, Align.bottom)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.var3dListener.hideBanner();
                        game.removeAllDialog();
                        // Dialogs are removed before the callback runs, so anything the callback
                        // opens is not cleared by removeAllDialog().
                        nextRun.run();
                    }
                })
                .show(this);

    }

    @Override
    public void show() {
        game.var3dListener.showBanner();
        // Reports success with a fixed second argument of 1 rather than a level index.
        game.var3dListener.gamePause(Settings.GAME_SUCCESS_KIDS, 1);
        setStartActions(15);
        nextRun = (Runnable) game.getUserData("nextRun");

    }

    @Override
    public void start() {

    }

    @Override
    public void reStart() {

    }
}
