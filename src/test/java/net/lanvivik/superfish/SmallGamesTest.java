package net.lanvivik.superfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import net.lanvivik.superfish.Actors.ImageFish;
import net.lanvivik.superfish.Dialogs.DialogLoseNew;
import net.lanvivik.superfish.Dialogs.DialogNextLevel;

import var3d.net.center.ActorNumber;
import var3d.net.center.VStage;

/**
 * The count, match and eat games: a wrong move costs a life, the right ones end the round in the
 * next-level dialog and its next round is LV2, three wrong moves end in the lose dialog, and its
 * replay starts again at LV1.
 */
public class SmallGamesTest extends GameHarness {

	/** The moves of the round on the stage, each a pair: what to drag, and onto what. */
	private interface Round {
		/**
		 * Needs at least two moves, because the default wrong move drops the first piece on the
		 * second place.
		 */
		Array<Actor[]> rights(VStage stage) throws Exception;

		/** The first right piece onto the second right place. */
		default Actor[] wrong(VStage stage) throws Exception {
			Array<Actor[]> rights = rights(stage);
			return new Actor[] { rights.get(0)[0], rights.get(1)[1] };
		}
	}

	private static void drag(Actor[] move) throws Exception {
		// The target's centre is given in its parent's coordinates and used as stage coordinates,
		// so targets must be direct children of the stage root.
		drag(move[0], move[1].getX(Align.center), move[1].getY(Align.center));
	}

	private static void playRounds(String button, Round round, String... args) throws Exception {
		start(args);
		tap(image(game.getStage(), button));
		VStage stage = game.getStage();
		// A round starts with three lives, and one wrong move leaves two.
		drag(round.wrong(stage));
		assertEquals(2, (int) field(stage, "int_life"));
		// The moves are found once, before any drag, from the layout at that time.
		for (Actor[] move : round.rights(stage))
			drag(move);
		tap(image(dialog(DialogNextLevel.class), R.backgrounds.btn_next));
		// Next starts LV2 with three lives again.
		assertEquals(2, (int) field(stage, "int_level"));
		assertEquals(3, (int) field(stage, "int_life"));
		for (int i = 0; i < 3; i++) {
			assertNull(dialog(DialogLoseNew.class));
			// The wrong move is worked out afresh each time from the current layout.
			drag(round.wrong(stage));
		}
		tap(image(dialog(DialogLoseNew.class), R.backgrounds.btn_refush));
		assertEquals(1, (int) field(stage, "int_level"));
		assertEquals(3, (int) field(stage, "int_life"));
	}

	private static <T extends Actor> Array<T> actors(VStage stage, Class<T> type) throws Exception {
		return on(() -> {
			Array<T> found = new Array<T>();
			for (Actor actor : stage.getActors())
				if (type.isInstance(actor)) found.add(type.cast(actor));
			return found;
		});
	}

	@Test
	public void countGame() throws Exception {
		playRounds("images/level_num.png", new Round() {
			/** For each target, the number button whose value is the count of fish in the target's row. */
			@Override
			public Array<Actor[]> rights(VStage stage) throws Exception {
				Array<Image> targets = images(stage.getRoot(), R.imgs.target_num_bg);
				Array<Button> buttons = actors(stage, Button.class);
				return on(() -> {
					Array<Actor[]> moves = new Array<Actor[]>();
					for (Image target : targets) {
						int fish = 0;
						// A fish is any image more than 100 px left of the target and within 60 px
						// of its centre line.
						for (Actor actor : stage.getActors())
							if (actor instanceof Image && actor.getX(Align.center) < target.getX() - 100 && Math.abs(actor.getY(Align.center) - target.getY(Align.center)) < 60) fish++;
						// The number a button shows is its last child.
						for (Button button : buttons)
							if (((ActorNumber) button.getChildren().peek()).getNumber() == fish) moves.add(new Actor[] { button, target });
					}
					return moves;
				});
			}
		});
	}

	@Test
	public void matchGame() throws Exception {
		playRounds("images/level_pintu.png", new Round() {
			/** Each draggable copy onto the dark shape that carries the same id. */
			@Override
			public Array<Actor[]> rights(VStage stage) throws Exception {
				return on(() -> {
					Array<Actor[]> moves = new Array<Actor[]>();
					for (int id = 0; id < 4; id++)
						moves.add(new Actor[2]);
					// Ids run from 0 to 3, and any other id would throw. A touchable copy is the
					// piece (index 0) and an untouchable one the place (index 1). A later actor
					// with the same id and touchability replaces the earlier one.
					for (Actor actor : stage.getActors())
						if (actor.getUserObject() instanceof Integer) moves.get((Integer) actor.getUserObject())[actor.getTouchable() == Touchable.enabled ? 0 : 1] = actor;
					return moves;
				});
			}
		});
	}

	@Test
	public void eatGame() throws Exception {
		// Without commentOpen, eat opens the level map instead of this game.
		playRounds("images/level_eat.png", new Round() {
			/** The player's fish onto each fish of the smallest class. */
			@Override
			public Array<Actor[]> rights(VStage stage) throws Exception {
				return eatMoves(stage, true);
			}

			@Override
			public Actor[] wrong(VStage stage) throws Exception {
				return eatMoves(stage, false).first();
			}
		}, "commentOpen");
	}

	private static Array<Actor[]> eatMoves(VStage stage, boolean edible) throws Exception {
		// The player's fish is the parent of its man0 picture.
		Actor man = image(stage.getRoot(), R.man.man0).getParent();
		Array<Actor[]> moves = new Array<Actor[]>();
		// flag 0 marks the edible class.
		for (ImageFish fish : actors(stage, ImageFish.class))
			if ((fish.flag == 0) == edible) moves.add(new Actor[] { man, fish });
		return moves;
	}

	@Test
	public void anEatenFishCountsOnce() throws Exception {
		start("commentOpen");
		tap(image(game.getStage(), "images/level_eat.png"));
		VStage stage = game.getStage();
		Actor[] move = eatMoves(stage, true).first();
		// The same fish is dragged onto twice, and the second meet must not count.
		drag(move);
		drag(move);
		assertEquals(1, (int) field(stage, "int_answer"));
	}
}
