/*
 * Each instance is a pooled, animated scene2d actor for either the player's fish (type 0) or
 * another fish or item the game stage spawns, paired with Box2D bodies that copy the actor's
 * position every frame. The constructor sets size, frame time, glow sprites and rank (flag,
 * int_bonus, defX) from the type. setSpeed and reLife choose the heading and spawn edge, and
 * createBody picks which prebuilt body is active for the current facing and level. act runs the
 * movement AI and syncs the body. The contact listener installed by the player's instance settles
 * eating, poison, shields, bombs and death through StageGame, and reset and remove clear per-life
 * state so pooled instances can be reused.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.codeandweb.physicseditor.PhysicsShapeCache;

import java.util.HashMap;

import net.lanvivik.superfish.R;
import net.lanvivik.superfish.Stages.StageGame;

import var3d.net.center.ActorAnimation;
import var3d.net.center.VGame;
import var3d.net.center.VLabel;

/**
 * 鱼儿
 */
public class ActorFish extends ActorAnimation implements Pool.Poolable{
	
	
	private VGame game;
	private StageGame stageGame;
	/**
	 * Shared pools and objects are read from the game's user data in the constructor, so they must
	 * be registered there before any fish is built.
	 */
	private HashMap<String,Pool<ActorFish>> pool_fishs;
	private PhysicsShapeCache shapeCache;
	private Pool<Image> pool_crumchs;
	private Pool<VLabel> pool_scores;
	private Group grp_map;
	/**
	 * The active body out of bodies; the contact listener ignores any contact whose body is not
	 * the owner's current one.
	 */
	public Body body;
	
	public int type;
	/**
	 * Upper bound of the horizontal speed used by reLife, e.g. type 5 gives 3 + 5 = 8, so speeds
	 * run from 1 to 8.
	 */
	private float defX;
	/**
	 * Unscaled size of the first frame, taken before the constructor shrinks the actor; growingUp
	 * scales from it.
	 */
	private float defWidth,defHeight;
	public float speedX,speedY;
	public boolean isSave = false;
	/**
	 * Counts shield activations so only the newest shield timer can end the shield.
	 */
	private int int_save;// 保护罩次数
	private Sprite spr_save;
	/**
	 * Also picks the body pair in createBody and is added to flag when the player's size is
	 * compared with another fish's.
	 */
	public int level = 1;// 1是小鱼 2是中鱼 3是大鱼
	/**
	 * Built once; holds pairs of bodies, for each index the left-moving one first and then the
	 * right-moving one.
	 */
	private Array<Body> bodies = new Array<Body>();
	
	/* 等级 */
	public int flag;
	/**
	 * Score given when eaten; it stays 0 for types whose branch below does not set it.
	 */
	public int int_bonus;
	public boolean isStop = false;// 是否停止行动
	public boolean isPoisoning = false;// 是否中毒
	/**
	 * Separate from scene2d visibility: false means the fish was already eaten, respawned or
	 * removed, so further contacts in the same step are skipped.
	 */
	public boolean isVisible = true;
	
