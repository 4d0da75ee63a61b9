/*
 * Runs a shape-matching round in which four distinct fish are drawn from a pool of 21. Each fish
 * appears as a black silhouette target in the upper row and as a coloured copy on the bottom
 * panel, which the player drags onto its silhouette. init builds the HUD and the panel, then calls
 * createFishs, which measures every position from img_bg. The drag listener shares int_answer,
 * int_life and the timer label with nextLevel and reStart: four correct drops open the next-level
 * dialog, and losing the last life opens the lose dialog, each handed a Runnable that rebuilds the
 * round.
 */
package net.lanvivik.superfish.Stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Scaling;

import net.lanvivik.superfish.Actors.ActorHeart;
import net.lanvivik.superfish.Actors.ActorProgress;
import net.lanvivik.superfish.Dialogs.DialogLoseNew;
import net.lanvivik.superfish.Dialogs.DialogNextLevel;
import net.lanvivik.superfish.R;

import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

public class StageJigsaw extends VStage {

	private Image  img_bg;


	private VLabel lab_coin;
	public int     int_coin;
	/**
	 * Seconds left in the round; the countdown actions in init and nextLevel decrement it once per
	 * second and stop updating once it reaches 0.
	 */
	private int               int_time = 180;
	private VLabel lab_time;
	/**
	 * Lives for the current round; nextLevel and reStart both reset it to 3.
	 */
	public int     int_life = 3;
	public  ActorHeart act_heart;
	private VLabel     lab_level;
	public  int        int_level = 1;
	private Image      icon0;
	private Image      icon1;
	private Image      icon2;
	private ActorProgress act_progress;
	/**
	 * Holds every silhouette and copy of the current round so nextLevel can remove them all.
	 */
	private Array<Image>  arr_fishs = new Array<>();
	public StageJigsaw(VGame game) {
		super(game);
	}

