// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * A dialog on the game's top stage, made once by VGame.showDialog: init() once, show() on each
 * showing, start() when its entrance animation ends.
 */
public abstract class VDialog extends Group {
	protected final VGame game;
	float endAlpha = 0.6f;

	public VDialog(VGame game) {
		this.game = game;
	}

	public abstract void init();

	public abstract void show();

	public abstract void start();

	public abstract void reStart();

	public void setBackground(String path) {
		setBackground(game.getImage(path).getActor());
	}

	/** The background gives the dialog its size; the dialog is centred on the virtual screen. */
	public void setBackground(Actor actor) {
		addActorAt(0, actor);
		actor.setPosition(0, 0);
		setSize(actor.getWidth(), actor.getHeight());
		setPosition(game.WIDTH / 2f, game.HEIGHT / 2f, Align.center);
	}

	/** Entrance animation: every kind pops the dialog up from its centre. */
	public void setStartActions(int kind) {
		clearActions();
		setOrigin(Align.center);
		setScale(0);
		addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut), Actions.run(new Runnable() {
			@Override
			public void run() {
				start();
			}
		})));
	}

	/** How dark the mask behind the dialog gets, 0 to 1. */
	public void setEndAlpha(float alpha) {
		endAlpha = alpha;
	}
}