	public ActorFish(VGame game,int type,StageGame stageGame) {
		// getTextures is static because it must run before the superclass and fields exist.
		super(getTextures(game,type));
		setTouchable(Touchable.disabled);
		this.game = game;
		this.stageGame = stageGame;
		pool_fishs = (HashMap<String, Pool<ActorFish>>) game.getUserData("pool_fishs");
		shapeCache = (PhysicsShapeCache) game.getUserData("shapeCache");
		pool_crumchs = (Pool<Image>) game.getUserData("pool_crumchs");
		pool_scores = (Pool<VLabel>) game.getUserData("pool_scores");
		grp_map = (Group) game.getUserData("grp_map");

		this.type = type;
		// Captured before setSize so growingUp can rescale from the original size.
		defWidth = getWidth();
		defHeight = getHeight();
		
		setTouchable(Touchable.disabled);
		/* 不同生命值鱼展现的效果不同 */
		if (type == 0) {
			setFrameTime(0.15f);
			// level is still 1 here, so the player starts at 0.22 of the texture size.
			setSize(getWidth() * 0.22f * level, getHeight() * 0.22f * level);
			spr_save = new Sprite(game.getTextureRegion(R.images.save)); 
		}else if(type < 22){
			setFrameTime(0.1f);
			setSize(getWidth() * 0.7f, getHeight() * 0.7f);
			
		}else if(type < 24){
			// A frame time of 1000 seconds keeps these single-frame items on one image.
			setFrameTime(1000);
			setSize(getWidth() * 0.7f, getHeight() * 0.7f);
			// The glow sprites are parked far offscreen until act first centers them on the fish.
			lighta = new Sprite(game.getTextureRegion(R.images.lighta)); lighta.setCenter(-500, -500);lighta.setScale(0.4f);
			lightb = new Sprite(game.getTextureRegion(R.images.lightb)); lightb.setCenter(-500, -500);lightb.setColor(Color.CYAN);lightb.setScale(0.8f);
			
		}else if(type == 25){
			setFrameTime(1000);
			setSize(getWidth() * 0.7f, getHeight() * 0.7f);
			lighta = new Sprite(game.getTextureRegion(R.backgrounds.whirlwind)); lighta.setCenter(-500, -500);
			
		}else if(type == 27){
			setFrameTime(0.1f);
			setSize(getWidth() * 0.7f, getHeight() * 0.7f);
			
		}else{
			setFrameTime(1000);
			setSize(getWidth() * 0.7f, getHeight() * 0.7f);
		}
		/* 不同生命值鱼展现的效果不同 */
		
		setPlayMode(Animation.PlayMode.LOOP);
		play();
		setOrigin(Align.center);
		/* 不同生命值鱼展现的效果不同 */
		if (type == 0) {
			// Only the player's construction installs the listener, replacing any listener already
			// set on the world.
			stageGame.world.setContactListener(new FishContactListener());
		}else{
			// Example: type 7 gives flag 0, bonus 3, defX 10; type 12 gives flag 1, bonus 5, defX
			// 3; type 16 gives flag 2, bonus 7, defX 4.
			if (type < 10) {
				flag = 0;
				int_bonus = 3;
				defX = 3 + type;	
			}else if(type < 15){
				flag = 1;
				int_bonus = 5;
				defX = 1 + type - 10;
			}else if(type < 19){
				flag = 2;
				int_bonus = 7;
				defX = 4;
			}else if(type < 22 || type == 27){
				flag = 3;
				defX = 2;
			}else{
				// Types 22 to 26 rank lowest and keep int_bonus and defX at 0.
				flag = 0;
			}
		}
		/* 不同生命值鱼展现的效果不同 */
		
		
	}
	
