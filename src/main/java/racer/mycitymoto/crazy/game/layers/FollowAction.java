/*
 * A per-frame camera action that moves its target node so the rider's node (runner) stays at a
 * fixed offset, and watches the target's position to end the ride. Once the target's x passes a
 * bound taken from mapBounds, it raises onWin a single time and, after more than 100 further
 * steps, returns to the menu. A target y above 2000 raises onFall instead. The action reports done
 * as soon as runner stops running.
 */
package racer.mycitymoto.crazy.game.layers;

import org.cocos2d.actions.base.CCAction;
import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.manager.GameSession;

public class FollowAction extends CCAction {
	/**
	 * Minimum time between follow updates; step accumulates dt and does nothing until this is
	 * reached.
	 */
	protected static final float frameInterval = (float)org.cocos2d.e.c.e().d();
	
	private float elapsed;
	
	private boolean finished;
	
	private org.cocos2d.j.f mapBounds;
	org.cocos2d.e.g runner;
	org.cocos2d.j.e offset;
	
	float speed = 1.0f;
	private int frameCount = 0;
	
	protected FollowAction(org.cocos2d.j.f mapBounds, org.cocos2d.e.g runner, float speed) {
		this.mapBounds = mapBounds;
		this.runner = runner;
		org.cocos2d.j.g screenSize = org.cocos2d.e.c.e().f();
		org.cocos2d.j.e screen = org.cocos2d.j.e.a(screenSize.a, screenSize.b);

		// Offset is 0.32 of screen.a and half of screen.b; for example 800 and 480 give (256,
		// 240).
		this.offset = org.cocos2d.j.e.c(screen.a * 0.32f , screen.b * 0.5f );
		this.speed = speed;
		
		this.finished = false;
		this.frameCount = 0;
	}
	
	public static FollowAction create(org.cocos2d.j.f mapBounds, org.cocos2d.e.g runner, float speed) {
		return new FollowAction(mapBounds, runner, speed);
	}
	
	private void triggerFall() {
		GameSettings.listener.onFall();
	}
	
	private void triggerReturn() {
		GameSession.getInstance().returnToMenu();
	}
	
	@Override
	public FollowAction copy() {
		FollowAction copy = new FollowAction(mapBounds, runner, speed);
		copy.setTag(getTag());
		return copy;
	}
	
	@Override
	public CCAction copy_2() {
		return this.copy();
	}
	
	@Override
	public boolean isDone() {
		return !runner.isRunning();
	}
	
	@Override
	public void step(float dt) {
		// elapsed is reset only in the follow branch, so after the win bound is crossed, every
		// later step passes this check.
		elapsed += dt;
		if(elapsed < frameInterval)
			return;
		
		// Win test: with mapBounds.b.a = 5000, the target's x must fall below -4040.
		if(target.getPosition().a < -1.0f * (mapBounds.b.a - 960.f ) ) {
			Logger.logInfo("#####" , "target" + target.getPosition().a +"rect:" + mapBounds.b.a );
			// The finished latch makes onWin fire once even though this branch repeats every step.
			if(!finished) {
				finished = true;
				GameSettings.listener.onWin();
				Logger.logInfo("#####" , "win");
			}
			
			frameCount++;
			// frameCount grows only in the win branch, so the menu return happens on the 101st
			// step after crossing.
			if(frameCount > 100) {
				triggerReturn();
			}
			
		} else {
			
			if(target.getPosition().b >  2000.f ) {
				triggerFall();
				Logger.logInfo("#####" , "+win" + target.getPosition().b);
			}
			
			// The new target position is built from offset, the runner's current position and
			// speed.
			target.setPosition(org.cocos2d.j.e.a(org.cocos2d.j.e.c(offset, this.runner.getPosition()), speed));
			elapsed = 0.0f;
		}
		
		
	}

	@Override
	public void stop() {
		Logger.logInfo("Follow stop","***********target.position.x = " + target.getPosition().a);

		// The position is logged first because target is cleared here.
		target = null;
		super.stop();
	}

	@Override
	public void update(float time) {
		// Empty
	}
}
