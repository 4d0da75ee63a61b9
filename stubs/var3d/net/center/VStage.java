// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * A screen of the game on the WIDTH x HEIGHT virtual area. A wider or taller window shows a margin
 * of getCutWidth()/getCutHeight() on each side. Made once by VGame.setStage: init() on the first
 * entry, reStart() on the later ones.
 */
public abstract class VStage extends Stage {
	protected final VGame game;
	private Actor background;

	public VStage(VGame game) {
		super(new ExtendViewport(game.WIDTH, game.HEIGHT), game.batch);
		this.game = game;
		game.fit(getViewport());
	}

	public abstract void init();

	public abstract void reStart();

	/** The back key, unless keyDown is overridden. */
	public abstract void back();

	public abstract void pause();

	public abstract void resume();

	public abstract void changing(float width, float height);

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK) back();
		return super.keyDown(keyCode);
	}

	@Override
	public float getWidth() {
		return game.WIDTH;
	}

	@Override
	public float getHeight() {
		return game.HEIGHT;
	}

	/** Extra visible width on each side of the virtual area. */
	public float getCutWidth() {
		return (getFullWidth() - game.WIDTH) / 2;
	}

	public float getCutHeight() {
		return (getFullHeight() - game.HEIGHT) / 2;
	}

	/** The visible right edge. */
	public float getCutAndWidth() {
		return game.WIDTH + getCutWidth();
	}

	/** The visible top edge. */
	public float getCutAndHeight() {
		return game.HEIGHT + getCutHeight();
	}

	public float getFullWidth() {
		return getViewport().getWorldWidth();
	}

	public float getFullHeight() {
		return getViewport().getWorldHeight();
	}

	public void setBackground(String path) {
		setBackground(game.getImage(path).getActor());
	}

	/** Centred, kept outside the root (clearing the stage keeps it) and drawn first. */
	public void setBackground(Actor actor) {
		background = actor;
		actor.setPosition(game.WIDTH / 2f, game.HEIGHT / 2f, Align.center);
	}

	@Override
	public void draw() {
		if (background != null) {
			getCamera().update();
			Batch batch = getBatch();
			batch.setProjectionMatrix(getCamera().combined);
			batch.begin();
			background.draw(batch, 1);
			batch.end();
		}
		super.draw();
	}
}
