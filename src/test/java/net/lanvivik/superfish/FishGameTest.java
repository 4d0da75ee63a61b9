/*
 * Plays level 0 of the fish game through the real game on the harness, checking score, growth,
 * hearts, the clock, the props and the pause dialog. enter builds a fresh game and walks the menu
 * and map into a StageGame kept in stage. meet then empties the sea and drops one pooled fish of a
 * given type on the player's centre, so the next 0.2 s of frames decide that one meeting alone.
 * Score and hearts are read from private fields by reflection.
 */
package net.lanvivik.superfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

import net.lanvivik.superfish.Actors.ActorFish;
import net.lanvivik.superfish.Dialogs.DialogLose;
import net.lanvivik.superfish.Dialogs.DialogPause;
import net.lanvivik.superfish.Stages.StageGame;
import net.lanvivik.superfish.Stages.StageHead;
import net.lanvivik.superfish.Stages.StageLevel;

/** The fish game: eating, growing, dying, reviving, the clock, the props and the pause dialog. */
public class FishGameTest extends GameHarness {
	/**
	 * Only enter assigns this, so later taps that reopen a level leave it pointing at the first
	 * StageGame.
	 */
	private StageGame stage;

	/** Level 0 of the fish game, entered through the menu and the level map, with an empty sea. */
	private void enter(String... args) throws Exception {
		// Fish and spawns are drawn at random: a fixed seed keeps each run the same.
		MathUtils.random.setSeed(7);
		start(args);
		on(() -> {
			game.save.clear();
			// Gives one stop prop and one shield prop; the props test expects both counts to be
			// back at 0 once they are used.
			game.save.putInteger("stopFish", 1);
			game.save.putInteger("superSave", 1);
			return null;
		});
		// Eat mode opens the level map, where the unlock picture is the open level 0.
		tap(image(game.getStage(), "images/level_eat.png"));
		tap(image(game.getStage(), R.images.unlock));
		stage = (StageGame) game.getStage();
	}

	/** Clears the sea, then swims a fish of that type into the player as the spawner adds one. */
	@SuppressWarnings("unchecked")
	private ActorFish meet(int type) throws Exception {
		ActorFish fish = on(() -> {
			for (ActorFish other : stage.allFishs) {
				other.remove();
				other.isVisible = false;
			}
			stage.allFishs.clear();
			// Drops the shield so that each meeting is decided by the fish alone.
			stage.man.isSave = false;
			ActorFish made = ((HashMap<String, Pool<ActorFish>>) game.getUserData("pool_fishs")).get("fish" + type).obtain();
			made.reLife();
			((Group) game.getUserData("grp_map")).addActor(made);
			stage.allFishs.add(made);
			// Centred on the player so that the two overlap on the next frame.
			made.setPosition(stage.man.getX(Align.center), stage.man.getY(Align.center), Align.center);
			return made;
		});
		play(0.2f);
		return fish;
	}

	private int score() throws Exception {
		return field(stage, "int_score");
	}

	private int life() throws Exception {
		return field(stage, "int_life");
	}

	@Test
	public void smallerFishScoreTwiceWithTheDoubleBiggerOnesAndMinesCostHeartsAndOneReviveIsGiven() throws Exception {
		enter("adOpen");
		meet(1);
		// A type 1 fish is smaller than the player and adds 3.
		assertEquals(3, score());
		meet(24);
		meet(1);
		// Meeting type 24 makes the next type 1 worth 6, so the score is 3 + 6 = 9.
		assertEquals(9, score());
		play(3);
		on(() -> {
			stage.addScore(32);
			return null;
		});
		assertEquals(1, stage.man.level);
		// A score of 41 sits just under 26% of 160 (41.6), so this fish carries it over.
		meet(1);
		// 26% of level 0's 160
		assertEquals(2, stage.man.level);
		on(() -> {
			stage.addScore(43);
			return null;
		});
		// 55% of 160 is 88; the score of 92 passes it, reaching level 3.
		meet(10);
		assertEquals(92, score());
		assertEquals(3, stage.man.level);

		// Types 19 and 26 each cost a heart and hide the player; 1.2 s of frames pass before the
		// next meeting.
		meet(19);
		assertEquals(2, life());
		assertFalse(stage.man.isVisible);
		play(1.2f);
		meet(26);
		assertEquals(1, life());
		play(1.2f);
		meet(19);
		assertEquals(0, life());
		// At 0 hearts the lose dialog shows on the top stage.
		DialogLose lose = dialog(DialogLose.class);
		assertNotNull(lose);

		// Reviving restores one heart and restarts play.
		tap(image(lose, R.backgrounds.btn_revice));
		play(0.2f);
		assertNull(dialog(DialogLose.class));
		assertEquals(1, life());
		assertFalse(stage.isStop);
		meet(19);
		assertNotNull(dialog(DialogLose.class));
		// This is checked on the first dialog object: its revive button is no longer visible, so
		// only one revive is given.
		assertNull(image(lose, R.backgrounds.btn_revice));
	}

