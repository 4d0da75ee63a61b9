/*
 * Runs one level of the fish-eating game: a Box2D world, a scrolling map group holding the player
 * fish and pooled enemy fish, and a HUD with score, coins, lives, a countdown and prop buttons.
 * Touches set a target in stage coordinates, and each act() frame re-aims the player at it while
 * panning grp_map to keep the player near the screen centre. Score drives growth and the
 * level-clear sequence, and death, the timer and clearing hand off to dialogs through game user
 * data. The isStop flag freezes the whole stage, and rePlay, resurrection and reStart reset state
 * with different scope.
 */
package net.lanvivik.superfish.Stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Scaling;
import com.codeandweb.physicseditor.PhysicsShapeCache;

import java.util.HashMap;

import net.lanvivik.superfish.Actors.ActorBoom;
import net.lanvivik.superfish.Actors.ActorDeathFlash;
import net.lanvivik.superfish.Actors.ActorFish;
import net.lanvivik.superfish.Actors.ActorHeart;
import net.lanvivik.superfish.Actors.ActorKnifeLight;
import net.lanvivik.superfish.Actors.ActorProgress;
import net.lanvivik.superfish.Actors.ActorSuperSave;
import net.lanvivik.superfish.Actors.ActorSwipeTriStrip;
import net.lanvivik.superfish.Dialogs.DialogLose;
import net.lanvivik.superfish.Dialogs.DialogPause;
import net.lanvivik.superfish.Dialogs.DialogShop;
import net.lanvivik.superfish.Dialogs.DialogWin;
import net.lanvivik.superfish.R;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

public class StageGame extends VStage {
    // 0.定义
    public Image img_double;
    private Box2DDebugRenderer mDebugRender=new Box2DDebugRenderer();
    /**
     * Reassigned after every draw to the camera's combined matrix moved by the map offset and
     * scaled by 32. Matrix4.translate and scl change the matrix in place, so this refers to the
     * camera's own matrix, not a copy.
     */
    private Matrix4 projMatrix;
    public ActorFish man;//主角
    /**
     * Held in stage (screen) coordinates. act() subtracts grp_map's position to turn it into map
     * coordinates, and it is shifted whenever the map pans so it keeps pointing at the same spot
     * on the map.
     */
    public Vector2 target=new Vector2();//主角目标位置
    /**
     * Every pooled fish placed on the map, both those from the level data and the periodically
     * spawned types 22 to 26. The flash, freeze and replay logic walk this list.
     */
    public Array<ActorFish> allFishs;//所有鱼群
    private VLabel lab_level;//关卡
    /**
     * While true, act() returns before super.act(), so every actor, timer action and physics step
     * on this stage pauses. Only the overBubbles list keeps being ticked.
     */
    public boolean isStop=false;//是否统一暂停行动
    private Group grp_map;//地图组
    private VLabel lab_time;//时间
    /**
     * Seconds left. The timer action formats it as minutes and seconds, so 180 shows as 3:00.
     */
    private int int_time=180;//计数
    private int int_score;//当前积分分数
    /**
     * This starting value is replaced by createWorld before any score is added.
     */
    private int int_maxScore=150;//当前关卡最大积分
    private int int_life=3;//当前生命数
    public int int_coin;//金币
    private VLabel lab_coin;//金币数
    private VLabel lab_score;//分数
    public int int_level;//当前关卡
    private ActorDeathFlash act_death;//死亡场景
    public ActorHeart act_heart;//生命组
    private ActorSuperSave act_superSave;//超级拯救者动画
    private Array<Image> overBubbles=new Array<>();//通关时气泡 由手动tick执行
    private ActorProgress act_progress;//成长进度
    private Image icon0;
    private Image icon1;
    private Image icon2;
    private int bubbleCount;//冒泡计数
    private VLabel lab_superSave_num;//超级拯救者数量
    private VLabel lab_stopFish_num;//停止敌人数量
    private VLabel lab_superSpeed_num;//超级加速数量
    private VLabel lab_flash_num;//全屏闪光数量
    private int int_superSpeed_num;
    private int int_superSave_num;
    private int int_stopFish_num;
    private int int_flash_num;
    private int revive_time=0;//复活次数,正常通关或结束游戏后会清零到0 最多复活1次
    /**
     * One line per level, indexed by int_level. Each line is a semicolon-separated list of
     * "fishIndex,count" pairs.
     */
    private String[]mapArray;//关卡
    private Group shopGroup;//装载商店所有组件
    /**
     * Used only as SAVE_TIME/6f, which is 0.5 seconds, the flight time of each level-clear bubble.
     */
    private final static int SAVE_TIME=3;//固定保持时间

    public StageGame(VGame vGame) {
        super(vGame);
    }

