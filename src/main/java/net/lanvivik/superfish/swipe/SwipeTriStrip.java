/*
 * Turns a path of points into a triangle strip and draws it with the texture bound to unit 0.
 * update builds two vertices per point, offset to either side of the path, growing wider toward
 * the newest point. draw sends them through an immediate-mode renderer with alpha blending.
 */
package net.lanvivik.superfish.swipe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Turns a path into a textured triangle strip, thin at the oldest point and thickness wide at the newest.
 */
public class SwipeTriStrip {
	public float thickness = 10;

	/**
	 * No normals, no colours and one set of texture coordinates per vertex.
	 */
	private final ImmediateModeRenderer20 renderer = new ImmediateModeRenderer20(false, false, 1);
	private final Array<Vector2> strip = new Array<Vector2>();
	private final Vector2 normal = new Vector2();

	public void update(Array<Vector2> path) {
		strip.clear();
		for (int i = 0; i < path.size; i++) {
			// The direction at a point is taken from its neighbours, clamped at the ends; the
			// normal is that direction turned 90 degrees. With 4 points and thickness 10, the
			// half-widths are 1.25, 2.5, 3.75 and 5.
			Vector2 a = path.get(Math.max(i - 1, 0)), b = path.get(Math.min(i + 1, path.size - 1));
			normal.set(b).sub(a).nor().rotate90(1);
			float half = thickness * (i + 1) / path.size / 2;
			strip.add(new Vector2(path.get(i)).mulAdd(normal, half), new Vector2(path.get(i)).mulAdd(normal, -half));
		}
	}

	/** Draws with the texture bound to unit 0. */
	public void draw(Camera cam) {
		// Fewer than four vertices means fewer than two path points, which is not enough to form a
		// triangle.
		if (strip.size < 4) return;
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		renderer.begin(cam.combined, GL20.GL_TRIANGLE_STRIP);
		for (int i = 0; i < strip.size; i++) {
			// u runs from 0 to 1 along the path, and v alternates between 0 and 1 across it. For 6
			// vertices, i/2 is integer division, so the pairs get u = 0, 0.5 and 1.
			renderer.texCoord(i / 2 / (float) (strip.size / 2 - 1), i % 2);
			renderer.vertex(strip.get(i).x, strip.get(i).y, 0);
		}
		renderer.end();
	}
}
