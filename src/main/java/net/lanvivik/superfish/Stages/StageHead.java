/*
 * Builds the title screen: a background with music, a title flanked by two looping animated
 * images, a fish that drifts between random points, two pooled bubble emitters, and buttons that
 * open other stages or call into var3dListener. The constructor asks the game to load images and
 * sounds, and init later lays out every actor. The settings button toggles two hidden checkboxes
 * that slide out of it, and reStart re-syncs those checkboxes with the stored music and sound
 * flags each time this stage is shown again.
 */
package net.lanvivik.superfish.Stages;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static net.lanvivik.superfish.R.images.*;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

import net.lanvivik.superfish.R;
import net.lanvivik.superfish.R.music;

import var3d.net.center.VGame;
import var3d.net.center.VStage;

public class StageHead extends VStage {
	private CheckBox che_music, che_sound;
	private Image btn_set, fish;
	/**
	 * Holds bubble images reused by both emitters, so continuous spawning does not allocate a new
	 * image per bubble.
	 */
	private Pool<Image> pool_bubbles;

	public StageHead(VGame game) {
		super(game);
		game.loadToPackAll(btn_pasue, life_bg, life_top, clock, coin_bg, btn_bottle, btn_flash, btn_safe, btn_time, btn_shop, crumch, img_double, taoxin, lighta, lightb, Knifelight0, buffDefense);
		game.loadFolderExcept(Sound.class, music.class, music.audios_bg);
	}

