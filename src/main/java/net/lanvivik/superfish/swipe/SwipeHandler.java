package net.lanvivik.superfish.swipe;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Keeps the recent touch points of one pointer as a path for the swipe trail.
 */
public class SwipeHandler {
	/** A new point is kept only this far from the last one. */
	public float minDistance = 20;
	/** Drawing starts once the finger is this far from where it went down. */
	public float initialDistance = 10;
	public boolean isDrawing;

	private final int maxPoints;
	private final Array<Vector2> points = new Array<Vector2>();
	private final Vector2 start = new Vector2();
	/**
	 * -1 means no finger is tracked.
	 */
	private int inputPointer = -1;

	public SwipeHandler(int maxPoints) {
		this.maxPoints = maxPoints;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		// Only one finger draws at a time.
		if (inputPointer != -1) return false;
		inputPointer = pointer;
		// A new touch starts a fresh path and waits for initialDistance again.
		points.clear();
		start.set(x, y);
		isDrawing = false;
		return true;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		if (pointer != inputPointer) return false;
		if (!isDrawing) {
			if (start.dst(x, y) < initialDistance) return true;
			isDrawing = true;
			// The down point seeds the path, so the trail starts where the finger went down.
			points.add(new Vector2(start));
		}
		// Moves shorter than minDistance add nothing; with 20, a 12 px move is skipped.
		if (points.size == 0 || points.peek().dst(x, y) >= minDistance) {
			points.add(new Vector2(x, y));
			// Caps the path at maxPoints by dropping the oldest point.
			if (points.size > maxPoints) points.removeIndex(0);
		}
		return true;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		// Points are kept here; act() trims them so the trail fades.
		if (pointer == inputPointer) inputPointer = -1;
		return true;
	}

	/** Drops the oldest point each frame, so the trail shortens behind the finger and fades once it lets go. */
	public void act() {
		if (points.size > 0) points.removeIndex(0);
		// isDrawing clears only after release, once fewer than two points remain.
		if (inputPointer == -1 && points.size < 2) isDrawing = false;
	}

	public Array<Vector2> path() {
		return points;
	}
}