	public class FishContactListener implements ContactListener {
		@Override
		public void beginContact(Contact contact) {
			// While the flash effect runs, every contact is ignored.
			if (stageGame.isDoingFlash) return;
			Body aBody = contact.getFixtureA().getBody();
			Body bBody = contact.getFixtureB().getBody();

			// Every body's user data is expected to be an ActorFish, as createBody sets it.
			ActorFish a = (ActorFish) aBody.getUserData();
			ActorFish b = (ActorFish) bBody.getUserData();
			if (aBody != a.body || bBody != b.body) return;
			if (a.isVisible == false || b.isVisible == false) {
				return;
			}
			// Here b is the player; the bomb (26) and poison (20) cases are checked before the
			// size comparison.
			if (b.type == 0) {
				if (a.type == 26) {
					if (b.isSave) return;
					game.playSound(R.music.SFX_WaterHit_01);
					final ActorBoom boom = stageGame.pool_booms.obtain();
					boom.setPosition(a.getX(Align.center), a.getY(Align.center), Align.center);
					grp_map.addActor(boom);
					boom.play();
					// When the runnable fires, the explosion actor leaves the map and goes back to
					// pool_booms.
					boom.setRunnableAction(1,Actions.run(new Runnable() {
						@Override
						public void run() {
							boom.remove();
							stageGame.pool_booms.free(boom);
						}
					}));
					// The player dies and the bomb is removed from the stage and the fish list.
					stageGame.death();
					a.remove();
				}else if(a.type == 20){
					if (b.isSave) return;
					if (b.isPoisoning) return;
					// Clears the player's running actions before tinting it green for the poison
					// period.
					b.clearActions();
					game.playSound(R.music.audios_eatfish2);
					b.isPoisoning = true;
					b.setColor(Color.GREEN);
					// The poison clear is scheduled on act_heart; a shield started within 3 seconds
					// leaves it pending.
					stageGame.act_heart.addAction(Actions.delay(3, Actions.run(new Runnable() {
						@Override
						public void run() {
							b.isPoisoning = false;
							b.setColor(Color.WHITE);
						}
					})));
				}else if (b.flag + b.level > a.flag) { // b Bigger than a
					// Marked first so a second contact with the same fish in this step returns
					// early.
					a.isVisible = false;
					playChi(a);
					// Every eaten fish is respawned; item types are then also removed from the
					// stage.
					a.reLife();
					if (a.type == 22) {
						game.playSound(R.music.audios_eatgold);
						stageGame.addCoin(1);
						a.remove();
					}else if(a.type == 23){
						game.playSound(R.music.audios_eatfish1);
						stageGame.addScore(5);
						a.remove();
					}else if(a.type == 24){
						game.playSound(R.music.audios_eatfish1);
						stageGame.doubleScore();
						a.remove();
					}else if(a.type == 25){
						game.playSound(R.music.audios_eatfish1);
						stageGame.addFlash();
						a.remove();
					}else{
						game.playSound(R.music.audios_eatfish1);
						// Regular fish add their bonus and stay in play at their new spawn point.
						stageGame.addScore(a.int_bonus);
					}
				} else {
					// An active shield turns a losing contact into no effect.
					if (b.isSave) return;
					stageGame.death();
				}
				
			} else if(a.type == 0){
				if (b.type == 26) {
					if (a.isSave) return;
					game.playSound(R.music.SFX_WaterHit_01);
					final ActorBoom boom = stageGame.pool_booms.obtain();
					boom.setPosition(b.getX(Align.center), b.getY(Align.center), Align.center);
					grp_map.addActor(boom);
					boom.play();
					boom.setRunnableAction(1,Actions.run(new Runnable() {
						@Override
						public void run() {
							boom.remove();
							stageGame.pool_booms.free(boom);
						}
					}));
					stageGame.death();
					b.remove();
				}else{
					if (b.type == 20) {
						if (a.isSave) return;
						if (a.isPoisoning) return;
						a.clearActions();
						game.playSound(R.music.audios_eatfish2);
						a.isPoisoning = true;
						a.setColor(Color.GREEN);
						stageGame.act_heart.addAction(Actions.delay(3, Actions.run(new Runnable() {
							@Override
							public void run() {
								a.isPoisoning = false;
								a.setColor(Color.WHITE);
							}
						})));
					}else if (a.flag + a.level > b.flag) { // a Bigger than b
						b.isVisible = false;
						playChi(b);
						b.reLife();
						if (b.type == 20) {
							game.playSound(R.music.audios_eatfish2);
						}else if (b.type == 22) {
							game.playSound(R.music.audios_eatgold);
							stageGame.addCoin(1);
							b.remove();
						}else if(b.type == 23){
							game.playSound(R.music.audios_eatfish1);
							stageGame.addScore(5);
							b.remove();
						}else if(b.type == 24){
							game.playSound(R.music.audios_eatfish1);
							stageGame.doubleScore();
							b.remove();
						}else if(b.type == 25){
							game.playSound(R.music.audios_eatfish1);
							stageGame.addFlash();
							b.remove();
						}else{
							game.playSound(R.music.audios_eatfish1);
							stageGame.addScore(b.int_bonus);
						}
					} else {
						if (a.isSave) return;
						stageGame.death();
					}
				}
				
				
			}else if(a.type == 26){
				if (b.type < 22 || b.type == 27) {
					game.playSound(R.music.SFX_WaterHit_01);
					final ActorBoom boom = stageGame.pool_booms.obtain();
					boom.setPosition(b.getX(Align.center), b.getY(Align.center), Align.center);
					grp_map.addActor(boom);
					boom.play();
					boom.setRunnableAction(1,Actions.run(new Runnable() {
						@Override
						public void run() {
							boom.remove();
							stageGame.pool_booms.free(boom);
						}
					}));
					b.reLife();
					a.remove();
				}
			}else if(b.type == 26){
				if (a.type < 22 || a.type == 27) {
					game.playSound(R.music.SFX_WaterHit_01);
					final ActorBoom boom = stageGame.pool_booms.obtain();
					boom.setPosition(b.getX(Align.center), b.getY(Align.center), Align.center);
					grp_map.addActor(boom);
					boom.play();
					boom.setRunnableAction(1,Actions.run(new Runnable() {
						@Override
						public void run() {
							boom.remove();
							stageGame.pool_booms.free(boom);
						}
					}));
					a.reLife();
					b.remove();
				}
			}else if (a.type < 22 || a.type == 27) {
				if (b.type < 22 || b.type == 27) {
					if (a.type == 20 || b.type== 20) return;
					if (a.flag > b.flag) {
						b.isVisible = false;
						b.reLife();
					}else if (a.flag < b.flag) {
						a.isVisible = false;
						a.reLife();
					}
				}
			}
			
		}

