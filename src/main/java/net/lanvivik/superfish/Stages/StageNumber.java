/*
 * Runs a counting puzzle. Four rows each show a group of fish, an equals sign and an empty target,
 * and four numbered buttons in a side panel must be dragged onto the target whose fish count they
 * match. init builds the HUD and the fixed rows once, then createNumbers adds the fish and
 * buttons. The drag listener checks each drop against the shared answers list, counting correct
 * matches in int_answer and wrong ones against int_life. Four matches open DialogNextLevel with a
 * Runnable that calls nextLevel, and running out of hearts opens DialogLoseNew with one that calls
 * reStart; both paths rebuild the round through createNumbers.
 */
package net.lanvivik.superfish.Stages;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Scaling;

import net.lanvivik.superfish.Actors.ActorHeart;
import net.lanvivik.superfish.Actors.ActorProgress;
import net.lanvivik.superfish.Dialogs.DialogLoseNew;
import net.lanvivik.superfish.Dialogs.DialogNextLevel;
import net.lanvivik.superfish.R;

import var3d.net.center.ActorNumber;
import var3d.net.center.VGame;
import var3d.net.center.VLabel;
import var3d.net.center.VStage;

public class StageNumber extends VStage {

	private VLabel lab_coin,lab_time, lab_level;
	/**
	 * Seconds left on the level clock; 180 is the 3:00 the label starts with.
	 */
	private int int_time = 180;
	/**
	 * int_life starts at three hearts and is shown by act_heart; int_level feeds the LV label.
	 */
	public int int_life = 3,int_level = 1;
	public ActorHeart act_heart;
	private Array<Image> arr_equal = new Array<Image>();
	private Image icon0,icon1,icon2,img_bg;
	/**
	 * Drop targets, one per row in the same top-to-bottom order as arr_equal; target i is checked
	 * against answers.get(i).
	 */
	private Array<Image> arr_target = new Array<Image>();
	private ActorProgress act_progress;
	/**
	 * The fish and number buttons of the current round, kept so nextLevel can remove them before
	 * building new ones.
	 */
	private Array<Image> arr_fishs = new Array<Image>();
	private Array<Button> arr_numberButton = new Array<Button>();

	/**
	 * int_coin mirrors the saved "coin" value; int_answer counts correct matches in this round,
	 * and four ends it.
	 */
	public int int_coin,int_answer;

	public StageNumber(VGame game) {
		super(game);
	}

