// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/**
 * Builder the game's get* calls return: sets up one actor, then show() adds it and returns it.
 */
public class UI {
	private final VGame game;
	private final Actor actor;

	public UI(VGame game, Actor actor) {
		this.game = game;
		this.actor = actor;
	}

	public UI setPosition(float x, float y) {
		actor.setPosition(x, y);
		return this;
	}

	public UI setPosition(float x, float y, int align) {
		actor.setPosition(x, y, align);
		return this;
	}

	public UI setSize(float width, float height) {
		actor.setSize(width, height);
		return this;
	}

	public UI setWidth(float width) {
		actor.setWidth(width);
		return this;
	}

	public UI setScale(float scale) {
		actor.setScale(scale);
		return this;
	}

	public UI setOrigin(int align) {
		actor.setOrigin(align);
		return this;
	}

	public UI setColor(Color color) {
		actor.setColor(color);
		return this;
	}

	/** Outline colour of a label. */
	public UI setStroke(Color color) {
		((VLabel) actor).setStroke(color);
		return this;
	}

	public UI setName(String name) {
		actor.setName(name);
		return this;
	}

	public UI setVisible(boolean visible) {
		actor.setVisible(visible);
		return this;
	}

	/** The actor (and its children) stop taking touches. */
	public UI touchOff() {
		actor.setTouchable(Touchable.disabled);
		return this;
	}

	/** Press feedback: shrinks a little around its centre while pressed. */
	public UI addClicAction() {
		actor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				actor.setOrigin(Align.center);
				actor.setScale(actor.getScaleX() * 0.9f, actor.getScaleY() * 0.9f);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				actor.setScale(actor.getScaleX() / 0.9f, actor.getScaleY() / 0.9f);
			}
		});
		return this;
	}

	public UI addListener(EventListener listener) {
		actor.addListener(listener);
		return this;
	}

	public UI addAction(Action action) {
		actor.addAction(action);
		return this;
	}

	public Actor getActor() {
		return actor;
	}

	/** Adds the actor to the current stage. */
	public Actor show() {
		return show(game.getStage());
	}

	public Actor show(Group group) {
		group.addActor(actor);
		return actor;
	}

	public Actor show(Stage stage) {
		stage.addActor(actor);
		return actor;
	}

	/** Places the actor's align point at the centre of the current stage and adds it there. */
	public Actor show(int align) {
		actor.setPosition(game.WIDTH / 2f, game.HEIGHT / 2f, align);
		return show();
	}

	/** Places the actor's align point at that fraction of the group's size and adds it there. */
	public Actor show(Group group, float xRatio, float yRatio, int align) {
		actor.setPosition(group.getWidth() * xRatio, group.getHeight() * yRatio, align);
		return show(group);
	}
}