		@Override
		public void endContact(Contact contact) {
			
		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {
			
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {
			
		}
	}
	
	/**
	 * 长大
	 */
	public void growingUp(){
		// level is raised before the checks, so a call at level 1 resizes to the level-2 scale of
		// 0.3.
		level += 1;
		if (level == 1) {
			// Sizes per level are 0.22, 0.3 and 0.4 of the unscaled frame.
			setSize(defWidth * 0.22f, defHeight * 0.22f); 
			setOrigin(Align.center);
		}else if(level == 2){
			game.playSound(R.music.audios_growth);
			setSize(defWidth * 0.3f, defHeight * 0.3f); 
			setOrigin(Align.center);
			
		}else if(level == 3){
			game.playSound(R.music.audios_growth);
			setSize(defWidth * 0.4f, defHeight * 0.4f); 
			setOrigin(Align.center);
		}
		
	}
	/**
	 * 吃红币或者鱼之后屏幕中次效果
	 */
	public void playChi(ActorFish fish){
		// Types 24 and 25 get no score label, only the crumb image below.
		if (fish.type == 24 || fish.type == 25) {}
		else{
			final VLabel lab = pool_scores.obtain();
			if (fish.type == 22) {
				lab.setColor(Color.YELLOW);
				lab.setText("+" + 1);
			}else if(fish.type == 23){
				lab.setColor(Color.WHITE);
				// A parented img_double means doubling is active, so the label shows twice the
				// value, e.g. bonus 5 shows +10.
				if (stageGame.img_double.hasParent()) {
					lab.setText("+" + 10);
				}else{
					lab.setText("+" + 5);
				}
			}else{
				lab.setColor(Color.WHITE);
				if (stageGame.img_double.hasParent()) {
					lab.setText("+" + fish.int_bonus * 2);
				}else{
					lab.setText("+" + fish.int_bonus);
				}
			}

			lab.setPosition(fish.getX(Align.center), fish.getY(Align.center), Align.center);
			grp_map.addActor(lab);
			
			// The label rises 150 units over 1.2 seconds and then returns to its pool.
			lab.addAction(Actions.sequence(
					Actions.moveBy(0, 150,1.2f,Interpolation.pow2Out),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							lab.remove();
							pool_scores.free(lab);
						}
					})));
			
		}
		
		
		// Every eaten fish leaves a crumb image for one second before it is pooled again.
		final Image img = pool_crumchs.obtain();
		img.setPosition(fish.getX(Align.center), fish.getY(Align.center), Align.center);
		grp_map.addActor(img);
		
