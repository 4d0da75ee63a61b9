// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays frames at the actor's size, colour, scale and rotation; sized by the first frame.
 */
public class ActorAnimation extends Actor {
	private final Animation<TextureRegion> animation;
	private float time;
	private boolean playing;
	private int times;
	private Action action;

	public ActorAnimation(TextureRegion[] frames) {
		animation = new Animation<TextureRegion>(0.1f, frames);
		setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
	}

	public void setFrameTime(float seconds) {
		animation.setFrameDuration(seconds);
	}

	public void setPlayMode(PlayMode mode) {
		animation.setPlayMode(mode);
	}

	/** Plays from the first frame. */
	public void play() {
		time = 0;
		playing = true;
	}

	/** Runs the action once the animation has played that many times. */
	public void setRunnableAction(int times, Action action) {
		this.times = times;
		this.action = action;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!playing) return;
		time += delta;
		if (action != null && time >= times * animation.getAnimationDuration()) {
			Action run = action;
			action = null;
			addAction(run);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(animation.getKeyFrame(time), getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
