/*
 * Runs one fish-eating round: a player figure on the left, four fish in a column on the right, a
 * countdown, a coin count, a level label and three lives. init builds the on-screen display once
 * and then calls createFishs, which places the fish, arms a three-second hint on the control actor
 * and attaches the drag listener that does all the scoring. Dragging from the figure stretches a
 * line, and touching a fish whose flag is below the figure's level plus one eats it; touching any
 * other fish costs a life. Clearing a round stores nextLevel for DialogNextLevel, and losing every
 * life stores reStart for DialogLoseNew; both rebuild the round through createFishs.
 */
package net.lanvivik.superfish.Stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Scaling;

import net.lanvivik.superfish.Actors.ActorHeart;
import net.lanvivik.superfish.Actors.ActorProgress;
import net.lanvivik.superfish.Actors.ImageFish;
import net.lanvivik.superfish.Dialogs.DialogLoseNew;
import net.lanvivik.superfish.Dialogs.DialogNextLevel;
import net.lanvivik.superfish.R;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

import static com.badlogic.gdx.math.Vector2.dst;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class StageEat extends VStage {
    private ActorProgress act_progress;
    private Image icon0, icon1, icon2;
    private VLabel lab_time, lab_level, lab_coin;
    /**
     * Seconds left in the round; the label shows it as minutes:seconds, and nextLevel resets it to
     * 180.
     */
    private int int_time = 180;
    public ActorHeart act_heart;
    /**
     * Lives left; each wrong fish lowers it by one, the heart display follows it, and at zero the
     * lose dialog opens.
     */
    public int int_life = 3;
    public int int_coin;
    public int int_level = 1;
    /**
     * Fish eaten this round, counted once per fish; when it reaches the number of fish drawn from
     * the small-fish pool, the round ends.
     */
    public int int_answer;
    /**
     * Holds every actor that nextLevel removes: the player group and each fish.
     */
    private Array<Actor> arr_fishs = new Array<Actor>();
    /**
     * Lines made by touches; the last one is the line being dragged, and lines that hit a fish
     * stay here until nextLevel clears them.
     */
    private Array<Image> lines = new Array<Image>();
    /**
     * Carries only the hint's delayed action, so touching the figure can cancel the hint without
     * clearing anything else.
     */
    private Actor control = new Actor();

    public StageEat(VGame game) {
        super(game);
    }

    @Override
    public void init() {
        game.var3dListener.hideBanner();
        setBackground(game.getImage(R.backgrounds.map0, getWidth(), getHeight()).getActor());
        Image btn_pause = (Image) game.getImage(R.images.btn_pasue).
                addClicAction().setPosition(-getCutWidth(), getCutAndHeight(), Align.topLeft)
                .addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        game.playSound(R.music.outsleepfish);
                        game.setStage(StageHead.class);
                    }
                }).show();
        /*****************************计时************************/
        Image img_clock = (Image) game.getImage(R.images.clock).
                setPosition(getWidth() / 2, btn_pause.getY(Align.center), Align.center)
                .touchOff().show();
        lab_time = (VLabel) game.getLabel("3:00").setPosition(img_clock.getRight() + 20, img_clock.getY(Align.center) - 10,
                Align.left).touchOff().setColor(Color.YELLOW).setStroke(Color.ORANGE).show();
        // Ticks once a second: 65 seconds left shows "1:05", and 9 shows "0:09". At zero the label
        // reads "0:00" and the action is cleared, so the count stops there.
        lab_time.addAction(forever(delay(1, run(new Runnable() {
            @Override
            public void run() {
                int_time--;
                int int_minute = int_time / 60;
                int int_second = int_time % 60;
                lab_time.setText(int_minute + ":" + (int_second < 10 ? "0" : "") + int_second);
                if (int_time < 1) {
                    lab_time.clearActions();
                }
            }
        }))));
        /*****************************钱币************************/
        Image img_coin = (Image) game.getImage(R.images.coin_bg).setPosition(getCutAndWidth(),
                getCutAndHeight(), Align.topRight).touchOff().show();
        // The coin count is read from saved data under "coin"; refreshProps reloads it the same
        // way.
        int_coin = game.save.getInteger("coin");
        lab_coin = (VLabel) game.getLabel("", "mini").
                setPosition(img_coin.getX() + 200, img_coin.getY(Align.center) - 5, Align.left).touchOff().show();
        lab_coin.setAlignment(Align.center);
        lab_coin.setText(int_coin + "");
        /*****************************等级************************/
        lab_level = (VLabel) game.getLabel("LV1", "mini").touchOff().show();
        lab_level.setPosition(img_coin.getX() + 30, img_coin.getY(Align.center) - 5, Align.left);
        lab_level.setAlignment(Align.center);
        lab_level.toFront();
        /*****************************体力************************/
        Image life_bg = (Image) game.getImage(R.images.life_bg).setPosition(btn_pause.getRight() - 25,
                btn_pause.getY(Align.center), Align.left).touchOff().show();
        Image life_top = (Image) game.getImage(R.images.life_top).setPosition(life_bg.getX() + 4,
                life_bg.getY(Align.center) + 1, Align.left).touchOff().show();
        act_progress = (ActorProgress) game.getUI(new ActorProgress(game)).
                setPosition(life_top.getX(Align.center), life_top.getY(Align.center), Align.center).show();
        // The bar starts empty, and nothing else in this class changes its proportion.
        act_progress.setProportion(0);
        icon0 = (Image) game.getImage(R.man.a0).touchOff().show();
        // The fill axis follows the image's own shape before it is resized: a wider-than-tall
        // image fills the width of its 40×35 box, and a taller one fills the height.
        icon0.setScaling(icon0.getWidth() > icon0.getHeight() ? Scaling.fillX : Scaling.fillY);
        icon0.setSize(40,35);
        icon1 = (Image) game.getImage(R.man.j0).touchOff().show();
        icon1.setScaling(icon1.getWidth() > icon1.getHeight() ? Scaling.fillX : Scaling.fillY);
        icon1.setSize(50,35);
        icon2 = (Image) game.getImage(R.man.o0).touchOff().show();
        icon2.setScaling(icon2.getWidth() > icon2.getHeight() ? Scaling.fillX : Scaling.fillY);
        icon2.setSize(70, 35);
        // The three icons sit at fixed offsets of 20, 95 and 195 along the bar, left-aligned on
        // its centre line.
        icon0.setPosition(act_progress.getX() + 20, act_progress.getY(Align.center), Align.left);
        icon1.setPosition(act_progress.getX() + 95, act_progress.getY(Align.center), Align.left);
        icon2.setPosition(act_progress.getX() + 195, act_progress.getY(Align.center), Align.left);

        // Two thin markers divide the bar at 26% and 55% of its width, each as tall as life_top.
        game.getImage(2, life_top.getHeight()).touchOff()
                .setPosition(act_progress.getX() + act_progress.getWidth() * 0.26f,
                        act_progress.getY(Align.center), Align.center).show();
        game.getImage(2, life_top.getHeight()).touchOff()
                .setPosition(act_progress.getX() + act_progress.getWidth() * 0.55f,
                        act_progress.getY(Align.center), Align.center).show();

        /*****************************3条生命************************/
        act_heart = (ActorHeart) game.getUI(new ActorHeart(game)).show();
        act_heart.setNumber(3);
        act_heart.setPosition(act_progress.getX(Align.center), act_progress.getY() - 15, Align.top);
        act_heart.toFront();
        // These toFront calls come after everything is shown, so the hearts and the pause button
        // draw above the bar images added before them.
        btn_pause.toFront();
        // The hint timer acts only on the stage.
        addActor(control);

        createFishs();

    }

    /**
     * Builds one round: the player group, four fish and the hint, and then attaches the drag
     * listener. The previous round's actors must already be gone. The local ids, fishs and
     * int_manLevel are captured by the hint and the listener, so each round's handlers see only
     * that round's fish.
     */
    private void createFishs() {
        final Group grp_man;
        final IntArray ids;
        //随机一个等级
        final int int_manLevel = MathUtils.random(0, 1);
        grp_man = (Group) game.getGroup().show();
        Image img_man = (Image) game.getImage(R.man.man0).setOrigin(Align.center).show(grp_man);
        float float_scale = int_manLevel == 0 ? 0.22f : 0.3f;
        // The negative x scale mirrors the figure horizontally.
        img_man.setScale(-float_scale, float_scale);
        arr_fishs.add(grp_man);
        // The group takes the scaled image size, so its bounds, its touch area and its centred
        // origin match what is drawn, and the pulse scales about that centre.
        grp_man.setSize(img_man.getWidth() * float_scale, img_man.getHeight() * float_scale);
        grp_man.setOrigin(Align.center);
        img_man.setPosition(grp_man.getWidth() / 2, grp_man.getHeight() / 2, Align.center);
        grp_man.setPosition(300, getHeight() / 2, Align.center);
        // The one or two fish from the first loop come from ids, and the remaining fish come from
        // ids 1 to 9.
        IntArray ids_maxFishs = IntArray.with(10, 11, 12, 13, 14);
        IntArray ids_minFishs = IntArray.with(1, 2, 3, 4, 5, 6, 7, 8, 9);
        ids = IntArray.with(15, 16, 17, 18, 19);
        //开始游戏填充上鱼
        final int int_maxNumber = MathUtils.random(1, 2);
        // At level 0 the first-loop pool grows to ids 10 to 19; at level 1 ids stays 15 to 19.
        if (int_manLevel == 0) {
            ids.addAll(ids_maxFishs);
        } else {
            ids_maxFishs.addAll(ids_maxFishs);
        }
        final Array<ImageFish> fishs = new Array<ImageFish>();
        //大鱼
        for (int i = 0; i < int_maxNumber; i++) {
            final int id = ids.random();
            ids.removeValue(id);
            final ImageFish fish = (ImageFish) game.getUI(new ImageFish(game, id)).show();
            fish.setSize(fish.getWidth() * 0.7f, fish.getHeight() * 0.7f);
            arr_fishs.add(fish);
            fishs.add(fish);
        }
        //小鱼
        for (int i = 0; i < 4 - int_maxNumber; i++) {
            final int id = ids_minFishs.random();
            ids_minFishs.removeValue(id);
            final ImageFish fish = (ImageFish) game.getUI(new ImageFish(game, id)).show();
            fish.setSize(fish.getWidth() * 0.7f, fish.getHeight() * 0.7f);
            arr_fishs.add(fish);
            fishs.add(fish);
        }

        // Shuffling mixes the two kinds, so the first-loop fish do not always take the top slots.
        fishs.shuffle();

        for (int i = 0; i < 4; i++) {
            // The column sits at x 900, with centres at y 520, 380, 240 and 100.
            fishs.get(i).setPosition(900, 520 - i * 140, Align.center);
        }

        // Clearing first drops a hint still pending from an earlier round before a new one is
        // armed.
        control.clearActions();
        // After three seconds without a touch, the figure starts pulsing and a blinking line
        // points at a fish.
        control.addAction(sequence(delay(3), run(new Runnable() {
            @Override
            public void run() {
                grp_man.addAction(forever(sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f),
                        Actions.scaleTo(1, 1, 0.3f))));
                int indexMin = 0;
                //找到第一条比人小的
                for (int i = 0; i < 4; i++) {
                    ImageFish fish = fishs.get(i);
                    if (int_manLevel + 1 > fish.flag) {
                        indexMin = i;
                        break;
                    }
                }
                ImageFish fishTarget = fishs.get(indexMin);

                float float_dst = dst(grp_man.getX(Align.center), grp_man.getY(Align.center),
                        fishTarget.getX(Align.center), fishTarget.getY(Align.center));
                float float_angle = game.getAngle(grp_man.getX(Align.center), grp_man.getY(Align.center),
                        fishTarget.getX(Align.center), fishTarget.getY(Align.center)) - 90;
                // The line is placed while still 5 wide, centred on the figure, and then stretched
                // to float_dst with a left origin. It therefore rotates about its end at the
                // figure's centre and reaches the target's centre. Its name lets touchDown and
                // nextLevel find and remove it.
                Image img_line = (Image) game.getImage(5, 5, Color.valueOf("d36c29"))
                        .setPosition(grp_man.getX(Align.center), grp_man.getY(Align.center), Align.center)
                        .touchOff().setWidth(float_dst).setOrigin(Align.left).setName("tipsLine").show();
                // toBack draws the line behind the fish and the figure.
                img_line.toBack();
                img_line.setRotation(float_angle);
                img_line.addAction(forever(sequence(Actions.alpha(0, 0.3f), Actions.alpha(1, 0.3f))));
            }
        })));

        grp_man.addListener(new InputListener() {
            private boolean isCancel;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The first touch after the hint is armed cancels it: the pending delay, the pulse
                // and the hint line all go, and the scale snaps back from mid-pulse.
                if (grp_man.hasActions() || control.hasActions()) {
                    control.clearActions();
                    grp_man.clearActions();
                    grp_man.setScale(1);
                    Actor actor = getRoot().findActor("tipsLine");
                    if (actor != null)
                        actor.remove();
                }
                float float_dst = dst(grp_man.getX(Align.center), grp_man.getY(Align.center), event.getStageX(), event.getStageY());
                // Subtracting 90 converts the angle from getAngle to the rotation the line needs,
                // matching the hint line above.
                float float_angle = game.getAngle(grp_man.getX(Align.center), grp_man.getY(Align.center), event.getStageX(), event.getStageY()) - 90;
                Image img_line = (Image) game.getImage(5, 5, Color.valueOf("d36c29")).setPosition(grp_man.getX(Align.center),
                        grp_man.getY(Align.center), Align.center).touchOff().setWidth(float_dst).setOrigin(Align.left).show();
                img_line.toBack();
                img_line.setRotation(float_angle);
                // The new line goes on the end of lines, where touchDragged and touchUp expect to
                // find it.
                lines.add(img_line);
                // This is reset on every touch so that touchUp knows whether this drag hit a fish.
                isCancel = false;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                float float_dst = dst(grp_man.getX(Align.center), grp_man.getY(Align.center)
                        , event.getStageX(), event.getStageY());
                float float_angle = game.getAngle(grp_man.getX(Align.center), grp_man.getY(Align.center)
                        , event.getStageX(), event.getStageY()) - 90;
                // Stretches and turns the line made by touchDown so it follows the pointer.
                Image img_line = lines.peek();
                img_line.setWidth(float_dst);
                img_line.setRotation(float_angle);
                boolean isCollision = false;
                for (int i = 0; i < 4; i++) {
                    ImageFish fish = fishs.get(i);
                    // A hit means the pointer is within half the fish's width plus 10 of the
                    // centre of a fish not eaten yet.
                    isCollision = fish.getUserObject() == null && dst(event.getStageX(), event.getStageY(), fish.getX(Align.center),
                            fish.getY(Align.center)) < fish.getWidth() / 2 + 10;
                    if (isCollision) {
                        isCancel = true;
                        // This is the same edibility test as the hint: a fish is edible when its
                        // flag is less than int_manLevel + 1, for example flag 0 when int_manLevel
                        // is 0.
                        if (int_manLevel + 1 > fish.flag) {
                            game.playSound(R.music.audios_eatfish1);
                            grp_man.remove();
                            // Removing and re-adding the group makes it the stage's last child, so
                            // it draws above the lines and the fish.
                            addActor(grp_man);
                            // The line snaps from the pointer to the eaten fish's centre.
                            float_dst = dst(grp_man.getX(Align.center), grp_man.getY(Align.center)
                                    , fish.getX(Align.center), fish.getY(Align.center));
                            float_angle = game.getAngle(grp_man.getX(Align.center), grp_man.getY(Align.center)
                                    , fish.getX(Align.center), fish.getY(Align.center)) - 90;
                            img_line.setWidth(float_dst);
                            img_line.setRotation(float_angle);
                            // The eaten fish keeps its line and is not counted again.
                            fish.setUserObject(img_line);
                            int_answer++;
                            //吃完了
                            if (int_answer == 4 - int_maxNumber) {
                                lab_time.clearActions();
                                game.setUserData("nextRun", new Runnable() {
                                    @Override
                                    public void run() {
                                        /******************下一关的实现*********************/
                                        nextLevel();
                                    }
                                });
                                game.showDialog(DialogNextLevel.class);
                            }
                        } else {
                            game.playSound(R.music.beeat);
                            grp_man.remove();
                            addActor(grp_man);
                            // A wrong fish takes its line off the stage at once; the line stays in
                            // lines until nextLevel clears it.
                            img_line.remove();
                            act_heart.setNumber(--int_life);
                            // At zero lives the countdown stops and "refreshRun" is stored for the
                            // lose dialog to call.
                            if (int_life <= 0) {
                                lab_time.clearActions();
                                game.setUserData("refreshRun", new Runnable() {
                                    @Override
                                    public void run() {
                                        /******************重新开始游戏*********************/
                                        reStart();
                                    }
                                });
                                game.showDialog(DialogLoseNew.class);
                            }
                        }
                        // Only the first fish hit counts per drag event, and isCancel stops
                        // touchUp from popping this line.
                        break;
                    }
                }

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only a drag that hit nothing gets its line popped and removed.
                if (isCancel)
                    return;
                Image img_line = lines.pop();
                img_line.remove();
            }
        });
    }

    /**
     * Moves to the next round: it clears all lines, fish, the figure and any hint line, restarts
     * the countdown at 3:00, refills lives to three and calls createFishs for a new layout.
     */
    private void nextLevel() {
        int_level++;
        lab_level.setText("LV" + int_level);
        for (Image img : lines){
            img.remove();
        }
        lines.clear();
        // arr_fishs includes the player group, so the old figure goes too and createFishs adds a
        // fresh one.
        for (Actor actor : arr_fishs){
            actor.remove();
        }
        arr_fishs.clear();
        int_time = 180;
        lab_time.setText("3:00");
        // Clearing before adding keeps only one countdown running, even if the old one was still
        // ticking.
        lab_time.clearActions();
        lab_time.addAction(forever(delay(1, run(new Runnable() {
            @Override
            public void run() {
                int_time--;
                int int_minute = int_time / 60;
                int int_second = int_time % 60;
                lab_time.setText(int_minute + ":" + (int_second < 10 ? "0" : "") + int_second);
                if (int_time < 1) {
                    lab_time.clearActions();
                }
            }
        }))));
        Actor actor = getRoot().findActor("tipsLine");
        if (actor != null)
            actor.remove();

        int_life = 3;
        act_heart.setNumber(3);
        createFishs();
        // Reset after createFishs. This is harmless because int_answer only changes in touch
        // handlers.
        int_answer = 0;
    }

    @Override
    public void act() {
        super.act();
    }

    @Override
    public void changing(float width, float height) {

    }

    /**
     * Starts over from level 1: int_level is set to 0 so that the increment in nextLevel gives
     * LV1, and nextLevel does the rest of the reset.
     */
    @Override
    public void reStart() {
        game.var3dListener.hideBanner();
        int_life = 3;
        act_heart.setNumber(3);
        int_level = 0;
        nextLevel();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void back() {

    }

    /**
     * Re-reads the saved coin count into int_coin and shows it on the label.
     */
    public void refreshProps() {
        int_coin = game.save.getInteger("coin");
        lab_coin.setText(int_coin + "");
    }

}