    //1.初始化
    @Override
    public void init() {
        // The Box2D world, shape cache and pools are stored in game user data before any fish is
        // created, since they are shared with other code under those keys.
        game.var3dListener.hideBanner();
        game.setUserData("stageGame",this);
        //初始化物理世界
        world=new World(new Vector2(),true);
        game.setUserData("world",world);
        shapeCache=new PhysicsShapeCache(R.box2d.box2d);//初始化形状库
        game.setUserData("shapeCache",shapeCache);
        //气泡缓存池
        pool_bubbles=(Pool<Image>)game.getUserData(R.images.bubble);

        pool_crumchs=new Pool<Image>(){
            @Override
            protected Image newObject() {
                // Crumch images ignore touch so they never block swipes.
                return (Image)game.getImage(R.images.crumch).touchOff().getActor();
            }
        };
        game.setUserData("pool_crumchs",pool_crumchs);
        //
        pool_scores=new Pool<VLabel>(){
            @Override
            protected VLabel newObject() {
                // Each score label is created showing "+3", bold and centred.
                VLabel lab_score=(VLabel) game.getLabel("+3").touchOff().getActor();
                lab_score.setBold(2f);
                lab_score.setAlignment(Align.center);//矫正居中
                return lab_score;
            }
        };
        game.setUserData("pool_scores",pool_scores);
        //
        pool_knifeLights=new Pool<ActorKnifeLight>(){
            @Override
            protected ActorKnifeLight newObject() {
                // Knife lights are obtained and freed only by doingFlash.
                return new ActorKnifeLight(game);
            }
        };
        //
        pool_booms=new Pool<ActorBoom>(){
            @Override
            protected ActorBoom newObject() {
                // Exposed publicly through pool_booms; no code here obtains from it.
                return new ActorBoom(game);
            }
        };

        // The map file is split on newlines, so the line for level n is the nth line of the file.
        mapArray=Gdx.files.internal(R.box2d.map).readString().split("\n");
        //鱼群对象池
        pool_fishs=new HashMap<>();
        allFishs=new Array<>();
        game.setUserData("pool_fishs",pool_fishs);
        // The fish pools must exist before createWorld, which obtains every level fish from them.
        createPoolFishs();

        act_heart=(ActorHeart) game.getUI(new ActorHeart(game)).show();
        act_heart.setNumber(int_life);

        lab_level=(VLabel) game.getLabel("LV1","mini").touchOff().show();
        grp_map=(Group) game.getGroup().touchOff().show();
        game.setUserData("grp_map",grp_map);
        // Levels are counted from 0 here, while the label shows int_level+1.
        int_level=(int)game.getUserData("int_level");//关卡从0开始
        // createWorld must run before the icon positioning further down, because it creates icon0
        // to icon2.
        createWorld(int_level);//创建一个世界

        //滑动事件
        act_swipe=new ActorSwipeTriStrip(game,getWidth(),getHeight());
        // The swipe actor covers the screen and receives all gameplay touches.
        game.getUI(act_swipe).show(Align.center);

        act_swipe.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // While the player is hidden after a death, or poisoned, touches are consumed but
                // neither draw a swipe trail nor move the target.
                if(!man.isVisible||man.isPoisoning)return true;//
                act_swipe.touchDown(event,pointer,button);
                // Only touchDown and touchDragged move the target; touchUp leaves the fish heading
                // for the last touched point.
                target.set(event.getStageX(),event.getStageY());
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(!man.isVisible||man.isPoisoning)return;//
                act_swipe.touchUp(event,pointer,button);

            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if(!man.isVisible||man.isPoisoning)return;//
                act_swipe.touchDragged(event,pointer);
                target.set(event.getStageX(),event.getStageY());

            }
        });//

        // Pausing saves props first so the pause dialog works with up-to-date saved counts, then
        // freezes the stage.
        Image btn_pause=(Image) game.getImage(R.images.btn_pasue).addClicAction().setPosition(-getCutWidth(),getCutAndHeight(),Align.topLeft).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music.outsleepfish);
                saveProps();
                game.showDialog(DialogPause.class);
                isStop=true;
            }
        }).show();

        // Two endless bubble emitters at fixed map coordinates.
        playBubble(300,50);//
        playBubble(1150,320);//

        //生命控制
        Image img_lifeBG=(Image) game.getImage(R.images.life_bg).setPosition(btn_pause.getRight()-25,btn_pause.getY(Align.center),Align.left).touchOff().show();
        Image img_lifeTop=(Image) game.getImage(R.images.life_top).setPosition(img_lifeBG.getX()+4,img_lifeBG.getY(Align.center)+1,Align.left).touchOff().show();
        act_progress=(ActorProgress) game.getUI(new ActorProgress(game)).setPosition(img_lifeTop.getX(Align.center),img_lifeTop.getY(Align.center),Align.center).show();
        // The progress bar starts empty. The two thin images below mark 26% and 55% of its width,
        // the same fractions addScore uses for growth.
        act_progress.setProportion(0);
        game.getImage(2,img_lifeTop.getHeight()).touchOff().setPosition(act_progress.getX()+act_progress.getWidth()*0.26f,act_progress.getY(Align.center),Align.center).show();
        game.getImage(2,img_lifeTop.getHeight()).touchOff().setPosition(act_progress.getX()+act_progress.getWidth()*0.55f,act_progress.getY(Align.center),Align.center).show();

        img_lifeTop.toFront();
        btn_pause.toFront();

        lab_score=(VLabel) game.getLabel("0","mini").setPosition(435,btn_pause.getY(Align.center),Align.center).show();
        lab_score.setAlignment(Align.center);//矫正居中
        // Places the three icons created by createWorld along the progress bar.
        icon0.setPosition(act_progress.getX()+20,act_progress.getY(Align.center),Align.left);//同步径迹
        icon1.setPosition(act_progress.getX()+95,act_progress.getY(Align.center),Align.left);
        icon2.setPosition(act_progress.getX()+195,act_progress.getY(Align.center),Align.left);
        icon0.toFront();//确保显示
        icon1.toFront();
        icon2.toFront();

        // Created but not shown. doubleScore adds it to the stage, and its presence is what
        // doubles points in addScore.
        img_double=(Image) game.getImage(R.images.img_double).touchOff().setPosition(img_lifeBG.getRight(),img_lifeBG.getY(Align.center),Align.center).getActor();

        act_heart.setPosition(act_progress.getX(Align.center),act_progress.getY()-15,Align.top);//同步径迹
        act_heart.toFront();

        //金币控制

        Image img_coinBg=(Image) game.getImage(R.images.coin_bg).setPosition(getCutAndWidth(),getCutAndHeight(),Align.topRight).touchOff().show();
        // Coins come from saved data, under the same "coin" key that refreshProps and saveProps
        // use.
        int_coin=game.save.getInteger("coin");
        lab_coin=(VLabel) game.getLabel("","mini").setPosition(img_coinBg.getX()+200,img_coinBg.getY(Align.center)-5,Align.left).touchOff().show();
        lab_coin.setAlignment(Align.center);
        lab_coin.setText(""+int_coin);//金币

        lab_level.setPosition(img_coinBg.getX()+30,img_coinBg.getY(Align.center)-5,Align.left);//同步径迹
        lab_level.setAlignment(Align.center);//矫正居中
        lab_level.toFront();

        //计时器
        Image img_clock=(Image) game.getImage(R.images.clock).setPosition(getWidth()/2,btn_pause.getY(Align.center),Align.center).touchOff().show();
        lab_time=(VLabel) game.getLabel("3:00").setPosition(img_clock.getRight()+20,img_clock.getY(Align.center)-10,Align.left).touchOff().setColor(Color.YELLOW).setStroke(Color.ORANGE).show();
        // Countdown ticking once a second. It stops with the rest of the stage while isStop is
        // true, because the label's actions only run inside super.act().
        lab_time.addAction(Actions.forever(Actions.delay(1,Actions.run(new Runnable() {
            @Override
            public void run() {
                int_time--;
                int mins=int_time/60;
                int sec=int_time%60;
                // For example, int_time 65 gives mins 1 and sec 5, shown as "1:05".
                lab_time.setText(""+mins+":"+(sec<10?"0":"")+sec);
                // Running out of time shows the lose dialog with isResurrection false, so a
                // timeout never offers a revive.
                if(int_time<1){
                    lab_time.clearActions();
                    isStop=true;
                    saveProps();
                    game.setUserData("isResurrection",false);
                    game.showDialog(DialogLose.class);
                }
            }
        }))));

        // The shop button, the four prop buttons and their count labels all live in this group so
        // setShopVisible can hide them together.
        addActor(shopGroup=new Group());//商店组
        // The shop button is visible only when the platform listener reports ads as open.
        Image btn_shop=(Image) game.getImage(R.images.btn_shop).addClicAction().setPosition(-getCutWidth()+10,-getCutHeight()+10).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.playSound(R.music.outsleepfish);
                isStop=true;
                game.save.putInteger("coin",int_coin);//退出保存
                game.save.flush();
                game.showDialog(DialogShop.class);
            }
        }).setVisible(game.var3dListener.isAdOpen()).show(shopGroup);
        // Each prop button calls its doing method, which does nothing when that prop's count is
        // below 1.
        Image btn_superSave=(Image) game.getImage(R.images.btn_safe).addClicAction().setPosition(getWidth()/2-170,btn_shop.getY(),Align.bottomRight).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                doingSuperSave();
            }
        }).show(shopGroup);
        lab_superSave_num=(VLabel)    game.getLabel("0").setColor(Color.CYAN).setStroke(Color.WHITE).setPosition(btn_superSave.getRight(),btn_superSave.getY(),Align.bottomRight).touchOff().show(shopGroup);
        lab_superSave_num.setAlignment(Align.bottom);



        Image btn_stopFish=(Image) game.getImage(R.images.btn_time).addClicAction().setPosition(getWidth()/2-20,btn_shop.getY(),Align.bottomRight).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                doingStopFish();
            }
        }).show(shopGroup);
        lab_stopFish_num=(VLabel)    game.getLabel("0").setColor(Color.CYAN).setStroke(Color.WHITE).setPosition(btn_stopFish.getRight(),btn_stopFish.getY(),Align.bottomRight).touchOff().show(shopGroup);
        lab_stopFish_num.setAlignment(Align.bottom);

        Image btn_superSpeed=(Image) game.getImage(R.images.btn_bottle).addClicAction().setPosition(getWidth()/2+20,btn_shop.getY()).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                doingSuperSpeed();
            }
        }).show(shopGroup);
        lab_superSpeed_num=(VLabel)    game.getLabel("0").setColor(Color.CYAN).setStroke(Color.WHITE).setPosition(btn_superSpeed.getRight(),btn_superSpeed.getY(),Align.bottomRight).touchOff().show(shopGroup);
        lab_superSpeed_num.setAlignment(Align.bottom);

        Image btn_flash=(Image) game.getImage(R.images.btn_flash).addClicAction().setPosition(getWidth()/2+170,btn_shop.getY()).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                doingFlash();
            }
        }).show(shopGroup);
        lab_flash_num=(VLabel)    game.getLabel("0").setColor(Color.CYAN).setStroke(Color.WHITE).setPosition(btn_flash.getRight(),btn_flash.getY(),Align.bottomRight).touchOff().show(shopGroup);
        lab_flash_num.setAlignment(Align.bottom);

        // Prop counts and coins are read from saved data after all their labels exist, since
        // refreshProps writes to those labels.
        refreshProps();

        // Death effect actor reused on every death.
        act_death=new ActorDeathFlash(game);

        //炸弹
        lab_score.addAction(Actions.forever(Actions.delay(5,Actions.run(new Runnable() {
            @Override
            public void run() {
                // MathUtils.random(10) returns 0 to 10 inclusive, so each of the 11 values has the
                // same chance. Indices 1, 3 and 0 spawn fish23, fish24 and fish26. Index 4 spawns
                // fish25 only one time in four. Every other value, 7 of 11, spawns fish22.
                int index=MathUtils.random(10);
                if(index==1){
                    ActorFish fish=pool_fishs.get("fish23").obtain();
                    fish.reLife();
                    grp_map.addActor(fish);
                    allFishs.add(fish);
                }else if(index==3) {
                    ActorFish fish=pool_fishs.get("fish24").obtain();
                    fish.reLife();
                    grp_map.addActor(fish);
                    allFishs.add(fish);
                }else if(index==4) {
                    if(MathUtils.random(3)==0){
                        ActorFish fish=pool_fishs.get("fish25").obtain();
                        fish.reLife();
                        grp_map.addActor(fish);
                        allFishs.add(fish);
                    }

                }else if(index==0) {
                    ActorFish fish=pool_fishs.get("fish26").obtain();
                    fish.reLife();
                    grp_map.addActor(fish);
                    allFishs.add(fish);
                }else{
                    ActorFish fish=pool_fishs.get("fish22").obtain();
                    fish.reLife();
                    grp_map.addActor(fish);
                    allFishs.add(fish);
                }

            }
        }))));




    }

    /**
     * Hides or shows the shop and prop buttons as a group.
     */
    public void setShopVisible(boolean isVisible){
        shopGroup.setVisible(isVisible);
    }

    /**
     * Reused list of the fish chosen by the current flash.
     */
    private Array<ActorFish>flashTargets=new Array<>();//预制品
    /**
     * While true, act() skips re-aiming the player so the flash movement sequence is not cleared.
     */
    public boolean isDoingFlash=false;
    /**
     * Needs at least one flash charge. It picks edible fish within one screen of the player and
     * schedules the player to dash to each in turn, 0.1 seconds apart, eating each on arrival.
     */
    private void doingFlash() {
        if(int_flash_num<1)return;
        man.isPoisoning=false;//瞬间清除普通中毒
        man.setColor(Color.WHITE);
        game.playSound(R.music.outsleepfish);
        isDoingFlash=true;
        int_flash_num--;
        lab_flash_num.setText(""+int_flash_num);
        flashTargets.clear();
        for (ActorFish fish:allFishs) {
            // Types above 21, the periodically spawned kinds, are never flash targets. A fish
            // qualifies only when man.flag+man.level is greater than its flag.
            if(fish.type>21)continue;
            if(man.flag+man.level<=fish.flag)continue;//等级差决定
            // The bounds checks keep only fish whose centre lies within half a screen width and
            // half a screen height of the player's centre.
            if(fish.getX(Align.center)<man.getX(Align.center)-getWidth()/2)continue;
            if(fish.getX(Align.center)>man.getX(Align.center)+getWidth()/2)continue;
            if(fish.getY(Align.center)<man.getY(Align.center)-getHeight()/2)continue;
            if(fish.getY(Align.center)>man.getY(Align.center)+getHeight()/2)continue;
            flashTargets.add(fish);
        }
        for(int i=0;i<flashTargets.size;i++){
            ActorFish fish=flashTargets.get(i);
            // All sequences are added at once. Sequence i waits i*0.1 seconds and then moves for
            // 0.1 seconds, so with three targets the dashes fill 0 to 0.3 seconds. Each
            // destination is the fish's centre at the time of scheduling.
            man.addAction(Actions.sequence(Actions.delay(i*0.1f), Actions.moveToAligned(fish.getX(Align.center),fish.getY(Align.center),Align.center,0.1f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    game.playSound(R.music.audios_eatfish1);
                    ActorKnifeLight knifeLight=pool_knifeLights.obtain();
                    knifeLight.setPosition(fish.getX(Align.center),fish.getY(Align.center));
                    grp_map.addActor(knifeLight);
                    knifeLight.setScale(0);
                    // The knife light grows to 4x and shrinks back over 0.4 seconds, then is
                    // removed and returned to its pool.
                    knifeLight.addAction(Actions.sequence(Actions.scaleTo(4,4, 0.2f),Actions.scaleTo(0,0, 0.2f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            knifeLight.remove();
                            pool_knifeLights.free(knifeLight);
                        }
                    })));

                    // Each eaten fish scores through addScore, so flash kills count toward growth
                    // and clearing, and score nothing while isStop is true.
                    addScore(fish.int_bonus);//获得积分
                    fish.playChi(fish);//
                    fish.reLife();//

                }
            })));

        }


        // Runs 0.1 seconds after the last dash ends, for example at 0.4 seconds with three
        // targets. It gives one second of invincibility and returns control to act().
        lab_flash_num.addAction(Actions.delay((flashTargets.size+1)*0.1f,Actions.run(new Runnable() {
            @Override
            public void run() {
                man.openSave(1);//仅1秒
                flashTargets.clear();
                isDoingFlash=false;
            }
        })));
    }

    /**
     * Read by act() to choose a 0.2-second move duration instead of 1 second.
     */
    private boolean isSuperSpeed=false;
    private void doingSuperSpeed() {
        if(int_superSpeed_num<1)return;
        game.playSound(R.music.outsleepfish);
        int_superSpeed_num--;
        lab_superSpeed_num.setText(""+int_superSpeed_num);
        isSuperSpeed=true;
        // Super speed lasts 5 seconds from the latest use; during it the fish reaches its target in
        // 0.2 seconds instead of 1.
        lab_superSave_num.clearActions();
        // The expiry timer is hosted on the super-save count label, which is on this stage and so
        // advances with it.
        lab_superSave_num.addAction(Actions.delay(5, Actions.run(new Runnable() {
            @Override
            public void run() {
                isSuperSpeed=false;
            }
        })));
    }

    /**
     * Needs at least one charge. It cures poisoning at once, then plays a 0.7-second shield
     * animation at the player's centre, after which the player gets 5 seconds of invincibility.
     */
    private void doingSuperSave() {
        if(int_superSave_num<1)return;
        man.isPoisoning=false;
        man.setColor(Color.WHITE);
        game.playSound(R.music.outsleepfish);
        int_superSave_num--;
        lab_superSave_num.setText(""+int_superSave_num);
        // Created on first use and reused afterwards.
        if(act_superSave==null)act_superSave=new ActorSuperSave(game);
        act_superSave.setPosition(man.getX(Align.center),man.getY(Align.center));
        act_superSave.setScale(0);
        grp_map.addActor(act_superSave);
        // The animation scales up in 0.2 seconds, holds for 0.4 and shrinks in 0.1, then detaches
        // itself before the invincibility starts.
        act_superSave.addAction(Actions.sequence(Actions.scaleTo(1,1, 0.2f),Actions.delay(0.4f), Actions.scaleTo(0,0, 0.1f),Actions.run(new Runnable() {
            @Override
            public void run() {
                act_superSave.remove();
                man.openSave(5);
            }
        })));
    }


    //
    private void doingStopFish() {
        // Needs at least one charge. It freezes every fish currently in allFishs.
        if(int_stopFish_num<1)return;
        game.playSound(R.music.outsleepfish);
        int_stopFish_num--;
        lab_stopFish_num.setText(""+int_stopFish_num);
        for(ActorFish fish:allFishs){
            fish.isStop=true;
        }
        // Frozen fish are released 5 seconds after the latest use; this walks allFishs at that
        // time, so fish spawned during the freeze are released too.
        lab_stopFish_num.clearActions();
        lab_stopFish_num.addAction(Actions.delay(5, Actions.run(new Runnable() {
            @Override
            public void run() {
                for(ActorFish fish:allFishs){
                    fish.isStop=false;
                }
            }
        })));

    }

    //增加积分
    public void addScore(int score) {
        // Score is ignored while the stage is stopped, which includes the level-clear sequence
        // itself.
        if(isStop)return;
        int_score+=score;
        // While img_double is on the stage, the points are added a second time.
        if(img_double.hasParent())int_score+=score;//多一倍
        act_progress.setProportion((float)int_score/int_maxScore);
        lab_score.setText(""+int_score);
        // Growth and clearing use int_maxScore. At level 0 it is 160, so a level-1 player grows at
        // 42 (0.26*160 is 41.6) and a level-2 player at 88 (0.55*160). Clearing needs more than
        // 160, and because of the else, a call that triggers growth cannot also clear.
        if((man.level==1&&int_score>=int_maxScore*0.26)||(man.level==2&&int_score>=int_maxScore*0.55f)){
            man.growingUp();
        }else if(int_score>int_maxScore)playCross();//通过


    }

    /**
     * Level clear. It empties the map of fish and unnamed effects, freezes the stage, sweeps 150
     * bubbles onto a point, then hands the results to the win dialog.
     */
    public void playCross() {
        man.clearActions();
        grp_map.clearActions();
        // Fish are removed from the map but stay in allFishs.
        for(ActorFish fish:allFishs){
            fish.remove();
        }
        //处理动画组清除特效
        Array<Actor> removes=new Array<>();
        // Only unnamed children, such as bubbles and effects, are collected. The named background
        // and player stay. Removal happens in a second loop so the children array is not changed
        // while it is being iterated.
        for(Actor actor:grp_map.getChildren()){
            if(actor.getName()==null){
                removes.add(actor);
            }
        }
        for(Actor actor:removes){
            actor.remove();
        }

        // From here act() ticks only overBubbles, which is why those bubbles are tracked in a
        // separate list.
        isStop=true;

        // Map coordinates of the screen's horizontal centre and of 70% of its height. The player
        // is placed there and the bubbles converge on it.
        float left=( -grp_map.getX())+getWidth()/2;
        float bot=(-grp_map.getY())+getHeight()*0.7f;
        man.isSave=false;
        man.setPosition(left,bot,Align.center);

        // The win dialog waits 2.1 seconds, long enough for the bubble sweep (the last bubble
        // leaves at 1.49 seconds and takes 0.5), and the result values are passed through game
        // user data.
        game.getTopStage().addAction(Actions.delay(2.1f,Actions.run(new Runnable() {
            @Override
            public void run() {
                overBubbles.clear();
                saveProps();
                game.setUserData("int_time",int_time);
                game.setUserData("int_score",int_score);
                game.setUserData("int_coin",int_coin);
                game.save.putInteger("coin",int_coin);
                game.save.flush();
                game.showDialog(DialogWin.class);
            }
        })));

        SequenceAction moveAction=Actions.sequence();
        game.getTopStage().addAction(moveAction);
        // Bubble i starts half a full screen width to the left or right of the point, randomly,
        // within 200 px vertically, and leaves after i*0.01 seconds. The last one leaves at 1.49
        // seconds.
        for(int i=0;i<150;i++){
            final Image bubble=pool_bubbles.obtain();
            bubble.setColor(Color.WHITE);
            bubble.setScale(MathUtils.random(0.3f,0.8f));
            overBubbles.add(bubble);
            grp_map.addActor(bubble);
            if(game.RandomTF()) {
                bubble.setPosition(left- getFullWidth()/2,bot- getFullHeight()/2+MathUtils.random(-200,200),Align.right);
            }else{
                bubble.setPosition(getFullWidth()/2+left, bot- getFullHeight()/2+MathUtils.random(-200,200),Align.left);
            }

            // Each bubble takes 0.5 seconds to reach the point, then returns to the pool.
            bubble.addAction(Actions.sequence(Actions.delay(i*0.01f),Actions.moveToAligned(left,bot,Align.center,SAVE_TIME/6f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    bubble.remove();
                    pool_bubbles.free(bubble);
                }
            })));
        }
    }

    //增加金币数 外层要保存
    public void addCoin(int coin) {
        int_coin+=coin;
        lab_coin.setText(""+int_coin);
    }

    /**
     * Flash charges live only in this field. They are never written to saved data and are reset to
     * 0 by rePlay and reStart.
     */
    public void addFlash() {
        int_flash_num++;
        lab_flash_num.setText(""+int_flash_num);
    }

    /**
     * Overwrites the in-memory counts of stopFish, superSpeed, superSave and coin with saved
     * values and updates their labels, which must already exist. Flash charges are not included.
     */
    public void refreshProps() {
        int_stopFish_num=game.save.getInteger("stopFish");
        lab_stopFish_num.setText(""+int_stopFish_num);

        int_superSpeed_num=game.save.getInteger("superSpeed");
        lab_superSpeed_num.setText(""+int_superSpeed_num);

        int_superSave_num=game.save.getInteger("superSave");
        lab_superSave_num.setText(""+int_superSave_num);

        int_coin=game.save.getInteger("coin");
        lab_coin.setText(""+int_coin);
    }

    /**
     * Writes the same four saved keys that refreshProps reads, then flushes so they persist
     * immediately.
     */
    public void saveProps() {
        game.save.putInteger("stopFish",int_stopFish_num);
        game.save.putInteger("superSpeed",int_superSpeed_num);
        game.save.putInteger("superSave",int_superSave_num);
        game.save.putInteger("coin",int_coin);
        game.save.flush();
    }

    //双倍积分
    public void doubleScore() {
        // Adding the image to the stage turns on double score in addScore. Clearing its actions
        // first means a repeated call restarts the 3-second window instead of ending at the
        // earlier timeout.
        addActor(img_double);
        img_double.clearActions();
        img_double.addAction(Actions.delay(3,Actions.removeActor()));
    }

    /**
     * Ignored while the player is already hidden, which prevents double hits during the respawn
     * delay. Each call costs one life.
     */
    public void death() {
        if(!man.isVisible)return;//复活前保护
        game.playSound(R.music.beeat);
        man.clearActions();
        act_heart.setNumber(--int_life);
        act_death.play(grp_map,man,pool_bubbles);

        // On the last life the stage freezes and the lose dialog opens. isResurrection is true
        // only if no revive has happened since the last replay or restart.
        if(int_life==0){//死亡
            isStop=true;
            saveProps();
            game.setUserData("isResurrection",revive_time<1);
            game.showDialog(DialogLose.class);
            return;
        }


        // Otherwise the player is hidden and respawns after one second.
        man.clearActions();
        man.setVisible(false);
        man.isVisible=false;
        grp_map.clearActions();

        game.getTopStage().getRoot().addAction(Actions.delay(1,Actions.run(new Runnable() {
            @Override
            public void run() {

                // Camera panning is suspended for 0.6 seconds after the respawn so the map does
                // not jump while the player enters.
                isMapFrozen=true;
                game.getTopStage().getRoot().addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isMapFrozen=false;
                    }
                })));

                man.clearActions();
                grp_map.clearActions();
                man.setVisible(true);
                man.isVisible=true;
                man.isPoisoning=false;
                man.setColor(Color.WHITE);
                // The respawn position is the screen's horizontal centre with the player's bottom
                // at getCutAndHeight(). Both are turned into map coordinates by subtracting the
                // map offset, and the target is reset to the screen centre.
                man.setPosition(getWidth()/2-grp_map.getX(), getCutAndHeight()-grp_map.getY(), Align.bottom);
                man.openSave(3);//可以重生后3秒无敌
                target.set(getWidth()/2,getHeight()/2);
                createStartBubbles();
            }
        })));


    }

    /**
     * Creates one pool per enemy type, keyed "fish1" to "fish27". Type 0 is the player and is
     * never pooled.
     */
    private void createPoolFishs() {
        for(int i=1;i<28;i++){
            final int fishIndex=i;
            Pool<ActorFish> poolFish=new Pool<ActorFish>(){
                @Override
                protected ActorFish newObject() {
                    return new ActorFish(game,fishIndex,StageGame.this);
                }
            };
            pool_fishs.put("fish"+i,poolFish);
        }
    }

    /**
     * Rebuilds the map for a level: a random background, the level's fish, the three progress
     * icons and the player. It also sets int_maxScore to (int_level+1)*20+140, which is 160 at
     * level 0 and 240 at level 4.
     */
    public void createWorld(int int_level) {
        lab_level.setText("LV"+(int_level+1));
        // Clearing removes every child, including the player, which is why the player is re-added
        // below.
        grp_map.clearChildren();
        //随机三个背景中的一个
        Image backGround=(Image) game.getImage("backgrounds/map"+MathUtils.random(0,2)+".jpg").setScale(1.68f).touchOff().setName("backgrounds").show(grp_map);
        // The scale is 1.68 on both axes, so the map is the background's size times 1.68.
        grp_map.setSize(backGround.getWidth()*backGround.getScaleX(),backGround.getHeight()*backGround.getScaleX());
        // Puts the map's top-left corner at the top-left of the visible area, which is where the
        // map starts scrolling from.
        grp_map.setPosition(-getCutWidth(),getCutAndHeight(),Align.topLeft);//左上角定位为0,0

        // For a line such as "3,5;7,2;12,1" this obtains five fish3, two fish7 and one fish12.
        String[]fishIndexs=mapArray[int_level].trim().split(";");
        for(int i=0,len=fishIndexs.length;i<len;i++){
            String[]fishIndex=fishIndexs[i].split(",");
            String index=fishIndex[0];
            int fishNum=Integer.parseInt(fishIndex[1]);
            for(int j=0;j<fishNum;j++){
                ActorFish fish=pool_fishs.get("fish"+index).obtain();//鱼群由鱼群缓存池分配
                fish.reLife();
                grp_map.addActor(fish);
                allFishs.add(fish);
            }

            // The first three pairs of the line also choose the icons shown on the progress bar,
            // with increasing widths of 40, 50 and 70.
            if(i==0){
                if(icon0!=null)icon0.remove();
                icon0=(Image)game.getImage("man/"+byteAsciiToChar(Integer.parseInt(index))+"0.png").touchOff().show();
                icon0.setScaling(icon0.getWidth()>icon0.getHeight()? Scaling.fillX: Scaling.fillY);
                icon0.setSize(40,35);
            }else if(i==1) {
                if(icon1!=null)icon1.remove();
                icon1=(Image)game.getImage("man/"+byteAsciiToChar(Integer.parseInt(index))+"0.png").touchOff().show();
                icon1.setScaling(icon1.getWidth()>icon1.getHeight()? Scaling.fillX: Scaling.fillY);
                icon1.setSize(50,35);
            }else if(i==2) {
                if(icon2!=null)icon2.remove();
                icon2=(Image)game.getImage("man/"+byteAsciiToChar(Integer.parseInt(index))+"0.png").touchOff().show();
                icon2.setScaling(icon2.getWidth()>icon2.getHeight()? Scaling.fillX: Scaling.fillY);
                icon2.setSize(70,35);
            }
        }

        // A null player means a fresh start from init or reStart. The player gets a physics body,
        // starts at the top of the map and is invincible for 3 seconds.
        if(man==null){
            man=new ActorFish(game,0,this);
            man.setName("man");
            man.setPosition(getWidth()/2,grp_map.getHeight(),Align.bottom);
            man.createBody(1);
            grp_map.addActor(man);
            man.openSave(3);//出生后3秒无敌
            target.set(getWidth()/2,getHeight()/2);
            createStartBubbles();
            game.playSound(R.music.audios_fishstart);
        }else {
            grp_map.addActor(man);
        }
        //关卡积分计算
        int_maxScore=(int_level+1)*20+140;
    }

    /**
     * Turns a fish index into the letter prefix of its image name: values up to 26 map to one
     * ASCII letter (ascii+96), so 1 gives "a" and 26 gives "z". Larger values get an "a" prefix,
     * so 27 gives "aa" and 28 gives "ab".
     */
    public static String byteAsciiToChar(int ascii){
        if(ascii<27){
            return ""+(char)(ascii+64+32);
        }else{
            return ""+"a"+((char)(ascii-26+64+32));
        }

    }

    /**
     * Spawns 40 bubbles that rise half to one full screen height over 1 to 3 seconds, starting
     * 0.02 seconds apart plus up to 0.1 seconds of random delay.
     */
    private void createStartBubbles(){
        game.playSound(R.music.bonefish);
        for(int i=0;i<40;i++){
            final Image bubble=pool_bubbles.obtain();
            bubble.setColor(Color.WHITE);
            bubble.setScale(MathUtils.random(0.3f,1));
            // With no player yet, bubbles start across the screen width, one screen height below
            // the map's top. Otherwise they start within half a screen width of the player and
            // below it.
            if(man==null){
                bubble.setPosition(MathUtils.random(getWidth()),grp_map.getTop()-getHeight(),Align.center);
            }else {
                bubble.setPosition(MathUtils.random(man.getX(Align.center)-getCutAndWidth()/2,man.getX(Align.center)+getCutAndWidth()/2),man.getY()-getCutAndHeight(),Align.top);
            }

            grp_map.addActor(bubble);

            bubble.addAction(Actions.sequence(Actions.delay(0.02f*i+MathUtils.random(0.1f)),Actions.moveBy(0,MathUtils.random(getHeight()*0.5f,getHeight()),MathUtils.random(1f,3f)), Actions.run(new Runnable() {
                @Override
                public void run() {
                    bubble.remove();
                    pool_bubbles.free(bubble);
                }
            })));
        }
    }

    //开启一个冒泡机
    private void playBubble(final float xx,final float yy) {
        // The emitter is an endless action on this stage, so it pauses with isStop. Every 0.2
        // seconds it adds one bubble near the given map point.
        addAction(Actions.forever(Actions.delay(0.2f,Actions.run(new Runnable() {
            @Override
            public void run() {
                final Image bubble=pool_bubbles.obtain();
                bubble.setColor(Color.WHITE);
                bubble.setPosition(xx+MathUtils.random(-10,10),yy,Align.center);
                grp_map.addActor(bubble);
                bubble.setScale(MathUtils.random(0.03f,0.5f));
                // Some bubbles are tinted green, chosen by game.RandomTF().
                if(game.RandomTF()) bubble.setColor(Color.GREEN);
                bubble.addAction(Actions.sequence(Actions.moveBy(MathUtils.random(-150,150),MathUtils.random(200,400),MathUtils.random(2,3)),Actions.scaleBy(0.3f,0.3f,0.3f),Actions.scaleBy(-0.1f,-0.1f,0.1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        bubble.remove();
                        pool_bubbles.free(bubble);
                    }
                })));
            }
        }))));
    }

    /**
     * Drops a small trail bubble at the player's centre. act() calls it once per unpaused frame.
     */
    private void playFishBubble() {
        // Only every seventh frame emits a trail bubble, since bubbleCount is reset after it passes 5.
        if(bubbleCount++>5){
            bubbleCount=0;
            final Image bubble=pool_bubbles.obtain();
            bubble.setColor(Color.WHITE);
            bubble.setPosition(man.getX(Align.center),man.getY(Align.center),Align.center);
            grp_map.addActor(bubble);
            bubble.setScale(MathUtils.random(0.2f,0.3f));
            bubble.addAction(Actions.sequence(Actions.moveBy(MathUtils.random(-150,150),MathUtils.random(200,400),MathUtils.random(2,3)), Actions.run(new Runnable() {
                @Override
                public void run() {
                    bubble.remove();
                    pool_bubbles.free(bubble);
                }
            })));
        }
    }

    /**
     * While true, act() still steers the player but does not pan the map.
     */
    private boolean isMapFrozen=false;
    @Override
    public void act() {
        // The level-clear bubbles are ticked by hand so they keep moving after isStop halts the
        // rest of the stage.
        for(Image bubble:overBubbles){
            bubble.act(Gdx.graphics.getDeltaTime());
        }
        if(isStop){

            return;


        }
        super.act();//完整参加act
        // Physics steps by a fixed 1/60 second per frame, regardless of the real frame time.
        world.step(1/60f,6,2);//计算时间 把刷新率精确控制到60帧
        // During a flash the scheduled dash sequence owns the player's movement.
        if(isDoingFlash)return;
        // Every frame the previous move is cleared and a new eased move toward the target is
        // started. The player keeps decelerating toward the finger and never finishes a full
        // 1-second move while the target changes.
        man.clearActions();
        if(!isSuperSpeed) {
            man.addAction(Actions.moveToAligned(target.x - grp_map.getX(), target.y - grp_map.getY(), Align.center, 1, Interpolation.pow3Out));//由于镜头移动和手指移动方向相反，这里要加回来
        }else{
            man.addAction(Actions.moveToAligned(target.x - grp_map.getX(), target.y - grp_map.getY(), Align.center, 0.2f, Interpolation.pow3Out));//由于镜头移动和手指移动方向相反，这里要加回来
        }

        // The player's centre in screen coordinates.
        float x=man.getX(Align.center)+grp_map.getX();
        float y=man.getY(Align.center)+grp_map.getY();
        // Passes whether the target lies to the right of the player.
        man.setLeftOrRight(target.x-x >0);

        // Panning stops here while frozen, but the player still moves.
        if(isMapFrozen)return;
        // Panning starts only when the player leaves the middle 40 to 60% box of the screen.
        if(x>getWidth()*0.6f||x<getWidth()*0.4f||y>getHeight()*0.6f||y<getHeight()*0.4f){
            // Each frame the map moves one fiftieth of the player's distance from the screen
            // centre. For example, on a 1280-wide screen a player at x 900 gives fx (640-900)/50 =
            // -5.2. Each axis moves only if the map would still cover the visible area after the
            // shift.
            float fx=(getWidth()/2-x)/50;
            float fy=(getHeight()/2-y)/50;
            //出屏幕判断
            if((fx>=0&&grp_map.getX()+getCutWidth()+fx<=0)||(fx<=0&&grp_map.getRight()+fx>=getCutAndWidth())){
                grp_map.moveBy(fx,0);
                // The target shifts by the same amount so it stays on the same map point.
                target.add(fx,0);
            }
            // Vertical panning uses the same bounds test against the bottom and top of the visible
            // area.
            if ((fy>=0&&grp_map.getY()+getCutHeight()+fy<=0)||(fy<=0&&grp_map.getTop()+fy>=getCutAndHeight())) {
                grp_map.moveBy(0,fy);
                target.add(0,fy);
            }


        }
        playFishBubble();
    }

    @Override
    public void draw() {
        super.draw();


        // The 32 factor converts physics units to pixels, and the translation accounts for the map
        // offset.
        projMatrix=getCamera().combined.translate(grp_map.getX(),grp_map.getY(),0).scl(32,32,1);//乘以像素缩放
    }

    /**
     * Revives after the lose dialog. It restores one life, clears poisoning, respawns the player
     * invincible for 3 seconds, and resumes the stage last.
     */
    public void resurrection(){//复活,一次结束只能复活一次游戏
        game.var3dListener.hideBanner();
        // Counting the revive makes the next final death pass isResurrection false.
        ++revive_time;
        setShopVisible(true);
        isMapFrozen=true;
        game.getTopStage().getRoot().addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
            @Override
            public void run() {
                isMapFrozen=false;
            }
        })));//清除运动动作并给出缓冲时间

        // A revive always restores exactly one life, whatever the count was.
        int_life=1;
        act_heart.setNumber(1);

        man.clearActions();
        grp_map.clearActions();

        man.setVisible(true);
        man.isVisible=true;
        man.isPoisoning=false;
        man.setColor(Color.WHITE);
        man.setPosition(getWidth()/2-grp_map.getX(), getCutAndHeight()-grp_map.getY(), Align.bottom);
        man.openSave(3);//可以重生后3秒无敌
        target.set(getWidth()/2,getHeight()/2);
        createStartBubbles();
        isStop=false;
    }


    /**
     * Restarts the current level without rebuilding it. The timer, lives, score, player size and
     * position, and fish are reset, and flash charges are cleared. Saved props and coins are not
     * reloaded.
     */
    public void rePlay(){//重玩本关
        game.var3dListener.hideBanner();
        revive_time=0;
        setShopVisible(true);

        //计时器--------------------
        int_time=180;
        lab_time.setText("3:00");
        lab_time.clearActions();
        // A new countdown replaces the old one; clearing first keeps only one timer running.
        lab_time.addAction(Actions.forever(Actions.delay(1,Actions.run(new Runnable() {
            @Override
            public void run() {
                int_time--;
                int mins=int_time/60;
                int sec=int_time%60;
                lab_time.setText(""+mins+":"+(sec<10?"0":"")+sec);
                if(int_time<1){
                    lab_time.clearActions();
                    isStop=true;
                    saveProps();
                    game.setUserData("isResurrection",false);
                    game.showDialog(DialogLose.class);
                }
            }
        }))));


        //清除地图所有事件---------------------
        man.clearActions();
        act_heart.clearActions();
        grp_map.clearActions();

        //玩家变成原始大小---------------------
        man.level=0;
        man.setColor(Color.WHITE);
        // The level is set to 0 before growingUp so the player is brought back to its starting
        // size.
        man.growingUp();
        man.setVisible(true);
        man.isVisible=true;
        man.isPoisoning=false;
        man.setPosition(getWidth()/2, grp_map.getHeight(), Align.bottom);
        grp_map.setPosition(-getCutWidth(),getCutAndHeight(),Align.topLeft);
        man.openSave(3);//可以重生后3秒无敌
        target.set(getWidth()/2,getHeight()/2);
        createStartBubbles();
        game.playSound(R.music.audios_fishstart);

        //生命恢复-----------------------------
        int_life=3;
        act_heart.setNumber(3);
        int_score=0;
        lab_score.setText("0");
        act_progress.setProportion(0);

        //还原鱼群
        for(int i=0;i<allFishs.size;i++){
            ActorFish fish=allFishs.get(i);
            // Level fish (types below 22) are revived and unfrozen. Spawned types are taken off
            // the map.
            if(fish.type<22){
                fish.reLife();
                fish.isStop=false;
            }else{
                fish.remove();
            }

        }

        img_double.remove();

        isMapFrozen=false;
        isDoingFlash=false;
        isSuperSpeed=false;
        // Flash charges are lost on replay.
        int_flash_num=0;
        lab_flash_num.setText(""+int_flash_num);
        //结束-----------------------------------
        isStop=false;
    }
    /**
     * Starts the level over from scratch. It reloads props and coins, rebuilds the Box2D world and
     * player, recreates the map and icons from int_level in user data, and starts a new spawner.
     */
    @Override
    public void reStart() {
        game.var3dListener.hideBanner();
        revive_time=0;//放弃复活
        // Cancels the old spawner hosted on the score label before a new one is added below.
        lab_score.clearActions();
        setShopVisible(true);
        refreshProps();
        //计时器--------------------
        int_time=180;
        lab_time.setText("3:00");
        lab_time.clearActions();
        lab_time.addAction(Actions.forever(Actions.delay(1,Actions.run(new Runnable() {
            @Override
            public void run() {
                int_time--;
                int mins=int_time/60;
                int sec=int_time%60;
                lab_time.setText(""+mins+":"+(sec<10?"0":"")+sec);
                if(int_time<1){
                    lab_time.clearActions();
                    isStop=true;
                    saveProps();
                    game.setUserData("isResurrection",false);
                    game.showDialog(DialogLose.class);
                }
            }
        }))));

        //删除地图和玩家
        allFishs.clear();
        // The contact listener is cleared before the old world is disposed and a fresh
        // zero-gravity world is created.
        world.setContactListener(null);
        world.dispose();//回收内存
        world=new World(new Vector2(0,0),true);
        // Nulling the player makes createWorld build a new one, and createStartBubbles just before
        // it uses its no-player placement.
        man=null;
        act_heart.clearActions();
        grp_map.clearActions();
        target.set(getWidth()/2,getHeight()/2);
        createStartBubbles();
        //生命恢复
        int_life=3;
        act_heart.setNumber(3);
        int_score=0;
        lab_score.setText("0");
        act_progress.setProportion(0);
        img_double.remove();
        isDoingFlash=false;
        isSuperSpeed=false;
        int_flash_num=0;
        lab_flash_num.setText(""+int_flash_num);
        //创建地图和玩家
        int_level=(int)game.getUserData("int_level");//关卡从0开始
        // Reads the level again from user data, so a level change made elsewhere takes effect
        // here.
        createWorld(int_level);//创建一个世界
        //统计图标
        icon0.setPosition(act_progress.getX()+20,act_progress.getY(Align.center),Align.left);//同步径迹
        icon1.setPosition(act_progress.getX()+95,act_progress.getY(Align.center),Align.left);
        icon2.setPosition(act_progress.getX()+195,act_progress.getY(Align.center),Align.left);
        icon0.toFront();//确保显示
        icon1.toFront();
        icon2.toFront();

        //炸弹
        lab_score.addAction(Actions.forever(Actions.delay(2,Actions.run(new Runnable() {
            @Override
            public void run() {
                // Same spawn choice as in init, but every 2 seconds instead of 5, and index 4
                // always spawns fish25.
                int index=MathUtils.random(10);
                if(index==1){
                    ActorFish fish=pool_fishs.get("fish23").obtain();
                    fish.reLife();
                    grp_map.addActor(fish);
                    allFishs.add(fish);
                }else if(index==3) {
                    ActorFish fish=pool_fishs.get("fish24").obtain();
                    fish.reLife();
                    grp_map.addActor(fish);
                    allFishs.add(fish);
                }else if(index==4) {
                    ActorFish fish=pool_fishs.get("fish25").obtain();
                    fish.reLife();
                    grp_map.addActor(fish);
                    allFishs.add(fish);
                }else if(index==0) {
                    ActorFish fish=pool_fishs.get("fish26").obtain();
                    fish.reLife();
                    grp_map.addActor(fish);
                    allFishs.add(fish);
                }else{
                    ActorFish fish=pool_fishs.get("fish22").obtain();
                    fish.reLife();
                    grp_map.addActor(fish);
                    allFishs.add(fish);
                }

            }
        }))));
        //恢复状态
        isStop=false;//要在最后
    }

    /**
     * The changing, back, pause and resume callbacks are left empty, so these events do nothing on
     * this stage.
     */
    @Override
    public void changing(float deltax, float deltay) {

    }

    @Override
    public void back() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    //A.主角
    private ActorSwipeTriStrip act_swipe;//滑动时轨迹三角形管

    //B.世界
    public World world;
    /**
     * Loaded from the box2d shape file and shared through game user data.
     */
    private PhysicsShapeCache shapeCache;
    private Pool<Image> pool_crumchs;//碎片缓存池
    private Pool<Image> pool_bubbles;//气泡
    public Pool<ActorBoom> pool_booms;//炸弹
    private Pool<VLabel> pool_scores;//分数积分
    /**
     * Keys are "fish1" to "fish27", as created by createPoolFishs.
     */
    private HashMap<String,Pool<ActorFish>> pool_fishs;//鱼群
    private Pool<ActorKnifeLight> pool_knifeLights;//刀影

}
