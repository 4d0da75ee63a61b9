// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * The game's ApplicationListener: a WIDTH x HEIGHT virtual screen kept on any window shape, stages
 * made once, a top stage for dialogs, assets, fonts, sounds and the save.
 */
public abstract class VGame implements ApplicationListener {
	public VListener var3dListener;
	public Preferences save;
	public int WIDTH = 1280, HEIGHT = 720;

	SpriteBatch batch;
	static TextureRegion white;
	private AssetManager assets;
	private final TextureParameter linear = new TextureParameter();
	private final HashMap<String, BitmapFont> fonts = new LinkedHashMap<String, BitmapFont>();
	private final HashMap<Class<?>, VStage> stages = new HashMap<Class<?>, VStage>();
	private final HashMap<Class<?>, VDialog> dialogs = new HashMap<Class<?>, VDialog>();
	private final HashMap<String, Object> userData = new HashMap<String, Object>();
	private VStage stage, stageLoad, next;
	private Stage top;
	private InputMultiplexer input;
	private int screenWidth, screenHeight;
	private Music music;

	public VGame(VListener listener) {
		var3dListener = listener;
	}

	public void setSize(int width, int height) {
		WIDTH = width;
		HEIGHT = height;
	}

	/** Called once the game is created: set fonts and the first stage here. */
	public abstract void init();

	@Override
	public void create() {
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		save = Gdx.app.getPreferences("var3d.save");
		batch = new SpriteBatch();
		assets = new AssetManager();
		linear.minFilter = linear.magFilter = TextureFilter.Linear;
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		white = new TextureRegion(new Texture(pixmap));
		pixmap.dispose();
		top = new Stage(new ExtendViewport(WIDTH, HEIGHT), batch);
		fit(top.getViewport());
		input = new InputMultiplexer(top);
		Gdx.input.setInputProcessor(input);
		Gdx.input.setCatchKey(Keys.BACK, true);
		init();
	}

	/** Keeps the virtual screen centred: the extra room of a wider or taller window goes to both sides. */
	void fit(Viewport viewport) {
		viewport.update(screenWidth, screenHeight, false);
		viewport.getCamera().position.set(WIDTH / 2f, HEIGHT / 2f, 0);
		viewport.getCamera().update();
	}

