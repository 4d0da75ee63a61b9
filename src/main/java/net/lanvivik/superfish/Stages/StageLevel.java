/*
 * Draws a paged level map. Each of three pages has twelve anchor points: the first links back to
 * the previous page, the last links to the next page, and the ten in between are level buttons.
 * levelUI reads per-level state from saved "lock" integers (-1 locked, 0 open, above 0 a star
 * count), joins the points with lines, and passes a chosen level's id to StageGame through game
 * user data. Page changes and reStart clear all actors and call levelUI again, which re-adds the
 * back and shop buttons last.
 */
package net.lanvivik.superfish.Stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

import net.lanvivik.superfish.Actors.ActorBox;
import net.lanvivik.superfish.Dialogs.DialogShop;
import net.lanvivik.superfish.R;

import var3d.net.center.ActorLine;
import var3d.net.center.ActorNumber;
import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StageLevel extends VStage{

	private Image bg;
	private Image back;
	private Image shop;
	private Pool<Image> pool_bubbles;

	public StageLevel(VGame game) {
		super(game);
	}

	private int page = 0;
	
	/**
	 * Page 0 has no previous page, so its first point is null and neither a back box nor a line is
	 * drawn from it.
	 */
	private Vector2[] points0 = new Vector2[]{
			null,
			new Vector2(510, 505),
			new Vector2(742, 508),
			new Vector2(964, 338),
			
			new Vector2(880, 132),
			new Vector2(631, 93),
			new Vector2(345, 121),
			new Vector2(172, 208),
			
			new Vector2(176, 411),
			new Vector2(350, 295),
			new Vector2(545, 340),
			new Vector2(745, 260)
	};

	private Vector2[] points1 = new Vector2[]{
			new Vector2(32, 116),
			new Vector2(96, 246),
			new Vector2(147, 478),
			new Vector2(345, 503),
			
			new Vector2(425, 357),
			new Vector2(319, 181),
			new Vector2(520, 137),
			new Vector2(655, 195),
			
			new Vector2(786, 316),
			new Vector2(881, 125),
			new Vector2(1034, 220),
			new Vector2(1091, 380)
	};

	private Vector2[] points2 = new Vector2[]{
			new Vector2(31, 72),
			new Vector2(49, 396),
			new Vector2(337, 466),
			new Vector2(382, 316),
			
			new Vector2(191, 215),
			new Vector2(356, 95),
			new Vector2(664, 140),
			new Vector2(931, 87),
			
			new Vector2(1010, 283),
			new Vector2(931, 528),
			new Vector2(717, 492),
			new Vector2(622, 336)
	};
	
	/**
	 * init replaces these rows with points0 to points2, and page indexes this array.
	 */
	private Vector2[][] allPoints = new Vector2[3][12];

	@Override
	public void init() {

		allPoints[0] = points0;
		allPoints[1] = points1;
		allPoints[2] = points2;
		
		back = (Image) game.getImage(R.images.btn_back).addClicAction().setPosition(-getCutWidth()+30, getCutAndHeight()-30, Align.topLeft).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound(R.music.outsleepfish);
				game.setStage(StageHead.class);
			}
		}).show();
		
		shop = (Image) game.getImage(R.images.btn_shop).addClicAction().setPosition(back.getRight()+30, back.getY()).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound(R.music.outsleepfish);
				game.showDialog(DialogShop.class);
			}
		}).show();

		levelUI();
		
		// playBubble reads this pool, so it must be fetched before the calls below.
		pool_bubbles = (Pool<Image>) game.getUserData(R.images.bubble);

		playBubble(100, -10);
		playBubble(1150, 320);
	}

	
	private void levelUI() {
		
		// The first build installs the background image; later builds only swap its drawable to
		// the current page's texture.
		if(bg==null)setBackground((bg=(Image) game.getImage("backgrounds/level_bg"+page+".jpg").getActor()));
		else bg.setDrawable(game.getDrawable("backgrounds/level_bg"+page+".jpg"));
		
		Vector2[] points = allPoints[page];
		
		for (int i = 0; i < points.length; i++) {

			if(i<points.length-1){
				Vector2 p0 = points[i];
				if(p0!=null){
					Vector2 p1 = points[i+1];
					// Each line joins consecutive points, shifted by (70, 60) from where the
					// buttons are anchored.
					ActorLine actorLine = new ActorLine(p0.x+70, p0.y+60, p1.x+70, p1.y+60);
					actorLine.setColor(Color.YELLOW);
					actorLine.setTouchable(Touchable.disabled);
					addActor(actorLine);
				}
			}
			
			// Point i maps to zero-based level i-1 on the page, so points 1 to 10 give levels 0 to
			// 9.
			final int int_level = i-1;
			
			Image img_item=null;
			
			Vector2 p = points[i];
			if(p!=null){
				if(i==0){
					// Box leading back to page-1; clicking it decrements page and rebuilds the
					// whole map.
					ActorBox actorBox = (ActorBox) game.getUI(new ActorBox(game, page-1)).setPosition(p.x, p.y).addClicAction().show();
					actorBox.setIsStatic(false);
					actorBox.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							game.playSound(R.music.outsleepfish);
							
							page--;
							
							getRoot().clearChildren();
							
							levelUI();
						}
					});
				}
				
				else if(i==points.length-1){
					// The next page opens once its first level has any saved value, e.g. page 0
					// checks "lock10"; page 2 never gets a forward link.
					final int id = (page+1)*10;
					int int_lock = game.save.getInteger("lock"+id, -1);
					ActorBox actorBox = (ActorBox) game.getUI(new ActorBox(game, page)).setPosition(p.x, p.y).addClicAction().show();
					
					if(page<2 && int_lock>-1){
						actorBox.setIsStatic(false);
						actorBox.addListener(new ClickListener(){
							@Override
							public void clicked(InputEvent event, float x, float y) {
								game.playSound(R.music.outsleepfish);
								
								page++;
								
								getRoot().clearChildren();
								
								levelUI();
							}
						});
					}
				}
				else{
					// only the very first level is unlocked by default
					int id = page*10+int_level;
					// For example, page 1, point 3 gives id 12; only id 0 defaults to 0, and every
					// other id defaults to -1.
					int int_lock = game.save.getInteger("lock"+id, id==0?0:-1);
					
					// Locked levels get a lock image with no click listener; open and starred
					// levels both launch StageGame.
					if(int_lock==-1){
						img_item = (Image) game.getImage(R.images.lock).setPosition(p.x, p.y).show();
					}else{
						if(int_lock==0){
							img_item = (Image) game.getImage(R.images.unlock).setPosition(p.x, p.y).addClicAction().show();
						}else{
							img_item = (Image) game.getImage(R.images.cross).setPosition(p.x, p.y).addClicAction().show();
						}
						
						img_item.addListener(new ClickListener(){
							@Override
							public void clicked(InputEvent event, float x, float y) {
								game.playSound(R.music.outsleepfish);
								
								// Passes the global level id to the next stage under the
								// "int_level" user data key.
								game.setUserData("int_level", page*10+int_level);
								game.setStage(StageGame.class);
							}
						});
					}
					
					ActorNumber actorNumber = null;
					// Locked levels draw their number from the number2 digit sheet, all others
					// from number.
					if(int_lock==-1)actorNumber = new ActorNumber(game.getTextureRegion("number/number2.png"));
					else actorNumber = new ActorNumber(game.getTextureRegion("number/number.png"));
					
					
					actorNumber.setTouchable(Touchable.disabled);
					// The shown number is one-based: page 1, point 3 shows 13 while its stored id
					// is 12.
					actorNumber.setNumber(page*10+i);
					actorNumber.setPosition(img_item.getX(Align.center), img_item.getY(Align.center), Align.center);
					addActor(actorNumber);
					
					setStar(img_item, int_lock);
				}
			}
		}
		// clearChildren removed these buttons too; adding them last also places them above the
		// map.
		addActor(back);
		addActor(shop);
	}
	
	/**
	 * Draws three empty star slots, then fills the left one for 1, left and middle for 2, and all
	 * three for 3 or more; values below 1 draw nothing.
	 */
	private void setStar(Image img_item, int starCount){
		
		if(starCount<1)return;
		
		game.getImage(R.backgrounds.starbg1).setSize(25, 25).setPosition(img_item.getX(Align.center)-12, img_item.getY()+5, Align.bottomRight).touchOff().show();
		game.getImage(R.backgrounds.starbg1).setSize(30, 30).setPosition(img_item.getX(Align.center), img_item.getY(), Align.bottom).touchOff().show();
		game.getImage(R.backgrounds.starbg1).setSize(25, 25).setPosition(img_item.getX(Align.center)+12, img_item.getY()+5, Align.bottomLeft).touchOff().show();
		
		game.getImage(R.backgrounds.star1).setSize(25, 25).setPosition(img_item.getX(Align.center)-12, img_item.getY()+5, Align.bottomRight).touchOff().show();
		
		if(starCount>1){
			game.getImage(R.backgrounds.star1).setSize(30, 30).setPosition(img_item.getX(Align.center), img_item.getY(), Align.bottom).touchOff().show();
		}
		
		if(starCount>2){
			game.getImage(R.backgrounds.star1).setSize(25, 25).setPosition(img_item.getX(Align.center)+12, img_item.getY()+5, Align.bottomLeft).touchOff().show();
		}
	}
	
	/**
	 * Each stage click drops an unlock marker and copies its integer bottom-left "x,y" to the
	 * clipboard, the same form the point tables use; clicking a marker removes it.
	 */
	private void edit() {
		addListener(new ClickListener(){
			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				
				final Image img = (Image) game.getImage(R.images.unlock).setPosition(x, y, Align.center).show();
				
				Gdx.app.getClipboard().setContents((int)img.getX()+","+(int)img.getY());
				
				img.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						img.remove();
					}
				});
			}
		});
	}
	
	/**
	 * Every 0.15 s takes an image from the shared pool, resets its colour and places it within 10
	 * of startX, then gives it a random scale between 0.03 and 0.5.
	 */
	private void playBubble(final float startX, final float startY) {
		addAction(Actions.forever(Actions.delay(.15f, Actions.run(new Runnable() {
			@Override
			public void run() {
				final Image img = pool_bubbles.obtain();
				
				img.setColor(Color.WHITE);
				img.setPosition(startX+MathUtils.random(-10, 10), startY, Align.center);
				addActor(img);
				img.setScale(MathUtils.random(.03f, .5f));
				
				// The integer random calls give a drift of up to 150 sideways and 200 to 400 up
				// over 2 or 3 whole seconds, after which the image is removed and freed back to
				// the pool.
				img.addAction(Actions.sequence(Actions.moveBy(MathUtils.random(-150, 150), MathUtils.random(200, 400), MathUtils.random(2, 3)), Actions.run(new Runnable() {
					@Override
					public void run() {
						img.remove();
						pool_bubbles.free(img);
					}
				})));
			}
		}))));
	}


	@Override
	public void back() {
		game.setStage(StageHead.class);
	}

	@Override
	public void reStart() {	
		// Shows the banner and rebuilds the current page, so changed saved progress is redrawn.
		game.var3dListener.showBanner();
		getRoot().clearChildren();
		levelUI();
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
