package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An Image whose add and pos return it, so it can be built in one chain.
 */
public class TImage extends Image {
	public TImage(Texture texture) {
		super(texture);
	}

	/**
	 * scene2d removes the actor from any earlier parent first, so adding again moves it.
	 */
	public TImage add(Stage stage) {
		stage.addActor(this);
		return this;
	}

	public TImage add(Group group) {
		group.addActor(this);
		return this;
	}

	/**
	 * align picks which point of the image lands on (x, y); for example, Align.center centres it
	 * there.
	 */
	public TImage pos(float x, float y, int align) {
		setPosition(x, y, align);
		return this;
	}
}