	@Override
	public void init() {
		game.var3dListener.initAd();
		game.var3dListener.showBanner();
		setBackground(R.backgrounds.headbg);
		game.playMusic(R.music.audios_bg);

		Image title = (Image) game.getImage(title2).setPosition(getWidth() / 2, getCutAndHeight() - 50, Align.top).touchOff().show();
		// 随机鱼
		fish = (Image) game.getImage(pubblefish).setPosition(MathUtils.random(getWidth()), MathUtils.random(getHeight()), Align.center).show();
		// Starts a self-renewing chain of moves; see playFish.
		playFish();
		Image btn_mode;
		// When both flags hold, a single play button leads to StageLevel; otherwise three mode
		// buttons are spaced 250 units apart around the centre, at x offsets -250, 0 and +250
		// below the title.
		if (game.var3dListener.isAdOpen() && game.var3dListener.isModeB()) {
			btn_mode = (Image) game.getImage(btn_play).addClicAction().setPosition(getWidth() / 2, title.getY() - 20, Align.top).show();
			btn_mode.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.setStage(StageLevel.class);
					game.var3dListener.enterMode("one_button");
					game.playSound(music.outsleepfish);
				}
			});
		} else {
			btn_mode = (Image) game.getImage("images/level_num.png").addClicAction().setPosition(getWidth() / 2 - 250, title.getY() - 20, Align.top).show();
			btn_mode.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.setStage(StageNumber.class);
					game.playSound(music.outsleepfish);
					game.var3dListener.enterMode("mode_number");
				}
			});

			btn_mode = (Image) game.getImage("images/level_pintu.png").addClicAction().setPosition(getWidth() / 2, title.getY() - 20, Align.top).show();
			btn_mode.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.setStage(StageJigsaw.class);
					game.playSound(music.outsleepfish);
					game.var3dListener.enterMode("mode_pintu");
				}
			});

			btn_mode = (Image) game.getImage("images/level_eat.png").addClicAction().setPosition(getWidth() / 2 + 250, title.getY() - 20, Align.top).show();
			btn_mode.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.playSound(music.outsleepfish);
					// The same button leads to StageEat or to StageLevel, depending on isModeC at
					// click time, and reports a different mode name for each.
					if (game.var3dListener.isModeC()) {
						game.var3dListener.enterMode("mode_fish");
						game.setStage(StageEat.class);
					} else {
						game.setStage(StageLevel.class);
						game.var3dListener.enterMode("mode_game");
					}
				}
			});
		}

		Image img_left = (Image) game.getImage(R.images.greenfish).setPosition(title.getX() - 20, title.getY() + 20, Align.center).setOrigin(Align.center).touchOff().show();
		// Each cycle rotates +10, -30, +20 degrees, a net of zero, so the fish rocks without
		// drifting over time.
		img_left.addAction(forever(sequence(rotateBy(10, 0.4f), rotateBy(-30, 1.2f), rotateBy(20, 0.8f))));

		Image img_right = (Image) game.getImage(haima).setOrigin(Align.center).setPosition(title.getRight(), title.getY(), Align.center).touchOff().show();
		img_right.addAction(forever(sequence(scaleTo(0.9f, 0.9f, 1.2f), scaleTo(1, 1, 1.2f))));

		btn_set = (Image) game.getImage(R.images.btn_set).setPosition(-getCutWidth() + 20, -getCutHeight() / 2 + 80).addClicAction().setOrigin(Align.center).addAction(forever(sequence(scaleTo(0.9f, 0.9f, 1.2f), scaleTo(1, 1, 1.2f))))
				.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						game.playSound(music.outsleepfish);
						// Clearing first stops a half-finished slide or fade from fighting the new
						// one when the button is clicked mid-animation.
						che_music.clearActions();
						che_sound.clearActions();
						// Visibility is the toggle state: show() runs at the start of the fade-in,
						// and hide() only at the end of the fade-out, so a click during either
						// animation takes the retract branch.
						if (!che_music.isVisible()) {
							// Both checkboxes snap to the button centre, then rise 150 and 300
							// units in 0.3 s while fading in, so they appear to come out of the
							// button.
							che_music.addAction(sequence(moveToAligned(btn_set.getX(Align.center), btn_set.getY(Align.center), Align.center), moveBy(0, 150, 0.3f)));
							che_music.addAction(sequence(alpha(0), Actions.show(), alpha(1, 0.3f)));
							che_sound.addAction(sequence(moveToAligned(btn_set.getX(Align.center), btn_set.getY(Align.center), Align.center), moveBy(0, 300, 0.3f)));
							che_sound.addAction(sequence(alpha(0), Actions.show(), alpha(1, 0.3f)));
						} else {
							// On retract they glide back to the button centre and fade out over
							// the same 0.3 s before being hidden.
							che_music.addAction(sequence(moveToAligned(btn_set.getX(Align.center), btn_set.getY(Align.center), Align.center, 0.3f)));
							che_music.addAction(sequence(alpha(1), alpha(0, 0.3f), Actions.hide()));
							che_sound.addAction(sequence(moveToAligned(btn_set.getX(Align.center), btn_set.getY(Align.center), Align.center, 0.3f)));
							che_sound.addAction(sequence(alpha(1), alpha(0, 0.3f), Actions.hide()));
						}
					}
				}).show();

		che_music = (CheckBox) game.getCheckBox(btn_music_off, btn_music_on).setPosition(btn_set.getX(Align.center), btn_set.getTop(), Align.bottom).addClicAction().setVisible(false).show();
		che_music.setChecked(game.isMusic());
		che_music.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.playSound(music.outsleepfish);
				// The checked state is saved first; background music then stops or restarts to
				// match it.
				game.setIsMusic(che_music.isChecked());
				if (!che_music.isChecked()) {
					game.stopMusic();
				} else {
					game.playMusic(music.audios_bg);
				}
			}
		});

		che_sound = (CheckBox) game.getCheckBox(btn_sound_off, btn_sound_on).setPosition(btn_set.getX(Align.center), che_music.getTop() + 20, Align.bottom).setVisible(false).show(this);
		che_sound.setChecked(game.isSound());
		che_sound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The new setting is stored before the click sound is played.
				game.setIsSound(che_sound.isChecked());
				game.playSound(music.outsleepfish);
			}
		});
		// The checkboxes are added after the button, so this keeps the button drawn above them
		// while they sit at its centre.
		btn_set.toFront();

		// This and the next three buttons share one row near the top-left and are hidden on iOS;
		// their x positions are offsets from this button's right edge.
		Image btn_game = (Image) game.getImage("images/btn_user.png").setPosition(-getCutWidth() + 20, -getCutHeight() / 2 + game.HEIGHT - 50).addClicAction().setOrigin(Align.center)
				.setVisible(Gdx.app.getType() != ApplicationType.iOS).addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						game.playSound(music.outsleepfish);
						// The three buttons pass 0, 1 and -1 to showPrivacy to choose what is
						// shown.
						game.var3dListener.showPrivacy(0);
					}
				})
				.show(this);

		game.getImage("images/btn_private.png").setPosition(btn_game.getRight() + 10, btn_game.getY()).addClicAction().setOrigin(Align.center).setVisible(Gdx.app.getType() != ApplicationType.iOS)
				.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						game.playSound(music.outsleepfish);
						game.var3dListener.showPrivacy(1);
					}
				})
				.show(this);

		game.getImage("images/btn_feed.png").setPosition(btn_game.getRight() + 100, btn_game.getY()).addClicAction().setOrigin(Align.center).setVisible(Gdx.app.getType() != ApplicationType.iOS)
				.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						game.playSound(music.outsleepfish);
						game.var3dListener.showPrivacy(-1);
					}
				})
				.show(this);

		// Needs both conditions: not iOS and isOppo returning true.
		game.getImage("images/btn_more.png").setPosition(btn_game.getRight() + 190, btn_game.getY()).addClicAction().setOrigin(Align.center).setVisible(Gdx.app.getType() != ApplicationType.iOS && game.var3dListener.isOppo())
				.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						game.playSound(music.outsleepfish);
						game.var3dListener.rate();
					}
				})
				.show(this);

		game.getImage(btn_star).setPosition(btn_set.getRight() + 15, btn_set.getY()).setOrigin(Align.center).addClicAction().addAction(forever(sequence(scaleTo(0.9f, 0.9f, 1.2f), scaleTo(1f, 1f, 1.2f))))
				.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						game.playSound(music.outsleepfish);
						game.var3dListener.rate();
					}
				});

		pool_bubbles = new Pool<Image>() {
			@Override
			protected Image newObject() {
				// Touch is off so bubbles never block clicks; a centred origin makes random
				// scaling shrink them about their middle.
				return (Image) game.getImage(bubble).touchOff().setOrigin(Align.center).getActor();
			}
		};
		// Stores the pool in the game under the bubble image key, alongside its use in playBubble.
		game.setUserData(bubble, pool_bubbles);
		// Two emitters: one near the bottom-left edge and one at (1150, 320).
		playBubble(100, -10);
		playBubble(1150, 320);
	}

	/**
	 * Every 0.15 s, forever, takes a bubble from the pool and sends it on one drifting rise, after
	 * which it goes back to the pool.
	 */
	private void playBubble(final float x, final float y) {
		addAction(forever(delay(0.15f, run(new Runnable() {
			@Override
			public void run() {
				final Image bubble = pool_bubbles.obtain();
				// Pooled images can come back with a changed colour, so the colour is reset before
				// reuse.
				bubble.setColor(Color.WHITE);
				bubble.setPosition(x + MathUtils.random(-10, 10), y, Align.center);
				addActor(bubble);
				bubble.setScale(MathUtils.random(0.03f, 0.5f));
				// The integer random calls give a sideways drift of -150..150, a rise of 200..400
				// and a duration of 2 or 3 s; for example, a bubble from (100, -10) may end near
				// (-40, 290).
				bubble.addAction(sequence(moveBy(MathUtils.random(-150, 150), MathUtils.random(200, 400), MathUtils.random(2, 3)), Actions.run(new Runnable() {
					@Override
					public void run() {
						// The bubble is removed from the stage before it is freed, so a later
						// obtain can add it again without it being on the stage twice.
						bubble.remove();
						pool_bubbles.free(bubble);
					}
				})));
			}
		}))));
	}

	@Override
	public boolean keyDown(int keycode) {
		// Back is honoured only while the root accepts touch; returning false leaves the key event
		// unconsumed.
		if (keycode == Keys.BACK && getRoot().getTouchable() == Touchable.enabled)
			game.var3dListener.esc();
		return false;
	}

	@Override
	public void back() {
	}

	@Override
	public void reStart() {
		game.var3dListener.showBanner();
		// Settings may have changed on other stages, so the checkboxes are read again from the
		// stored flags.
		che_sound.setChecked(game.isSound());
		che_music.setChecked(game.isMusic());
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	// 鱼移动动画
	private void playFish() {
		// Each leg goes to a random point on the stage over 5 to 10 whole seconds; when it ends,
		// the run action queues the next leg, so the chain repeats without deepening the call
		// stack.
		fish.addAction(sequence(moveToAligned(MathUtils.random(getWidth()), MathUtils.random(getHeight()), Align.center, MathUtils.random(5, 10), getInterpolation()), run(new Runnable() {
			@Override
			public void run() {
				playFish();
			}
		})));
	}

	// 随机选择鱼移动的插值方式
	private Interpolation getInterpolation() {
		// MathUtils.random(5) returns 0 to 5 inclusive, so each of the six cases is picked with
		// probability 1/6.
		switch (MathUtils.random(5)) {
		case 0:
			return Interpolation.pow2;
		case 1:
			return Interpolation.circleIn;
		case 2:
			return Interpolation.exp5In;
		case 3:
			return Interpolation.sineOut;
		case 4:
			return Interpolation.circleOut;
		case 5:
			return Interpolation.sine;
		}
		return Interpolation.exp5;
	}

	@Override
	public void changing(float width, float height) {
	}
}