	@Override
	public void init() {
		game.var3dListener.hideBanner();
		
		setBackground(game.getImage(R.backgrounds.map0, getWidth(), getHeight()).getActor());
		
		Image btn_back = (Image) game.getImage(R.images.btn_pasue).addClicAction().setPosition(-getCutWidth(), getCutAndHeight(), Align.topLeft).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound(R.music.outsleepfish);
				game.setStage(StageHead.class);
			}
		}).show();


		Image img_clock = (Image) game.getImage(R.images.clock).setPosition(getWidth()/2, btn_back.getY(Align.center), Align.center).touchOff().show();
		lab_time = (VLabel) game.getLabel("3:00").setPosition(img_clock.getRight()+20, img_clock.getY(Align.center)-10, Align.left).touchOff().setColor(Color.YELLOW).setStroke(Color.ORANGE).show();
		// Ticks once per second until int_time drops below 1; for example, int_time 65 gives
		// minute 1, second 5 and the zero-padded text "1:05".
		lab_time.addAction(Actions.forever(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				int_time--;
				int minute = int_time/60;
				int second = int_time%60;
				lab_time.setText(minute+":"+(second<10?"0":"")+second);

				if(int_time<1){
					lab_time.clearActions();
				}
			}
		}))));

		//coin
		Image image_coinbg = (Image) game.getImage(R.images.coin_bg).setPosition(getCutAndWidth(), getCutAndHeight(), Align.topRight).touchOff().show();
		// Coins are read from the save; refreshProps reloads them the same way.
		int_coin = game.save.getInteger("coin");
		lab_coin = (VLabel) game.getLabel("", "mini").setPosition(image_coinbg.getX()+200, image_coinbg.getY(Align.center)-5, Align.left).touchOff().show();
		lab_coin.setAlignment(Align.center);
		lab_coin.setText(int_coin+"");
		
		lab_level = (VLabel) game.getLabel("LV1", "mini").touchOff().show();
		lab_level.setPosition(image_coinbg.getX()+30, image_coinbg.getY(Align.center)-5, Align.left);
		lab_level.setAlignment(Align.center);
		lab_level.toFront();
		
		Image image_lifebg = (Image) game.getImage(R.images.life_bg).setPosition(btn_back.getRight()-25, btn_back.getY(Align.center), Align.left).touchOff().show();
		Image image_lifetop = (Image) game.getImage(R.images.life_top).setPosition(image_lifebg.getX()+4, image_lifebg.getY(Align.center)+1, Align.left).touchOff().show();

		act_progress = (ActorProgress) game.getUI(new ActorProgress(game)).setPosition(image_lifetop.getX(Align.center), image_lifetop.getY(Align.center), Align.center).show();
		act_progress.setProportion(0);

		
		icon0 = (Image) game.getImage(R.man.a0).touchOff().show();
		// Fits the icon's longer side into the box set just below, so wide and tall sprites keep
		// their proportions.
		icon0.setScaling(icon0.getWidth()>icon0.getHeight()?Scaling.fillX:Scaling.fillY);
		icon0.setSize(40, 35);
		
		icon1 = (Image) game.getImage(R.man.j0).touchOff().show();
		icon1.setScaling(icon1.getWidth()>icon1.getHeight()?Scaling.fillX:Scaling.fillY);
		icon1.setSize(50, 35);
		
		icon2 = (Image) game.getImage(R.man.o0).touchOff().show();
		icon2.setScaling(icon2.getWidth()>icon2.getHeight()?Scaling.fillX:Scaling.fillY);
		icon2.setSize(70, 35);
		
		icon0.setPosition(act_progress.getX()+20, act_progress.getY(Align.center), Align.left);
		icon1.setPosition(act_progress.getX()+95, act_progress.getY(Align.center), Align.left);
		icon2.setPosition(act_progress.getX()+195, act_progress.getY(Align.center), Align.left);
		
		// Two thin dividers at 26% and 55% of the progress bar split it into the three sections
		// marked by the icons.
		game.getImage(2, image_lifetop.getHeight()).touchOff().setPosition(act_progress.getX()+act_progress.getWidth()*.26f, act_progress.getY(Align.center), Align.center).show();
		game.getImage(2, image_lifetop.getHeight()).touchOff().setPosition(act_progress.getX()+act_progress.getWidth()*.55f, act_progress.getY(Align.center), Align.center).show();
		
		act_heart = (ActorHeart) game.getUI(new ActorHeart(game)).show();
		act_heart.setNumber(3);
		act_heart.setPosition(act_progress.getX(Align.center), act_progress.getY()-15, Align.top);
		
		act_heart.toFront();
		btn_back.toFront();
		
		// Panel that holds the draggable copies; createFishs places both rows relative to it, so
		// it must exist before that call.
		img_bg = (Image) game.getImage(R.imgs.dialog_small, 900, 230, 20).touchOff().setPosition(getWidth()/2, 80, Align.bottom).show();

		createFishs();
		
	}

	
	
	
	
	
	
	private void createFishs() {
		// Removing each pick from this list below keeps the four fish of a round distinct.
		Array<String> images = Array.with(
			R.man.a0, R.man.b0, R.man.c0, R.man.d0, R.man.e0,
			R.man.f0, R.man.g0, R.man.h0, R.man.i0, R.man.j0,
			R.man.k0, R.man.l0, R.man.m0, R.man.n0, R.man.o0,
			R.man.p0, R.man.q0, R.man.r0, R.man.s0, R.man.t0,
			R.man.u0
		);
		
		// Four slots 200 apart; the silhouettes take them in random order, while copy id always
		// sits in slot id, so the two rows are shuffled relative to each other.
		FloatArray pointsX = FloatArray.with(img_bg.getX()+150, img_bg.getX()+150+200, img_bg.getX()+150+400, img_bg.getX()+150+600);
		
		Array<Actor> silhouettes = new Array<>();
		for(int id=0; id < 4; id++){
			String image = images.random();
			
			images.removeValue(image, true);
			
			// black silhouette that acts as the drop target
			Image img_fish = (Image) game.getImage(image).setColor(Color.BLACK).touchOff().show();
			
			// The id links a silhouette to its copy; the drop check compares these objects.
			img_fish.setUserObject(id);
			img_fish.setScaling(img_fish.getWidth()>img_fish.getHeight()?Scaling.fillX:Scaling.fillY);
			img_fish.setSize(140, 140);
			float randomX0 = pointsX.random();
			
			// Removing the used slot keeps two silhouettes from sharing an x.
			pointsX.removeValue(randomX0);
			
			img_fish.setPosition(randomX0, img_bg.getY(Align.center)+250, Align.center);
			arr_fishs.add(img_fish);
			silhouettes.add(img_fish);
			
			Image img_fish1 =  (Image) game.getImage(image).show();
			
			img_fish1.setUserObject(id);
			img_fish1.setScaling(img_fish1.getWidth()>img_fish1.getHeight()?Scaling.fillX:Scaling.fillY);
			img_fish1.setSize(140, 140);
			// Home position of this copy; a wrong drop, or a release away from every silhouette,
			// sends it back here.
			Vector2 p = new Vector2(img_bg.getX()+150+id*200, img_bg.getY(Align.center));
			img_fish1.setPosition(p.x, p.y, Align.center);
			arr_fishs.add(img_fish1);
			
			img_fish1.addListener(new InputListener(){
				private float startX;
				private float startY;
				private boolean isCancel;

				@Override
				public boolean touchDown(InputEvent event, float x,
						float y, int pointer, int button) {
					// Touch point in the copy's own coordinates; because the actor follows the
					// finger, x-startX in later drags is the movement since the last event.
					startX = x;
					startY = y;
					isCancel = false;
					img_fish1.toFront();
					return true;
				}
				
				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					img_fish1.moveBy(x-startX, y-startY);
					
					for(Actor actor:silhouettes){
						float dis = Vector2.dst(img_fish1.getX(Align.center), img_fish1.getY(Align.center), actor.getX(Align.center), actor.getY(Align.center));
						// The hit radius is half the copy's width plus 10, which is 80 for a
						// 140-wide fish; the first silhouette within it decides the outcome, and
						// the break ends the scan.
						if(dis<img_fish1.getWidth()/2+10){
							// Marks the gesture as handled so touchUp does not also send the copy
							// home.
							isCancel = true;
							
							// The ids are boxed Integers 0 to 3, which fall in the Integer cache,
							// so this identity comparison matches equal ids.
							if(img_fish1.getUserObject() == actor.getUserObject()){
								game.playSound(R.music.audios_eatfish1);
								
								// Clearing listeners ends dragging of a placed fish; remove then
								// addActor makes it the stage's last child, so it draws over its
								// silhouette.
								img_fish1.clearListeners();
								img_fish1.remove();
								addActor(img_fish1);
								
								img_fish1.clearActions();
								img_fish1.addAction(Actions.moveToAligned(actor.getX(Align.center), actor.getY(Align.center), Align.center, .1f));

								int_answer++;
								
								// Four correct drops finish the round: the timer halts and the
								// dialog is handed nextLevel to run.
								if(int_answer == 4){
									lab_time.clearActions();
									game.setUserData("nextRun", (Runnable) ()->nextLevel());
									game.showDialog(DialogNextLevel.class);
								}
							}else{
								game.playSound(R.music.beeat);
								// Wrong silhouette: the copy glides back to its home in 0.3 s and
								// a heart is lost.
								img_fish1.remove();
								addActor(img_fish1);
								img_fish1.clearActions();
								img_fish1.addAction(Actions.moveToAligned(p.x, p.y, Align.center, .3f));

								int_life--;
								act_heart.setNumber(int_life);
								
								// At zero lives the timer stops and the lose dialog receives
								// reStart as its retry action.
								if(int_life<=0){
									lab_time.clearActions();
									game.setUserData("refreshRun", (Runnable) ()->reStart());
									game.showDialog(DialogLoseNew.class);
								}
							}
							
							break;
						}
					}
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// Only a release that never reached a silhouette returns the copy home here.
					if(isCancel)return;
					img_fish1.clearActions();
					img_fish1.addAction(Actions.moveToAligned(p.x, p.y, Align.center, .3f));
				}
			
			});
		}
	}





	/**
	 * Correct drops in the current round; nextLevel resets it to 0.
	 */
	public int int_answer;








	/**
	 * Advances the level, removes every fish of the finished round, and restarts the three-minute
	 * countdown and the hearts before building four new pairs.
	 */
	private void nextLevel() {
		int_level++;
		lab_level.setText("LV"+int_level);

		// Every fish from the round is in arr_fishs, silhouettes and copies alike, so clearing it
		// removes the whole round before createFishs builds the next one.
		for(Image image: arr_fishs){
			image.remove();
		}

		arr_fishs.clear();

		int_time = 180;
		lab_time.setText("3:00");
		// Clearing first keeps two countdowns from running on the label at once.
		lab_time.clearActions();
		lab_time.addAction(Actions.forever(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				int_time--;
				int minute = int_time/60;
				int second = int_time%60;
				lab_time.setText(minute+":"+(second<10?"0":"")+second);

				if(int_time<1){
					lab_time.clearActions();
				}
			}
		}))));

		int_life = 3;
		act_heart.setNumber(int_life);

		createFishs();
		
		// Reset after createFishs; no drop can occur in between, so this order does not affect the
		// count.
		int_answer = 0;
	}

	
	
	@Override
	public void act() {
		super.act();
	}

	@Override
	public void back() {
	}

	@Override
	public void reStart() {
		game.var3dListener.hideBanner();

		int_life = 3;
		act_heart.setNumber(int_life);

		// Setting 0 makes nextLevel's increment land on level 1 and show "LV1", so restarting
		// reuses the whole rebuild path.
		int_level = 0;
		nextLevel();
	}
	/**
	 * Reloads the coin count from the save and redraws the label.
	 */
	public void refreshProps() {
		int_coin = game.save.getInteger("coin");
		lab_coin.setText(int_coin+"");
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void changing(float width, float height) {

	}

}
