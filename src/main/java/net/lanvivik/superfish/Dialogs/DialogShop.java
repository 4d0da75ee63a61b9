/*
 * Shop dialog where saved coins buy one of three props. show() loads the coin balance from
 * game.save into int_coin and the label. Each buy button calls buy() with 0, 1 or 2, which spends
 * from that cached balance, writes the new balance and the raised prop count back to save,
 * flushes, and asks StageGame to refresh its props when one is stored. A not-enough-coins image is
 * created in init() but is attached only during a failed purchase. Closing resumes the game stage
 * when there is one.
 */
package net.lanvivik.superfish.Dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import net.lanvivik.superfish.R;
import net.lanvivik.superfish.Stages.StageGame;

import var3d.net.center.VDialog;
import var3d.net.center.VGame;
import var3d.net.center.VLabel;

public class DialogShop extends VDialog {

    /**
     * Balance cached from save in show(); buy() checks and reduces this value, so it must be
     * loaded before any button is pressed.
     */
    private int int_coin;
    /**
     * Null when no "stageGame" is stored, in which case purchases skip the refresh and closing
     * skips the resume and banner hiding.
     */
    private StageGame stageGame;
    private VLabel lab_coin;
    /**
     * Built with getActor() instead of show(), so it stays off the dialog until buy() adds it.
     */
    private Image img_nocoin;

    public DialogShop(VGame game) {
        super(game);
    }

    @Override
    public void init() {
        setBackground(R.backgrounds.shopbg);
        // Shifts the dialog 15 units upward.
        moveBy(0, 15);
        stageGame = (StageGame) game.getUserData("stageGame");

        game.getImage(R.backgrounds.btn_close)
                .addClicAction()
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.removeAllDialog();
                        // Detaches the warning so it is not left on the dialog for its next
                        // opening when the shop is closed within the 3 second timer.
                        img_nocoin.remove();
                        if (stageGame != null) {
                            stageGame.isStop = false;
                            game.var3dListener.hideBanner();
                        }
                    }
                })
                .show(this, 0.95f, 0.95f, Align.center);

        Image img = (Image) game.getImage(R.backgrounds.coinbg)
                .setPosition(getWidth() / 2, 30, Align.bottom)
                .touchOff()
                .show(this);

        lab_coin = (VLabel) game.getLabel("100")
                .setPosition(img.getX(Align.center) - 35, img.getY(Align.center), Align.center)
                .touchOff()
                .show(this);
        lab_coin.setAlignment(Align.center);

        img = (Image) game.getImage(R.backgrounds.btn_shop_buy)
                .addClicAction()
                .setPosition(getWidth() / 2 - 290, 125, Align.bottom)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        buy(0);
                    }
                })
                .show(this);

        // Price texts match buy(): 30 + type * 10 gives 30, 40 and 50 for types 0, 1 and 2.
        game.getLabel("30")
                .setStroke(Color.BLACK)
                .touchOff()
                .setPosition(img.getX() + 15, img.getY(Align.bottom) + 5)
                .show(this);

        img = (Image) game.getImage(R.backgrounds.btn_shop_buy)
                .addClicAction()
                .setPosition(getWidth() / 2, 125, Align.bottom)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        buy(1);
                    }
                })
                .show(this);

        game.getLabel("40")
                .setStroke(Color.BLACK)
                .touchOff()
                .setPosition(img.getX() + 15, img.getY(Align.bottom) + 5)
                .show(this);

        // Reuses the middle button's y, its bottom edge at 125, so the third button lines up with
        // the other two.
        img = (Image) game.getImage(R.backgrounds.btn_shop_buy)
                .addClicAction()
                .setPosition(getWidth() / 2 + 280, img.getY(), Align.bottom)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        buy(2);
                    }
                })
                .show(this);

        game.getLabel("50")
                .setStroke(Color.BLACK)
                .touchOff()
                .setPosition(img.getX() + 15, img.getY(Align.bottom) + 5)
                .show(this);

        img_nocoin = (Image) game.getImage(R.backgrounds.notcoin)
                .setPosition(getWidth() / 2, getHeight() / 2, Align.center)
                .touchOff()
                .getActor();

    }

    /**
     * Example for type 1: the cost is 40, so a balance of 100 becomes 60, the label shows 60, and
     * "stopFish" rises by one.
     */
    private void buy(int type) {
        int coin = 30 + type * 10;
        if (int_coin >= coin) {
            game.playSound(R.music.usecoin);
            int_coin -= coin;

            lab_coin.setText(int_coin + "");
            game.save.putInteger("coin", int_coin);
            switch (type) {
                case 0:
                    game.save.putInteger("superSpeed", game.save.getInteger("superSpeed") + 1);
                    break;
                case 1:
                    game.save.putInteger("stopFish", game.save.getInteger("stopFish") + 1);
                    break;
                case 2:
                    game.save.putInteger("superSave", game.save.getInteger("superSave") + 1);
                    break;
            }
            // A single flush persists both the new balance and the prop count.
            game.save.flush();

            if (stageGame != null) {
                // Lets the game stage show the new prop counts straight away.
                stageGame.refreshProps();
            }

        } else {
            game.playSound(R.music.audios_eatfish2);
            // Re-adding moves the warning to the top of the dialog's children. Clearing its
            // actions first restarts the 3 second removal timer when a player taps again during a
            // failed purchase.
            addActor(img_nocoin);
            img_nocoin.clearActions();
            img_nocoin.addAction(Actions.delay(3, Actions.removeActor()));
        }
    }

    @Override
    public void show() {
        game.var3dListener.showBanner();
        // Re-read on every opening so the field follows the current user data.
        stageGame = (StageGame) game.getUserData("stageGame");
        setStartActions(15);
        int_coin = game.save.getInteger("coin");
        lab_coin.setText(int_coin + "");
    }

    @Override
    public void start() {

    }

    @Override
    public void reStart() {

    }
}