	@Override
	public void init() {
		game.var3dListener.hideBanner();
		setBackground(game.getImage(R.backgrounds.map0, getWidth(), getHeight()).getActor());
		// The pause button plays a sound and leaves the puzzle for StageHead.
		Image pause = (Image) game.getImage(R.images.btn_pasue).addClicAction().setPosition(-getCutWidth(), getCutAndHeight(), Align.topLeft).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound(R.music.outsleepfish);
				game.setStage(StageHead.class);
			}
		}).show();
		
		Image img_clock = (Image) game.getImage(R.images.clock).setPosition(getWidth() / 2f, pause.getY(Align.center), Align.center).touchOff().show();
		
		lab_time = (VLabel) game.getLabel("3:00").setPosition(img_clock.getRight() + 20, img_clock.getY(Align.center)-10, Align.left).
				touchOff().
				setColor(Color.YELLOW).
				setStroke(Color.ORANGE).
				show();
		// Ticks once a second. At 179 it shows 2:59, and at 65 it shows 1:05 because seconds under
		// ten get a leading zero. At 0 it shows 0:00 and clears its own actions, which stops it.
		lab_time.addAction(Actions.forever(
				Actions.delay(1, 
						Actions.run(new Runnable() {
							@Override
							public void run() {
								int_time--;
								int minute = int_time/60;
								int second = int_time%60;
								lab_time.setText(minute+":"+(second<10?"0":"")+second);
								if (int_time<1) lab_time.clearActions();
							}
						}))
				));
		
		Image img_coinBg = (Image) game.getImage(R.images.coin_bg).setPosition(getCutAndWidth(), getCutAndHeight(), Align.topRight).touchOff().show();
		// refreshProps rereads the same saved key.
		int_coin = game.save.getInteger("coin");
		lab_coin = (VLabel) game.getLabel("","mini").setPosition(img_coinBg.getX()+200, img_coinBg.getY(Align.center)-5,Align.left).touchOff().show();
		lab_coin.setAlignment(Align.center);
		lab_coin.setText(""+int_coin);
		
		lab_level = (VLabel) game.getLabel("LV1", "mini").touchOff().show();
		lab_level.setPosition(img_coinBg.getX()+30, img_coinBg.getY(Align.center)-5,Align.left);
		lab_level.setAlignment(Align.center);
		lab_level.toFront();
		
		Image img_lifeBg = (Image) game.getImage(R.images.life_bg).setPosition(pause.getRight()-25, pause.getY(Align.center), Align.left).touchOff().show();
		Image img_life = (Image) game.getImage(R.images.life_top).setPosition(img_lifeBg.getX() + 4 , img_lifeBg.getY(Align.center)+1, Align.left).touchOff().show();
		// The progress bar is centred on the life bar and starts empty.
		act_progress = (ActorProgress) game.getUI(new ActorProgress(game)).setPosition(img_life.getX(Align.center), img_life.getY(Align.center), Align.center).show();
		act_progress.setProportion(0);
		
		icon0 = (Image) game.getImage(R.man.a0).touchOff().show();
		// Wide images get fillX and tall ones fillY before setSize gives each icon its slot.
		icon0.setScaling(icon0.getWidth()>icon0.getHeight()?Scaling.fillX:Scaling.fillY);
		icon0.setSize(40, 35);
		icon1 = (Image) game.getImage(R.man.j0).touchOff().show();
		icon1.setScaling(icon1.getWidth()>icon1.getHeight()?Scaling.fillX:Scaling.fillY);
		icon1.setSize(50, 35);
		icon2 = (Image) game.getImage(R.man.o0).touchOff().show();
		icon2.setScaling(icon2.getWidth()>icon2.getHeight()?Scaling.fillX:Scaling.fillY);
		icon2.setSize(70, 35);
		
		// The three icons sit 20, 95 and 195 units from the bar's left edge.
		icon0.setPosition(act_progress.getX() + 20, act_progress.getY(Align.center), Align.left);
		icon1.setPosition(act_progress.getX() + 95 , act_progress.getY(Align.center), Align.left);
		icon2.setPosition(act_progress.getX() + 195 , act_progress.getY(Align.center), Align.left);
		//分割
		game.getImage(2, img_life.getHeight()).touchOff().setPosition(act_progress.getX()+act_progress.getWidth()*0.26f, act_progress.getY(Align.center),Align.center).show();
		// Together with the divider before it, this 2-unit-wide bar splits the progress bar at 26%
		// and 55% of its width.
		game.getImage(2, img_life.getHeight()).touchOff().setPosition(act_progress.getX() + act_progress.getWidth()*0.55f, act_progress.getY(Align.center),Align.center).show();
		act_heart = (ActorHeart) game.getUI(new ActorHeart(game)).show();
		act_heart.setNumber(3);
		act_heart.setPosition(act_progress.getX(Align.center), act_progress.getY() - 15,Align.top);
		act_heart.toFront();
		
		// Raised last so nothing added after it covers the pause button.
		pause.toFront();
		
		for (int i=0;i<4;i++){
			// Rows are 140 apart, centred at y 520, 380, 240 and 100, and each target frame sits
			// 50 to the right of its equals sign.
			Image img_equal = (Image) game.getImage(R.imgs.equal).touchOff().setPosition(getWidth()/2f, 520-i*140, Align.center).show();
			arr_equal.add(img_equal);
			Image img = (Image) game.getImage(R.imgs.target_num_bg).touchOff().setPosition(img_equal.getRight()+50, img_equal.getY(Align.center), Align.left).show();
			arr_target.add(img);
		}
		
		// The panel holding the number buttons; createNumbers works out the button slots from its
		// top edge.
		img_bg = (Image) game.getImage(R.imgs.dialog_small, 250, 530, 20).touchOff().setPosition(getWidth()-50, getHeight()/2f-60, Align.right).show();
		createNumbers();
	}

	private void createNumbers() {
		// Draws four different answers from 1 to 10; each pick is removed from ints, so no value
		// repeats.
		IntArray ints = IntArray.with(1,2,3,4,5,6,7,8,9,10);
		IntArray answers = new IntArray();
		int nums ;
		for (int i=0;i<4;i++){
			nums = ints.random();
			ints.removeValue(nums);
			answers.add(nums);
		}
		
		// Four button slots 130 apart, starting 20 below the panel top. Each slot is picked at
		// random and removed once used, so every button gets its own slot and the button order is
		// shuffled against the row order.
		FloatArray ray_buttonY = FloatArray.with(img_bg.getTop()-20, img_bg.getTop()-20-130,img_bg.getTop()-20-130*2,img_bg.getTop()-20-130*3);
		Array<String> fishImages = Array.with(
				R.man.a0,
				R.man.b0,
				R.man.c0,
				R.man.d0,
				R.man.e0,
				R.man.f0,
				R.man.g0,
				R.man.h0,
				R.man.i0,
				R.man.j0,
				R.man.k0,
				R.man.l0,
				R.man.m0,
				R.man.n0,
				R.man.o0,
				R.man.p0,
				R.man.q0,
				R.man.r0,
				R.man.s0,
				R.man.t0,
				R.man.u0);
		String fish;
		for (int i=0;i<4;i++){
			Image img_equal = arr_equal.get(i);
			int answer = answers.get(i);
			// Each row gets a different fish picture, removed from the 21 choices once used.
			fish = fishImages.random();
			fishImages.removeValue(fish, true);
			//根据答案个数创建 鱼
			if (answer<6){
				for (int j=0;j<answer;j++){
					Image img_man = (Image) game.getImage(fish).touchOff().show();
					img_man.setScaling(img_man.getWidth()>img_man.getHeight()?Scaling.fillX:Scaling.fillY);
					img_man.setSize(70, 70);
					
					img_man.setPosition(img_equal.getX()-70-j*100, img_equal.getY(Align.center), Align.center);
					arr_fishs.add(img_man);
				}
			}else{
				
					// Six or more fish split into two lines, 35 above and 35 below the row centre;
					// an answer of 8 puts five on top and three underneath.
					for (int j=0;j<5;j++){
						Image img_man = (Image) game.getImage(fish).touchOff().show();
						img_man.setScaling(img_man.getWidth()>img_man.getHeight()?Scaling.fillX:Scaling.fillY);
						img_man.setSize(70, 70);
						
						img_man.setPosition(img_equal.getX()-70-j*100, img_equal.getY(Align.center)+35, Align.center);
						arr_fishs.add(img_man);
					}
					
					for (int j=0;j<answer-5;j++){
						Image img_man = (Image) game.getImage(fish).touchOff().show();
						img_man.setScaling(img_man.getWidth()>img_man.getHeight()?Scaling.fillX:Scaling.fillY);
						img_man.setSize(70, 70);
						
						img_man.setPosition(img_equal.getX()-70-j*100, img_equal.getY(Align.center)-35, Align.center);
						arr_fishs.add(img_man);
					}
				
			}
			//随机 答案
			final float float_y = ray_buttonY.random();
			ray_buttonY.removeValue(float_y);
			// point holds the button's home slot, where it returns after a miss or an abandoned
			// drag.
			final Vector2 point = new Vector2(img_bg.getX(Align.center), float_y);
			final Button btn_number = (Button) game.getButton(R.imgs.num_bg).setPosition(point.x, point.y, Align.top).show();
			// The digit shown is answers.get(i), the fish count of row i.
			final ActorNumber act_number = new ActorNumber(game.getTextureRegions(R.imgs.num_level, 10, 1));
			act_number.setColor(Color.valueOf("4691f5"));
			btn_number.add(act_number);
			act_number.setNumber(answers.get(i));
			arr_numberButton.add(btn_number);
			btn_number.addListener(new InputListener(){
				// isCancel records whether the current drag has touched a target, so touchUp does
				// not also send the button home.
				private boolean isCancel;
				private float startX, startY;

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Touch coordinates are local to the button, so moving it by the offset from
					// the press point keeps it under the finger without jumping.
					startX = x;
					startY = y;
					isCancel = false;
					btn_number.toFront();
					return true;
				}
				
				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
							btn_number.moveBy(x-startX, y-startY);
							//检测碰撞
							for (int i=0;i<4;i++){
								Image img_target = arr_target.get(i);
								int int_target = answers.get(i);
								
								// A hit means the centres are closer than half the button width
								// plus 10; the first target hit ends the check.
								if (Vector2.dst(btn_number.getX(Align.center), btn_number.getY(Align.center), img_target.getX(Align.center), img_target.getY(Align.center))<btn_number.getWidth()/2f+10){
									isCancel = true;
									if (act_number.getNumber()==int_target){
										//吃——音效
										game.playSound(R.music.audios_eatfish1);
										// Clearing its listeners locks the placed button. Removing
										// and re-adding it puts it on top of the stage before it
										// slides to the target centre in 0.1 s.
										btn_number.clearListeners();
										btn_number.remove();
										addActor(btn_number);
										btn_number.clearActions();
										btn_number.addAction(Actions.moveToAligned(img_target.getX(Align.center), img_target.getY(Align.center), Align.center, 0.1f));
										int_answer++;
										//结束层
										if (int_answer==4){
											lab_time.clearActions();
											
											game.setUserData("nextRun", new Runnable() {
												@Override
												public void run() {
													nextLevel();
												}
											});
											game.showDialog(DialogNextLevel.class);
										}
									}else{
										//吐——音效
										game.playSound(R.music.beeat);
										//恢复
										
										btn_number.remove();
										// A wrong digit slides back to its home slot in 0.3 s, and
										// int_life drops by one.
										addActor(btn_number);
										btn_number.clearActions();
										btn_number.addAction(Actions.moveToAligned(point.x, point.y, Align.top, 0.3f));
										act_heart.setNumber(--int_life);
										
										//lose -checkLose
										if (int_life<=0){
											// No hearts are left: the clock stops and
											// DialogLoseNew is shown, with a Runnable under
											// "refreshRun" that calls reStart.
											lab_time.clearActions();
											
											game.setUserData("refreshRun", new Runnable() {
												@Override
												public void run() {
													reStart();
												}
											});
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
					// The button was released without touching a target, so it slides back home in
					// 0.3 s.
					if (isCancel) return;
						btn_number.clearActions();
						btn_number.addAction(Actions.moveToAligned(point.x, point.y, Align.top, 0.3f));
				}
			});
		}
		
	}
	
	/**
	 * Raises the level, removes the old fish and buttons, resets the clock to 3:00 and the hearts
	 * to three, then builds a new round. The equals signs and targets from init are reused.
	 */
	private void nextLevel() {
		int_level++;
		lab_level.setText("LV"+int_level);
		for (Button btn:arr_numberButton)btn.remove();
		arr_numberButton.clear();
		for (Image img:arr_fishs)img.remove();
		arr_fishs.clear();
		int_time = 180;
		lab_time.setText("3:00");
		// Clearing first stops a second ticker from being stacked onto one that is still running.
		lab_time.clearActions();
		lab_time.addAction(Actions.forever(
				Actions.delay(1, 
						Actions.run(new Runnable() {
							@Override
							public void run() {
								int_time--;
								int minute = int_time/60;
								int second = int_time%60;
								lab_time.setText(minute+":"+(second<10?"0":"")+second);
								if (int_time<1) lab_time.clearActions();
							}
						}))
				));
		int_life = 3;
		act_heart.setNumber(3);
		createNumbers();
		// The count restarts for the new round before any new drop can be made.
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
	public void changing(float from, float to) {
	}

	@Override
	public void reStart() {
		game.var3dListener.hideBanner();
		int_life = 3;
		act_heart.setNumber(3);
		// Zero here, so the increment in nextLevel brings the game back to LV1.
		int_level = 0;
		//更新等级
		nextLevel();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Rereads the saved coin count and shows it.
	 */
	public void refreshProps() {
		int_coin = game.save.getInteger("coin");
		lab_coin.setText(""+int_coin);
	}

}
