/*
 * Level-won dialog that shows the score, elapsed time and coins from the game's user data,
 * animates up to three stars, records the result in game.save, and offers replay, home and next
 * buttons. init() lays out every actor once and names the star images "star0" to "star2" so show()
 * can find them. Each revealed star calls playStars() for a burst of pooled sparkle images that go
 * back to pool_stars when their animation ends. Save keys made of "lock" plus a level index hold
 * that level's best star count, with -1 used as the default when reading.
 */
package net.lanvivik.superfish.Dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

import net.lanvivik.superfish.R;
import net.lanvivik.superfish.Settings;
import net.lanvivik.superfish.Stages.StageGame;
import net.lanvivik.superfish.Stages.StageHead;

import var3d.net.center.VDialog;
import var3d.net.center.VGame;
import var3d.net.center.VLabel;

public class DialogWin extends VDialog {
    private VLabel lab_hiscore, lab_coin, lab_time;
    /**
     * Sparkle images are reused across bursts; each is created yellow and 30 by 30, with its
     * origin at the centre so rotation spins it in place.
     */
    private Pool<Image> pool_stars;

    public DialogWin(VGame game) {
        super(game);
    }

    @Override
    public void init() {
        pool_stars = new Pool<Image>() {
            @Override
            protected Image newObject() {
                return (Image) game.getImage(R.backgrounds.sparkles)
                        .touchOff()

                        .setSize(30, 30)
                        .setOrigin(Align.center)
                        .setColor(Color.YELLOW)
                        .getActor();
            }
        };

        // A transparent 647 by 643 image serves as the backdrop, with winbg drawn over it as the
        // first child.
        setBackground(game.getImage(647, 643, Color.CLEAR).getActor());
        game.getImage(R.backgrounds.winbg).show(this);

        Image img = (Image) game.getImage(R.backgrounds.btn_refush)
                .addClicAction()
                .setPosition(getWidth() / 2, 60, Align.bottom)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.removeAllDialog();
                        StageGame stageGame = (StageGame) game.getUserData("stageGame");
                        stageGame.reStart();
                    }
                })
                .show(this);

        game.getImage(R.backgrounds.btn_home)
                .addClicAction()
                .setPosition(getWidth() / 2 - 150, img.getY(Align.center), Align.center)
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
                .setPosition(getWidth() / 2 + 150, img.getY(Align.center), Align.center)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.removeAllDialog();
                        // Example: int_level 28 gives 29, which is below 30, so 29 is stored and a
                        // fresh StageGame is set; int_level 29 gives 30 and goes home instead.
                        int nextLevel = (Integer) game.getUserData("int_level") + 1;
                        if (nextLevel < 30) {
                            game.setUserData("int_level", nextLevel);
                            game.setStage(StageGame.class);
                        } else {
                            game.setStage(StageHead.class);
                        }
                    }
                })
                .show(this);

        Image img_starBg1 = (Image) game.getImage(R.backgrounds.starbg1)
                .touchOff()
                .setPosition(getWidth() / 2, 620, Align.center)
                .show(this);
        Image img_starBg0 = (Image) game.getImage(R.backgrounds.starbg0)
                .touchOff()
                .setPosition(getWidth() / 2 - 110, 590, Align.center)
                .show(this);
        Image img_starBg2 = (Image) game.getImage(R.backgrounds.starbg2)
                .touchOff()
                .setPosition(getWidth() / 2 + 110, 585, Align.center)
                .show(this);

        // Each star is centred on its background, with star1 and star0 shifted left by 1 and 2
        // units.
        game.getImage(R.backgrounds.star1)
                .touchOff()
                .setPosition(img_starBg1.getX(Align.center) - 1, img_starBg1.getY(Align.center), Align.center)
                .setName("star1")
                .setOrigin(Align.center)
                .show(this);
        game.getImage(R.backgrounds.star0)
                .touchOff()
                .setPosition(img_starBg0.getX(Align.center) - 2, img_starBg0.getY(Align.center), Align.center)
                .setName("star0")
                .setOrigin(Align.center)
                .show(this);
        game.getImage(R.backgrounds.star2)
                .touchOff()
                .setPosition(img_starBg2.getX(Align.center), img_starBg2.getY(Align.center), Align.center)
                .setName("star2")
                .setOrigin(Align.center)
                .show(this);


        lab_coin = (VLabel) game.getLabel("8")
                .setColor(Color.BROWN)
                .touchOff()
                .setPosition(getWidth() / 2, 357)
                .show(this);


        lab_time = (VLabel) game.getLabel("2:23")
                .setColor(Color.BROWN)
                .touchOff()
                .setPosition(getWidth() / 2, 291)
                .show(this);

        lab_hiscore = (VLabel) game.getLabel("154")
                .setColor(Color.BROWN)
                .touchOff()
                .setPosition(getWidth() / 2 + 20, 190)
                .show(this);


    }

    /**
     * Emits 20 sparkles from (x, y), each moving 100 units outward at angle i radians over 0.5 s.
     * Because the angles run from 0 to 19 radians, the points wrap the circle about three times.
     */
    private void playStars(float x, float y) {
        for (int i = 0; i < 20; i++) {
            Image star = pool_stars.obtain();
            // Reset to yellow on every obtain, since a freed sparkle was set to white after its
            // alpha faded to 0; setColor also restores full opacity.
            star.setColor(Color.YELLOW);
            star.setPosition(x, y, Align.center);
            addActor(star);

            star.addAction(Actions.sequence(
                    Actions.moveToAligned(x + (float) (100 * Math.cos(i)),
                            y + (float) (100 * Math.sin(i)), Align.center, 0.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // clearActions() stops the endless rotation before the image returns
                            // to the pool, so a reused sparkle starts with no leftover actions.
                            star.clearActions();
                            star.setColor(Color.WHITE);
                            star.remove();
                            pool_stars.free(star);
                        }
                    })
            ));
            // The fade starts at 0.2 s and lasts 0.3 s, so it reaches 0 just as the move ends at
            // 0.5 s.
            star.addAction(Actions.delay(0.2f, Actions.alpha(0, 0.3f)));
            star.addAction(Actions.forever(Actions.rotateBy(360, 1)));

        }
    }

    @Override
    public void show() {
        // Requires "stageGame", "int_score", "int_time", "int_coin" and "int_level" in the user
        // data before showing.
        StageGame stageGame = (StageGame) game.getUserData("stageGame");
        game.var3dListener.showBanner();
        game.var3dListener.gamePause(Settings.GAME_SUCCESS, stageGame.int_level + 1);
        setStartActions(15);
        game.playSound(R.music.audios_complete);
        int int_score = (Integer) game.getUserData("int_score");
        lab_hiscore.setText(int_score + "");

        int int_time = (Integer) game.getUserData("int_time");
        int minute = int_time / 60;
        int second = int_time % 60;
        // Minutes and zero-padded seconds: 143 becomes 2 and 23 and shows as "2:23", while 65
        // shows as "1:05".
        lab_time.setText(minute + ":" + (second < 10 ? "0" : "") + second);

        int int_coin = (Integer) game.getUserData("int_coin");
        lab_coin.setText(int_coin + "");


        // stars earned; also stored as the level's unlock value
        int int_starCount = minute + 1;
        // Example: 45 seconds gives 1 star and 143 seconds gives 3. Only three star actors exist,
        // so a minute value of 3 or more still reveals three, while the saved value stays
        // uncapped.
        for (int i = 0; i < 3; i++) {
            Actor star = findActor("star" + i);
            if (i < int_starCount) {
                // Clears any earlier reveal and sets the scale to 0 so the star grows from nothing
                // on each opening.
                star.clearActions();
                star.setScale(0);
                star.setVisible(true);

                // The delays are 1.0, 1.6 and 2.2 s for stars 0, 1 and 2, so the stars appear one
                // after another; each overshoots to 1.2, shrinks to 0.6 and settles at 1.
                star.addAction(Actions.sequence(
                        Actions.delay((i + 1) * 0.6f + 0.4f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                game.playSound(R.music.sound_getstar);
                                playStars(star.getX(Align.center), star.getY(Align.center));
                            }
                        }),

                        Actions.scaleTo(1.2f, 1.2f, 0.1f),
                        Actions.scaleTo(0.6f, 0.6f, 0.2f),
                        Actions.scaleTo(1, 1, 0.3f)
                ));
            } else {
                star.setVisible(false);
            }
        }

        int int_level = (Integer) game.getUserData("int_level");
        // Keeps only the best count, so a replay that earns fewer stars leaves the stored value
        // alone.
        if (int_starCount > game.save.getInteger("lock" + int_level, -1)) {
            game.save.putInteger("lock" + int_level, int_starCount);
        }

        // Writes 0 for the next level only when it has no entry, so a count already saved there is
        // never reset.
        if (game.save.getInteger("lock" + (int_level + 1), -1) == -1) {
            game.save.putInteger("lock" + (int_level + 1), 0);
        }

        game.save.flush();

    }

    @Override
    public void start() {

    }

    @Override
    public void reStart() {

    }
}
