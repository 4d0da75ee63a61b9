/*
 * Checks which menu buttons each launch switch shows and where they lead, and that the music and
 * sound settings outlast a new game. Each start builds a new Game with the given arguments and
 * renders until the main menu is up, so every mode is tried from a fresh menu.
 */
package net.lanvivik.superfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import net.lanvivik.superfish.Stages.StageEat;
import net.lanvivik.superfish.Stages.StageHead;
import net.lanvivik.superfish.Stages.StageJigsaw;
import net.lanvivik.superfish.Stages.StageLevel;
import net.lanvivik.superfish.Stages.StageLoad;
import net.lanvivik.superfish.Stages.StageNumber;

/** The load stage, the main menu's buttons under each switch, and the kept music and sound settings. */
public class MenuTest extends GameHarness {

	@Test
	public void switchesOffShowThreeModesAndEatGoesToTheLevelMap() throws Exception {
		create();
		// The menu's pictures are still loading behind the load stage.
		assertTrue(game.getStage() instanceof StageLoad);
		start();
		// With no switches, the menu offers the three mode pictures and no play button.
		assertNull(image(game.getStage(), R.images.btn_play));
		tap(image(game.getStage(), "images/level_num.png"));
		assertTrue(game.getStage() instanceof StageNumber);
		start();
		tap(image(game.getStage(), "images/level_pintu.png"));
		assertTrue(game.getStage() instanceof StageJigsaw);
		start();
		tap(image(game.getStage(), "images/level_eat.png"));
		assertTrue(game.getStage() instanceof StageLevel);
		tap(image(game.getStage(), R.images.btn_back));
		assertTrue(game.getStage() instanceof StageHead);
	}

	@Test
	public void adsAndModeBShowOnePlayButtonAndModeCSendsEatToItsGame() throws Exception {
		// adOpen and rewardOpen replace the modes with one play button that leads to the level
		// map.
		start("adOpen", "rewardOpen");
		assertNull(image(game.getStage(), "images/level_num.png"));
		tap(image(game.getStage(), R.images.btn_play));
		assertTrue(game.getStage() instanceof StageLevel);
		// With commentOpen, eat mode goes straight to its own game instead of the map.
		start("commentOpen");
		tap(image(game.getStage(), "images/level_eat.png"));
		assertTrue(game.getStage() instanceof StageEat);
	}

	@Test
	public void musicAndSoundTogglesAreKeptForANewGame() throws Exception {
		start();
		tap(image(game.getStage(), R.images.btn_set));
		// The music checkbox is the parent of the music-on picture.
		CheckBox music = (CheckBox) image(game.getStage(), R.images.btn_music_on).getParent();
		tap(music);
		tap(image(game.getStage(), R.images.btn_sound_on));
		assertFalse(music.isChecked());
		start();
		// The new game reads both settings back as off.
		assertFalse(game.isMusic());
		assertFalse(game.isSound());
		tap(image(game.getStage(), R.images.btn_set));
		assertNotNull(image(game.getStage(), R.images.btn_music_off));
		assertNotNull(image(game.getStage(), R.images.btn_sound_off));
		// Tapping the sound-off picture turns sound on again.
		tap(image(game.getStage(), R.images.btn_sound_off));
		assertEquals(true, game.isSound());
	}
}