	@Test
	public void theClockRunsOutToTheLoseDialogWithNoRevive() throws Exception {
		enter("adOpen");
		set(stage, "int_time", 2);
		play(2.1f);
		assertTrue(stage.isStop);
		assertNull(image(dialog(DialogLose.class), R.backgrounds.btn_revice));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void propsAreUsedCountedAndTheFlashEatsWhatIsNear() throws Exception {
		enter();
		ActorFish fish = meet(1);
		// The stop prop freezes the fish on the stage, including the one just met.
		tap(image(stage, R.images.btn_time));
		assertTrue(fish.isStop);
		tap(image(stage, R.images.btn_safe));
		// poisoned while the shield pops up: the shield leaves the poison's recovery running
		meet(20);
		assertTrue(stage.man.isPoisoning);
		play(0.5f);
		assertTrue(stage.man.isSave);
		play(2.5f);
		assertFalse(stage.man.isPoisoning);

		meet(25);
		on(() -> {
			// meet cleared the shield, so it is set again by hand before the flash.
			stage.man.isSave = true;
			ActorFish near = ((HashMap<String, Pool<ActorFish>>) game.getUserData("pool_fishs")).get("fish2").obtain();
			near.reLife();
			((Group) game.getUserData("grp_map")).addActor(near);
			stage.allFishs.add(near);
			// The type 2 fish sits 200 to the right of the player's centre, within the flash's
			// reach.
			near.setPosition(stage.man.getX(Align.center) + 200, stage.man.getY(Align.center), Align.center);
			return null;
		});
		int before = score();
		tap(image(stage, R.images.btn_flash));
		// The flash adds 3 for the nearby type 2 fish.
		assertEquals(before + 3, score());

		tap(image(stage, R.images.btn_pasue));
		// Each prop count was 1 at enter and is 0 after use.
		assertEquals(0, game.save.getInteger("stopFish"));
		assertEquals(0, game.save.getInteger("superSave"));
	}

	@Test
	public void pauseResumesReplaysAndLeavesForTheMapOrHome() throws Exception {
		enter();
		// Pausing stops play, and closing the dialog resumes play and removes the dialog.
		tap(image(stage, R.images.btn_pasue));
		assertTrue(stage.isStop);
		tap(image(dialog(DialogPause.class), R.backgrounds.btn_close));
		assertFalse(stage.isStop);
		assertNull(dialog(DialogPause.class));

		meet(1);
		tap(image(stage, R.images.btn_pasue));
		// Replay restarts the level, so the 3 from the eaten fish is gone.
		tap(image(dialog(DialogPause.class), R.backgrounds.btn_refush));
		assertEquals(0, score());
		assertFalse(stage.isStop);

		tap(image(stage, R.images.btn_pasue));
		// The menu button leaves for the level map. Unlock then reopens a level, and the pause
		// button is looked up on the earlier StageGame still held in stage.
		tap(image(dialog(DialogPause.class), R.backgrounds.btn_menu));
		assertTrue(game.getStage() instanceof StageLevel);
		tap(image(game.getStage(), R.images.unlock));
		tap(image(stage, R.images.btn_pasue));
		tap(image(dialog(DialogPause.class), R.backgrounds.btn_home));
		assertTrue(game.getStage() instanceof StageHead);
	}
}
