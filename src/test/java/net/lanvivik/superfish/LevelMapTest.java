/*
 * Checks the level map, the win dialog and the shop against values planted in the save. openMap
 * starts a fresh game, wipes the save and opens the map through eat mode. save writes one integer
 * on the application thread; the map is then left and entered again so that it is rebuilt from the
 * new values. win pushes a level's score past both growth thresholds and its maximum, then plays
 * on until the win dialog shows.
 */
package net.lanvivik.superfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import net.lanvivik.superfish.Actors.ActorBox;
import net.lanvivik.superfish.Dialogs.DialogShop;
import net.lanvivik.superfish.Dialogs.DialogWin;
import net.lanvivik.superfish.Stages.StageGame;
import net.lanvivik.superfish.Stages.StageLevel;

import var3d.net.center.VStage;

/** The level map's locks, stars and pages, the win dialog's stars and locks, and the shop. */
public class LevelMapTest extends GameHarness {

	private static VStage openMap() throws Exception {
		start();
		on(() -> {
			game.save.clear();
			return null;
		});
		tap(image(game.getStage(), "images/level_eat.png"));
		assertTrue(game.getStage() instanceof StageLevel);
		return game.getStage();
	}

	private static void save(String key, int value) throws Exception {
		on(() -> {
			game.save.putInteger(key, value);
			return null;
		});
	}

	/**
	 * Keeps the last ActorBox among the stage's top-level actors, or null when there is none.
	 */
	private static ActorBox nextPageBox(VStage map) throws Exception {
		return on(() -> {
			ActorBox box = null;
			for (Actor actor : map.getActors())
				if (actor instanceof ActorBox) box = (ActorBox) actor;
			return box;
		});
	}

	@Test
	public void onlyLevelZeroOpensFirstThenWonLevelsShowStarsAndThePageBoxNeedsLevelTen() throws Exception {
		VStage map = openMap();
		// A fresh save shows nine lock pictures.
		assertEquals(9, images(map.getRoot(), R.images.lock).size);
		// A locked level opens nothing, and the box does not turn the page while level ten is
		// still locked.
		tap(image(map, R.images.lock));
		assertSame(map, game.getStage());
		tap(nextPageBox(map));
		assertEquals(0, (int) field(map, "page"));

		// A lock0 of 2 shows as two star pictures; level 1 and level 10 are opened.
		save("lock0", 2);
		save("lock1", 0);
		save("lock10", 0);
		tap(image(map, R.images.btn_back));
		tap(image(game.getStage(), "images/level_eat.png"));
		assertNotNull(image(map, R.images.cross));
		// Nine locks fall to eight once level 1 is open.
		assertEquals(8, images(map.getRoot(), R.images.lock).size);
		assertEquals(2, images(map.getRoot(), R.backgrounds.star1).size);
		// The open box pulses between its two pictures until it is made static again.
		ActorBox box = nextPageBox(map);
		on(() -> {
			box.setIsStatic(true);
			return null;
		});
		// The static box is checked every 0.1 s for 1.4 s and never shows boxb0.
		for (int i = 0; i < 14; i++) {
			play(0.1f);
			assertNull(image(box, "backgrounds/boxb0.png"));
		}
		tap(box);
		assertEquals(1, (int) field(map, "page"));
	}

	private static void win(StageGame stage) throws Exception {
		// Past 26% the fish grows to 2, past 55% to 3, and only then does a score over the max win.
		on(() -> {
			stage.addScore(200);
			stage.addScore(1);
			stage.addScore(1);
			return null;
		});
		// 2.2 s of frames let the win dialog appear.
		play(2.2f);
	}

	@Test
	public void winStarsAreMinutesLeftPlusOneKeptOnlyWhenBetterAndOpenTheNextLevel() throws Exception {
		VStage map = openMap();
		tap(image(map, R.images.unlock));
		StageGame stage = (StageGame) game.getStage();
		play(1.2f);
		win(stage);
		DialogWin dialog = dialog(DialogWin.class);
		// star2 is the third star: a win with the clock barely started shows it and saves 3 for
		// level 0.
		assertTrue(on(() -> dialog.findActor("star2").isVisible()));
		assertEquals(3, game.save.getInteger("lock0"));
		assertEquals(0, game.save.getInteger("lock1"));

		tap(image(dialog, R.backgrounds.btn_refush));
		assertFalse(stage.isStop);
		set(stage, "int_time", 70);
		win(stage);
		assertFalse(on(() -> dialog.findActor("star2").isVisible()));
		assertTrue(on(() -> dialog.findActor("star1").isVisible()));
		// Two stars are worse than the saved 3, so the save keeps 3.
		assertEquals(3, game.save.getInteger("lock0"));

		// Next reuses the same StageGame for level 1.
		tap(image(dialog, R.backgrounds.btn_next));
		assertSame(stage, game.getStage());
		assertEquals(1, stage.int_level);
	}

	@Test
	public void shopSellsThirtyFortyFiftyWhileTheCoinsLast() throws Exception {
		VStage map = openMap();
		// The three buys cost 30 + 40 + 50 = 120, which spends exactly these coins.
		save("coin", 120);
		tap(image(map, R.images.btn_shop));
		DialogShop shop = dialog(DialogShop.class);
		Array<Image> buy = images(shop, R.backgrounds.btn_shop_buy);
		for (int i = 0; i < 3; i++)
			tap(buy.get(i));
		assertEquals(0, game.save.getInteger("coin"));
		assertEquals(1, game.save.getInteger("superSpeed"));
		assertEquals(1, game.save.getInteger("stopFish"));
		assertEquals(1, game.save.getInteger("superSave"));
		assertNull(image(shop, R.backgrounds.notcoin));

		// With 0 coins, a fourth buy leaves the count at 1 and shows the notcoin picture.
		tap(buy.get(0));
		assertEquals(1, game.save.getInteger("superSpeed"));
		assertNotNull(image(shop, R.backgrounds.notcoin));
	}
}
