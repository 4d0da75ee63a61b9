// Replaces the outside var3d game framework (not served by any registry): written from the game's calls.
package var3d.net.center;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A straight line from (x1,y1) to (x2,y2), 3 wide, in its colour.
 */
public class ActorLine extends Actor {
	public ActorLine(float x1, float y1, float x2, float y2) {
		setBounds(x1, y1 - 1.5f, (float) Math.hypot(x2 - x1, y2 - y1), 3);
		setOrigin(0, 1.5f);
		setRotation(MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radiansToDegrees);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(VGame.white, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
	}
}