		img.addAction(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				img.remove();
				pool_crumchs.free(img);
			}
		})));
		
	}
	/**
	 * 打开人保护药之后获得的人保护罩
	 * @param n 保护持续秒数
	 */
	public void openSave(int n){
		isSave = true;
		// Only the newest shield's timer ends the shield; other pending act_heart actions, such as
		// poison recovery, keep running.
		final int id = ++int_save;
		stageGame.act_heart.addAction(Actions.delay(n, Actions.run(new Runnable() {
			@Override
			public void run() {
				// Older timers see a newer id and do nothing; e.g. openSave(5) at 0 s and again at
				// 3 s keeps the shield until 8 s.
				if (id == int_save) isSave = false;
			}
		})));
		
	}
	
	/**
	 * 创造物体
	 */
	public void createBody(int s){
		// Bodies are created on the first call only; later calls just switch which one is active.
		if (bodies.size == 0) {
			if (type > 0) {
				// The last two arguments scale the editor shape; the negative x scale makes the
				// mirrored copy for the other facing.
				body = shapeCache.createBody("fish" + type, stageGame.world, 0.04375f / 2,0.04375f / 2);
				body.setUserData(this);
				bodies.add(body);
				body = shapeCache.createBody("fish" + type, stageGame.world, -0.04375f / 2,0.04375f / 2);
				body.setUserData(this);
				bodies.add(body);
			}else{
				// The player gets one pair per level with scales (0.2 + i * 0.1) / 32, i.e.
				// 0.00625, 0.009375 and 0.0125.
				for (int i = 0; i < 3; i++) {
					body = shapeCache.createBody("fish" + type, stageGame.world, (0.2f + i * 0.1f)/32,(0.2f + i * 0.1f)/32);
					body.setUserData(this);
					bodies.add(body);
					body = shapeCache.createBody("fish" + type, stageGame.world, -(0.2f + i * 0.1f)/32,(0.2f + i * 0.1f)/32);
					body.setUserData(this);
					bodies.add(body);
				}
			}
			
		}

		// Inactive bodies may sleep; only the chosen body is kept awake below.
		for (Body b : bodies) {
			b.setSleepingAllowed(true);
		}
		int l;
		// s == 1 (moving left) takes the even index, otherwise the odd one; e.g. level 2 moving
		// right gives index 3. Fish other than the player keep level 1, so they use index 0 or 1.
		if (s == 1) {
			l = (level - 1) * 2;
		}else{
			l = (level - 1) * 2 + 1;
		}
		
		body = bodies.get(l);
		body.setSleepingAllowed(false);
		body.setUserData(this);
		isVisible = true;
	}
	public void setSpeed(float speedX,float speedY){
		this.speedX = speedX;
		this.speedY = speedY;
		/* 方向 */
		if (isFirst) {
			isFirst = false;
			if (type < 22 || type == 27) {
				// Regular fish are unflipped when moving left and mirrored when moving right.
				if (speedX < 0) {
					setScaleX(1);
					createBody(1);
				}else{
					setScaleX(-1);
					createBody(-1);
				}
			}else{
				if (speedX < 0) {
					createBody(1);
				}else{
					createBody(-1);
				}
			}
		}else{
			if (type < 22 || type == 27) {
				if (speedX < 0) {
					if (getScaleX() < 0) {
						setScaleX(1);
						createBody(1);
					}
				}else{
					if (getScaleX() > 0) {
						setScaleX(-1);
						createBody(-1);
					}
				}	
			}else{
				// Items never flip their sprite but reselect the body on every call.
				if (speedX < 0) {
					createBody(1);
				}else{
					createBody(-1);
				}
			}		
		}
		/* 方向 */
		
	}
	/**
	 * true faces the mirrored, right-moving way; nothing happens when the facing already matches.
	 */
	public void setLeftOrRight(boolean b){
		if (b) {
			if (getScaleX() > 0) {
				setScaleX(-1);
				createBody(-1);
			}
		}else{
			if (getScaleX() < 0) {
				setScaleX(1);
				createBody(1);
			}
		}
	}
	
	
	private Sprite lighta,lightb;
	/* 获取 textureRegions */
	public static TextureRegion[] getTextures(VGame game,int type){
		TextureRegion[] textureRegions;
		if (type == 0) {
			// The player's animation is 19 frames from one sheet.
			return game.getTextureRegions("man/man.png", 19);
		}
		if (type < 19) {
			// Five frames are played forward then backward to make a 10-frame ping-pong loop, e.g.
			// 0 1 2 3 4 4 3 2 1 0.
			textureRegions = new TextureRegion[10];
			TextureRegion[] dtextureRegions = game.getTextureRegions("man/" + StageGame.byteAsciiToChar(type) + ".png", 5);
			for (int i = 0; i < 5; i++) {
				textureRegions[i] = dtextureRegions[i];
				textureRegions[i + 5] = dtextureRegions[4 - i];
			}
		}else if(type < 22 || type == 27){
			textureRegions = new TextureRegion[20];
			TextureRegion[] dtextureRegions = game.getTextureRegions("man/" + StageGame.byteAsciiToChar(type) + ".png", 10);
			for (int i = 0; i < 10; i++) {
				textureRegions[i] = dtextureRegions[i];
				textureRegions[i + 10] = dtextureRegions[9 - i];
			}	
		}else{
			// Remaining types use a single frame.
			textureRegions = game.getTextureRegions("man/" + StageGame.byteAsciiToChar(type) + ".png", 1);		
		}
		return textureRegions;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if (type > 0) {
			actOther();
		}else{
			if (isSave) {
				// The shield grows with the player: level 1 gives scale 0.2, level 3 gives 0.4.
				spr_save.setScale(level*0.1f + 0.1f);
				spr_save.setCenter(getX(Align.center), getY(Align.center));
			}
		}
		// No body exists until the first setSpeed or setLeftOrRight call.
		if (null == body) return;
		if (type < 22 || type == 27) {
			// Positions are divided by 32 to convert pixels to world units; a mirrored fish
			// anchors its body at its right edge so the mirrored shape lines up with the sprite.
			if (getScaleX() > 0) {
				body.setTransform(getX() / 32, getY() / 32, 0);
			}else{
				body.setTransform(getRight() / 32, getY() / 32, 0);
			}	
		}else{
			if (type < 24) {
				body.setTransform(getRight() / 32, getY() / 32, 0);
				lighta.setCenter(getX(Align.center), getY(Align.center));
				lightb.setCenter(getX(Align.center), getY(Align.center));
				// The two glows turn one degree per frame in opposite directions.
				lighta.rotate(1);
				lightb.rotate(-1);
			}else if(type == 25){
				body.setTransform(getRight() / 32, getY() / 32, 0);
				lighta.setCenter(getX(Align.center), getY(Align.center));
				lighta.rotate(1);
			}else{
				body.setTransform(getRight() / 32, getY() / 32, 0);
			}
			
		}	
	}
	
	private int wanderMode = 0;
	/* 行为 */
	public void actOther(){
		// More than 5 units outside the map: regular fish respawn, items are removed.
		if (getX() > grp_map.getWidth() + 5 || getX(Align.right) < -5 || getY(Align.top) < -5 || getY() > grp_map.getHeight() + 5 ) {
			if (type < 22 || type == 27) {
				reLife();
			}else{
				remove();
			}
		}
		// isStop freezes movement, but the offscreen check above still runs.
		if (isStop) return;
		
		AI();
	}
	private void AI(){
		// Movement is per frame, not scaled by delta. The arguments are a squared flee distance, a
		// wander-time reduction and a flee speed factor; e.g. 10000 means fleeing starts within
		// 100 units.
		moveBy(speedX, speedY);
		switch (type) {
			case 1:
				fleeAndWander(10000, 50, 1.1f); break;
			case 2:
				fleeAndWander(11000, 55, 1.1f); break;
			case 3:
				fleeAndWander(12000, 60, 1.1f); break;
			case 4:
				fleeAndWander(13000, 65, 1.2f); break;
			case 5:
				fleeAndWander(14000, 70, 1.2f); break;
			case 6:
				fleeAndWander(15000, 75, 1.2f); break;
			case 7:
				fleeAndWander(16000, 80, 1.3f); break;
			case 8:
				fleeAndWander(17000, 85, 1.3f); break;
			case 9:
				fleeAndWander(18000, 90, 1.3f); break;
			case 10:
				fleeAndWander(19000, 95, 2.0f); break;
			case 11:
				fleeAndWander(19000, 100, 2.2f); break;
			case 12:
				fleeAndWander(20000, 105, 2.4f); break;
			case 13:
				fleeAndWander(20000, 110, 2.6f); break;
			case 14:
				fleeAndWander(21000, 115, 2.8f); break;
			case 15:
				fleeAndWander(21000, 120, 3.0f); break;
			case 16:
				fleeAndWander(22000, 125, 3.5f); break;
			case 17:
				fleeAndWander(22000, 130, 4.0f); break;
			case 18:
				fleeAndWander(23000, 135, 4.5f); break;
			case 27:
				fleeAndWander(24000, 140, 5.0f); break;

			default:
				break;
		}
	}
	private boolean isChange = false;
	private boolean isFirst = true;
	private int wanderTime = 100;
	private void fleeAndWander(int dis,int time,float scale){
		if(isChange == false){
			// The player's flag stays 0, so this matches the eating rule: flee only from a player
			// that can eat this fish.
			if (stageGame.man.level > flag) {
				float d = Vector2.dst2(stageGame.man.getX(Align.center), stageGame.man.getY(Align.center), getX(Align.center), getY(Align.center));
				if (d < dis) {
					if (game.RandomTF()) {
						setSpeed(-speedX, speedY);
					}else{
						// Example: speed (2, 1) with scale 2.0 becomes (-4, 2), reversing and
						// speeding up.
						setSpeed(speedX * -scale, speedY * scale);
					}
					// Flee happens once per life; reLife and reset clear isChange.
					isChange = true;
				}
			}
		}else{
			// After evasion, every wanderTime frames (random between 50 and 300 minus time), a new
			// mode is picked: full stop (1 in 16), cruise, speed up, or slow down.
			if (wanderTime-- < 0) {
				// Example: time 50 gives 50 to 250 frames, time 140 gives 50 to 160.
				wanderTime = MathUtils.random(50, 300 - time);
				int ai = MathUtils.random(15);
				if (ai == 0) { speedX = 0; speedY = 0; }
				else if(ai < 6){
					wanderMode = 0;
				}else if(ai < 11){
					wanderMode = 1;
				}else{
					wanderMode = 2;
				}
			}
			if (wanderMode == 1) {
				// The compound assignments update the fields before setSpeed, which may flip the
				// facing as speedX crosses zero; each axis drifts by 0.02 per frame.
				setSpeed(speedX += 0.02f, speedY += 0.02f);
			}else if (wanderMode == 2) {
				setSpeed(speedX -= 0.02f, speedY -= 0.02f);
			}
		}
	}
	/**绘制**/
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!isVisible()) return;
		switch (type) {
		case 25:
			// Glows are drawn additively, and the blend is restored to normal alpha after each so
			// later actors draw as usual.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			lighta.draw(batch,0.6f);
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			break;
		case 23:
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			lightb.draw(batch,0.6f);
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			break;
		case 22:
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			lightb.draw(batch,0.6f);
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			break;
		default:
			break;
		}
		super.draw(batch, parentAlpha);
		// The shield sprite is drawn over the player.
		if (isSave) {
			spr_save.draw(batch, parentAlpha);
		}
		switch (type) {
		case 23:
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			lighta.draw(batch,parentAlpha);
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			break;
		case 22:
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			lighta.draw(batch,parentAlpha);
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			break;
		default:
			break;
		}
		
	}
	
	public void reLife(){
		// Clearing isFirst makes the next setSpeed pick a body and facing afresh.
		isChange = false;
		isFirst = true;
		isPoisoning = false;
		if (type == 20) {
			// The poison fish starts just below the bottom edge and rises at 0.1 to 2 per frame.
			setPosition(MathUtils.random(grp_map.getWidth()), 0, Align.top);
			setSpeed(0, MathUtils.random(0.1f, 2));
		}else if (type < 22 || type == 27) {
			if (game.RandomTF()) {
				/* 右 可以随意设置*/
				setPosition(0, MathUtils.random(grp_map.getHeight()), Align.right);
				// Starts past the left edge moving right; e.g. defX 8 gives an x speed from 1 to
				// 8.
				setSpeed(MathUtils.random(1, defX), MathUtils.random(-3f, 3f));
				
			}else{
				/* 左 可以随意设置*/
				setPosition(grp_map.getWidth(), MathUtils.random(grp_map.getHeight()), Align.left);
				// Starts past the right edge moving left at -1 to -defX.
				setSpeed(MathUtils.random(-1, -defX), MathUtils.random(-3f, 3f));
			}
		}else{
			// Items enter from the top moving down or the bottom moving up, with no horizontal
			// speed.
			if (game.RandomTF()) {
				/* 上 */
				setPosition(MathUtils.random(grp_map.getWidth()), grp_map.getHeight(), Align.bottom);
				setSpeed(0, MathUtils.random(-1f, -2f));
			}else{
				/* 下 */
				setPosition(MathUtils.random(grp_map.getWidth()), 0, Align.top);
				setSpeed(0, MathUtils.random(1f, 2f));
			}
		}
	}
	@Override
	public void reset() {
		// Pool callback: stops pending actions and clears per-life flags before the fish is handed
		// out again.
		clearActions();
		speedX = speedY = 0;
		if (lighta != null) {
			// Parks the glows offscreen so they do not appear at the old position before act
			// recenters them.
			lighta.setCenter(-500, -500);
		}
		if (lightb != null) {
			lightb.setCenter(-500, -500);
		}
		isVisible = true;
		setVisible(true);
		isStop = false;
		isChange = false;
		isFirst = true;
		isPoisoning = false;
	}
	
	@Override
	public boolean remove() {
		// Hiding and clearing isVisible first makes the contact listener skip this fish; it is
		// then dropped from allFishs by identity and detached from its parent.
		setVisible(false);
		this.isVisible = false;
		stageGame.allFishs.removeValue(this, true);
		return super.remove();
	}
	
	
}