	@Override
	public void resize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		fit(top.getViewport());
		if (stageLoad != null) fit(stageLoad.getViewport());
		for (VStage s : stages.values())
			fit(s.getViewport());
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (next != null && assets.update()) {
			show(next);
			next = null;
			stage.init();
		}
		if (stage != null) {
			stage.act();
			stage.draw();
		}
		top.act();
		top.draw();
	}

	@Override
	public void pause() {
		if (stage != null) stage.pause();
	}

	@Override
	public void resume() {
		if (stage != null) stage.resume();
	}

	@Override
	public void dispose() {
		stopMusic();
		assets.dispose();
		batch.dispose();
	}

	private <T> T make(Class<T> type) {
		try {
			return type.getConstructor(VGame.class).newInstance(this);
		} catch (Exception e) {
			throw new GdxRuntimeException("Cannot make " + type.getName(), e);
		}
	}

	private void show(VStage s) {
		stage = s;
		input.setProcessors(top, s);
	}

	/** The stage shown while a new stage's queued assets load. */
	public void setStageLoad(Class<? extends VStage> type) {
		stageLoad = make(type);
		stageLoad.init();
	}

	/**
	 * Shows a stage. The first time it is made, its constructor may queue assets; the load stage
	 * shows until they are in, then init() runs. Later entries call reStart().
	 */
	public void setStage(Class<? extends VStage> type) {
		VStage s = stages.get(type);
		if (s != null) {
			show(s);
			s.reStart();
			return;
		}
		s = make(type);
		stages.put(type, s);
		if (assets.update()) {
			show(s);
			s.init();
		} else {
			next = s;
			show(stageLoad);
		}
	}

	/** The stage on screen (the load stage while assets load). */
	public VStage getStage() {
		return stage;
	}

	/** Above the current stage: always acted and drawn, takes input first; dialogs live here. */
	public Stage getTopStage() {
		return top;
	}

	/** Makes the dialog once (init() once), then on each call shows it centred over a dimming mask. */
	public VDialog showDialog(Class<? extends VDialog> type) {
		VDialog dialog = dialogs.get(type);
		if (dialog == null) {
			dialogs.put(type, dialog = make(type));
			dialog.init();
		}
		float cutWidth = (top.getViewport().getWorldWidth() - WIDTH) / 2, cutHeight = (top.getViewport().getWorldHeight() - HEIGHT) / 2;
		Image mask = (Image) getImage(WIDTH + cutWidth * 2, HEIGHT + cutHeight * 2, Color.BLACK).setPosition(-cutWidth, -cutHeight).getActor();
		// The mask takes every touch, so nothing under the dialog reacts.
		mask.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});
		mask.getColor().a = 0;
		mask.addAction(Actions.alpha(dialog.endAlpha, 0.2f));
		top.addActor(mask);
		top.addActor(dialog);
		dialog.show();
		return dialog;
	}

	public void removeAllDialog() {
		top.getRoot().clearChildren();
	}

	public void setUserData(String key, Object value) {
		userData.put(key, value);
	}

	public Object getUserData(String key) {
		return userData.get(key);
	}

	public void setFont(String name, BitmapFont font) {
		fonts.put(name, font);
	}

	/** Queues textures; they load behind the load stage. */
	public void loadToPackAll(String... paths) {
		for (String path : paths)
			assets.load(path, Texture.class, linear);
	}

	/** Queues every static String field of pathHolder, but the exceptions, as assetType. */
	public void loadFolderExcept(Class<?> assetType, Class<?> pathHolder, String... except) {
		try {
			for (Field field : pathHolder.getDeclaredFields()) {
				if (field.getType() != String.class || !Modifier.isStatic(field.getModifiers())) continue;
				String path = (String) field.get(null);
				if (!Arrays.asList(except).contains(path)) assets.load(path, assetType);
			}
		} catch (IllegalAccessException e) {
			throw new GdxRuntimeException(e);
		}
	}

	private <T> T get(String path, Class<T> type) {
		if (!assets.isLoaded(path, type)) {
			if (type == Texture.class) assets.load(path, Texture.class, linear);
			else assets.load(path, type);
			assets.finishLoadingAsset(path);
		}
		return assets.get(path, type);
	}

	public TextureRegion getTextureRegion(String path) {
		return new TextureRegion(get(path, Texture.class));
	}

	/** Numbered frames: ("man/a.png", 3) reads man/a0.png, man/a1.png, man/a2.png. */
	public TextureRegion[] getTextureRegions(String path, int count) {
		int dot = path.lastIndexOf('.');
		TextureRegion[] regions = new TextureRegion[count];
		for (int i = 0; i < count; i++)
			regions[i] = getTextureRegion(path.substring(0, dot) + i + path.substring(dot));
		return regions;
	}

	/** One image split into cols x rows cells, row by row. */
	public TextureRegion[] getTextureRegions(String path, int cols, int rows) {
		TextureRegion region = getTextureRegion(path);
		TextureRegion[][] cells = region.split(region.getRegionWidth() / cols, region.getRegionHeight() / rows);
		TextureRegion[] regions = new TextureRegion[cols * rows];
		for (int i = 0; i < regions.length; i++)
			regions[i] = cells[i / cols][i % cols];
		return regions;
	}

	public Drawable getDrawable(String path) {
		return new TextureRegionDrawable(getTextureRegion(path));
	}

	public UI getUI(Actor actor) {
		return new UI(this, actor);
	}

	public UI getImage(String path) {
		return getUI(new Image(getTextureRegion(path)));
	}

	/** A white image of that size. */
	public UI getImage(float width, float height) {
		return getImage(width, height, Color.WHITE);
	}

	public UI getImage(float width, float height, Color color) {
		return getUI(new Image(white)).setSize(width, height).setColor(color);
	}

	/** The image stretched to that size. */
	public UI getImage(String path, float width, float height) {
		return getImage(path).setSize(width, height);
	}

	/** A nine-patch image of that size; patch is the border kept unstretched on each side. */
	public UI getImage(String path, float width, float height, int patch) {
		NinePatch ninePatch = new NinePatch(get(path, Texture.class), patch, patch, patch, patch);
		return getUI(new Image(new NinePatchDrawable(ninePatch))).setSize(width, height);
	}

	/** A label in the first font set. */
	public UI getLabel(String text) {
		return getLabel(text, fonts.keySet().iterator().next());
	}

	public UI getLabel(String text, String fontName) {
		return getUI(new VLabel(text, new LabelStyle(fonts.get(fontName), Color.WHITE)));
	}

	public UI getGroup() {
		return getUI(new Group());
	}

	public UI getCheckBox(String offPath, String onPath) {
		BitmapFont font = fonts.values().iterator().next();
		CheckBox checkBox = new CheckBox("", new CheckBoxStyle(getDrawable(offPath), getDrawable(onPath), font, Color.WHITE));
		checkBox.pack();
		return getUI(checkBox);
	}

	public UI getButton(String path) {
		Button button = new Button(new ButtonStyle(getDrawable(path), null, null));
		button.pack();
		return getUI(button);
	}

	public void playSound(String path) {
		if (isSound()) get(path, Sound.class).play();
	}

	/** Loops the music, if music is on. */
	public void playMusic(String path) {
		stopMusic();
		if (!isMusic()) return;
		music = get(path, Music.class);
		music.setLooping(true);
		music.play();
	}

	public void stopMusic() {
		if (music != null) music.stop();
	}

	public boolean isSound() {
		return save.getBoolean("isSound", true);
	}

	public void setIsSound(boolean isSound) {
		save.putBoolean("isSound", isSound);
		save.flush();
	}

	public boolean isMusic() {
		return save.getBoolean("isMusic", true);
	}

	public void setIsMusic(boolean isMusic) {
		save.putBoolean("isMusic", isMusic);
		save.flush();
	}

	public boolean RandomTF() {
		return MathUtils.randomBoolean();
	}

	/** Degrees, 0 pointing down from (x1,y1): 90 is along +x, 180 straight up. */
	public float getAngle(float x1, float y1, float x2, float y2) {
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)) + 90;
	}
}
