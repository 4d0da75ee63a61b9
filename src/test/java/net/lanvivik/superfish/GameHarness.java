package net.lanvivik.superfish;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import net.lanvivik.superfish.Stages.StageHead;

/**
 * Runs the game on the headless backend with a mocked GL, one frame of 1/60 s at a time on the
 * application thread, and sends touches to its stages as the input multiplexer would.
 */
public abstract class GameHarness {
	/**
	 * Shared by every test of a class. Each start or create replaces it.
	 */
	protected static Game game;

	@BeforeClass
	public static void boot() throws Exception {
		// The headless backend has no GL. The mock takes every call and returns zero unless told
		// otherwise.
		GL20 gl = mock(GL20.class);
		// Shaders compile and link, with no active uniforms or attributes to list.
		Answer<Void> status = inv -> {
			// Writes 1 for the compile and link status queries, or libGDX reports a failed shader
			// and the sprite batch throws. Reporting 0 active uniforms and attributes leaves
			// nothing to look up.
			int name = inv.getArgument(1);
			((IntBuffer) inv.getArgument(2)).put(0, name == GL20.GL_ACTIVE_UNIFORMS || name == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
			return null;
		};
		doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		// A handle of 0 counts as failed creation, so both calls return 1.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Gdx.gl = Gdx.gl20 = gl;
		// The save lands under the external path, the home folder: a fresh one per test JVM.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// The home folder must be set before the application exists, because the headless file
		// classes read it once, when first loaded. The application's own loop only serves posted
		// runnables; the game is rendered by hand through on.
		new HeadlessApplication(new ApplicationAdapter() {
		}, new HeadlessApplicationConfiguration());
		// Set after the application, whose constructor installs its own graphics. The fixed 1/60 s
		// step makes time-based play repeatable, and the size matches the resize in create.
		Graphics graphics = mock(Graphics.class);
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		when(graphics.getWidth()).thenReturn(1280);
		when(graphics.getHeight()).thenReturn(720);
		Gdx.graphics = graphics;
	}

	/** Runs on the application thread and waits for the result. */
	protected static <T> T on(Callable<T> call) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<T>();
		// Every game call must run here, on the loop's thread. Throwable is caught so that a
		// failed assertion comes back to the test instead of ending the loop. After 30 s the wait
		// fails with a timeout.
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable e) {
				result.completeExceptionally(e);
			}
		});
		return result.get(30, TimeUnit.SECONDS);
	}

	/** A new Game as the desktop start makes it, with these arguments, shown up to the main menu. */
	protected static void start(String... args) throws Exception {
		create(args);
		// Posts one frame at a time, 5 ms apart, until loading reaches the main menu. There is no
		// frame limit.
		while (!on(() -> {
			game.render();
			return game.getStage() instanceof StageHead;
		}))
			Thread.sleep(5);
	}

	protected static void create(String... args) throws Exception {
		game = on(() -> {
			Game g = new Game(new DesktopLauncher(args));
			g.create();
			// The viewports get their size here, and the conversions between screen and stage
			// depend on it.
			g.resize(1280, 720);
			return g;
		});
	}

	/** Plays that many seconds of frames. */
	protected static void play(float seconds) throws Exception {
		on(() -> {
			// Runs seconds × 60 frames, so 0.5 s is 30 frames.
			for (int i = 0; i < seconds * 60; i++)
				game.render();
			return null;
		});
	}

	/** Presses and releases at the actor's centre, then plays half a second. */
	protected static void tap(Actor actor) throws Exception {
		Vector2 p = on(() -> screen(actor, actor.getWidth() / 2, actor.getHeight() / 2));
		touch(p, p);
		// Half a second lets dialogs and stage changes settle.
		play(0.5f);
	}

	/** Presses at the actor's centre, drags to the stage point, releases there. */
	protected static void drag(Actor actor, float stageX, float stageY) throws Exception {
		Vector2 from = on(() -> screen(actor, actor.getWidth() / 2, actor.getHeight() / 2));
		Vector2 to = on(() -> game.getTopStage().stageToScreenCoordinates(new Vector2(stageX, stageY)));
		touch(from, to);
		play(0.5f);
	}

	/** Every stage has the same view; the top stage's camera is never moved by a stage's drawing. */
	private static Vector2 screen(Actor actor, float x, float y) {
		return game.getTopStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
	}

	private static void touch(Vector2 from, Vector2 to) throws Exception {
		on(() -> {
			// The top stage goes first, as an input multiplexer would order the dialog stage. Each
			// phase stops at the first stage that handles it. Pointer 0, left button.
			Stage[] stages = { game.getTopStage(), game.getStage() };
			for (Stage s : stages)
				if (s.touchDown((int) from.x, (int) from.y, 0, 0)) break;
			for (Stage s : stages)
				if (s.touchDragged((int) to.x, (int) to.y, 0)) break;
			for (Stage s : stages)
				if (s.touchUp((int) to.x, (int) to.y, 0, 0)) break;
			return null;
		});
	}

	/** The first visible image on the group (or in its children) that shows the picture at path. */
	protected static Image image(Group group, String path) throws Exception {
		Array<Image> found = images(group, path);
		return found.isEmpty() ? null : found.first();
	}

	protected static Image image(Stage stage, String path) throws Exception {
		return image(stage.getRoot(), path);
	}

	protected static Array<Image> images(Group group, String path) throws Exception {
		// Matching is by texture, so any image drawn from the texture of path's region counts.
		Texture texture = on(() -> game.getTextureRegion(path).getTexture());
		return on(() -> find(group, texture, new Array<Image>()));
	}

	private static Array<Image> find(Group group, Texture texture, Array<Image> found) {
		for (Actor actor : group.getChildren()) {
			// A hidden actor hides its children, so its whole subtree is skipped. The search is
			// depth-first in child order, so the first image found is the first drawn.
			if (!actor.isVisible()) continue;
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture() == texture)
				found.add((Image) actor);
			if (actor instanceof Group) find((Group) actor, texture, found);
		}
		return found;
	}

	/** The dialog of that class on the top stage, if it is showing. */
	protected static <T extends Actor> T dialog(Class<T> type) throws Exception {
		return on(() -> {
			// Only direct children of the top stage's root are checked.
			for (Actor actor : game.getTopStage().getActors())
				if (type.isInstance(actor)) return type.cast(actor);
			return null;
		});
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) throws Exception {
		// Looks only at fields declared on the owner's own class; a field from a superclass is not
		// found.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return on(() -> (T) field.get(owner));
	}

	/**
	 * The value is boxed, and an Integer sets an int field.
	 */
	protected static void set(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		on(() -> {
			field.set(owner, value);
			return null;
		});
	}
}
