/*
 * Game entry sized to the Settings width and height. On init it registers a size-30 font under the
 * name "mini", sets StageLoad as the loading stage and opens StageHead.
 */
package net.lanvivik.superfish;

import net.lanvivik.superfish.Stages.StageHead;
import net.lanvivik.superfish.Stages.StageLoad;

import var3d.net.center.VGame;
import var3d.net.center.VListener;
import var3d.net.center.freefont.FreeBitmapFont;
import var3d.net.center.freefont.FreePaint;

public class Game extends VGame {

	/**
	 * These constants are inlined into every class that reads them, so those classes must be
	 * recompiled after a change.
	 */
	public static final boolean isDebug = false;
	public static final float speed = 0.0F;

	public static final boolean isOpenBoomForAI = true;

	public Game(VListener listener) {
		super(listener);
		this.setSize(Settings.WIDTH, Settings.HEIGHT);
	}

	@Override
	public void init() {
		// 主字库
		this.setFont("mini", new FreeBitmapFont(this,new FreePaint(30)));
		setStageLoad(StageLoad.class);
		setStage(StageHead.class);
	}

}
