/*
 * Draws a textured triangle-strip trail behind a finger swipe. The three touch methods are not
 * actor overrides, so a listener has to call them. They pass stage coordinates to a SwipeHandler,
 * act advances the handler, and draw rebuilds the strip from its path while it is drawing. The
 * strip is drawn outside the sprite batch with its own camera.
 */
package net.lanvivik.superfish.Actors;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import net.lanvivik.superfish.R;
import net.lanvivik.superfish.swipe.SwipeHandler;
import net.lanvivik.superfish.swipe.SwipeTriStrip;

import var3d.net.center.VGame;

public class ActorSwipeTriStrip extends Actor {
	private SwipeTriStrip tris;
	private SwipeHandler swipe;
	private Texture texture;
	private OrthographicCamera cam;
	
	public ActorSwipeTriStrip(VGame game, float width, float height) {
		setSize(width, height);
		tris=new SwipeTriStrip();
		tris.thickness=5;
		swipe =new SwipeHandler(30);
		swipe.minDistance=2;
		swipe.initialDistance=10;
		
		texture=game.getTextureRegion(R.images.gradient_red).getTexture();
		
		cam=new OrthographicCamera();
		// The camera spans width by height with y pointing up, so its coordinates line up with the
		// stage coordinates given to the handler.
		cam.setToOrtho(false, width, height);
	}

	public void touchDown(InputEvent event, int pointer, int button)
	{
		swipe.touchDown((int)event.getStageX(), (int)event.getStageY(), pointer, button);
	}

	public void touchDragged(InputEvent event,int pointer)
	{
		swipe.touchDragged((int)event.getStageX(), (int)event.getStageY(), pointer);
	}

	public void touchUp(InputEvent event,int pointer, int button)
	{
		swipe.touchUp((int)event.getStageX(), (int)event.getStageY(), pointer, button);		
	}
	
	@Override
	public void act(float delta) {
		// super.act is not called, so any actions added to this actor do not run.
		swipe.act();		
	}	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {		
		if(swipe.isDrawing)
		{						
			// The batch is ended before the strip is drawn with its own rendering and the texture
			// is bound, then started again so that later actors can still draw.
			batch.end();
			texture.bind();
			
			tris.update(swipe.path());
			tris.draw(cam);			
				
			batch.begin();
		}	
	}
}
