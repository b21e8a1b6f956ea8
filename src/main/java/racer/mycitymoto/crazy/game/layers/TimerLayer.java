/*
 * HUD layer with an elapsed-time label, a pause item and a restart (back) item. The label updates
 * through UpdateCallback once startTimer schedules this layer. Pausing adds a PauseLayer unless
 * the game is over. Restart switches to scene 2 only after the bike has landed and while
 * canRestart is true. onEnter sets canRestart true, and a successful restart clears it, so restart
 * works once per entry.
 */
package racer.mycitymoto.crazy.game.layers;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.manager.GameSession;

public class TimerLayer extends CCLayer implements UpdateCallback {
	
	private GameLayer game;
	
	private org.cocos2d.d.f pauseButton;
	
	private float elapsedTime;
	private CCBitmapFontAtlas timerLabel;
	
	private TimerLayer(GameLayer game) {
		elapsedTime = 0.0f;
		canRestart = false;
		// The starting text matches the format written by update.
		timerLabel = CCBitmapFontAtlas.bitmapFontAtlas("00:00.00", "font1.fnt");
		timerLabel.setAnchorPoint(0, 1);
		timerLabel.setPosition(0 , org.cocos2d.e.c.e().f().b);
		addChild(timerLabel);
		
		//add life to interface
		i life = i.a("life.png",true);
		life.setAnchorPoint(0,0);
		life.setPosition(0, 0);
		addChild(life);
		
		float x = life.getBoundingBox().b.a;
		float y = life.getBoundingBox().b.b / 2;
		
		i pause_1 = i.a( "pause_1.png", true);
		i pause_2 =  i.a( "pause_2.png", true);
		i pause_3 = i.a( "pause_1.png", true);
		i pause_4 =  i.a( "pause_2.png", true);
		
		i back_1 = i.b("fanhui1.png");
		i back_2 = i.b("fanhui2.png");
		
		pause_1.setScale(1.0F);
		pause_3.setScale(1.0F);
		
		org.cocos2d.d.e pause = org.cocos2d.d.e.a(pause_1, pause_2);
		org.cocos2d.d.e pause_down =  org.cocos2d.d.e.a(pause_3, pause_4);
		
		org.cocos2d.d.e back  = org.cocos2d.d.e.a(back_1, back_2, this, "ccsonRestart");
		pauseButton = org.cocos2d.d.f.a(this, "ccsonPauseOrReset", pause, pause_down);
		pauseButton.setPosition(25.0f, 25.0f);
		
		back.setPosition(org.cocos2d.e.c.e().f().a - 150.0f, 30);
		
		// Despite the variable name, this item calls ccsonPauseOrReset and so opens the pause
		// overlay.
		org.cocos2d.d.e restart = org.cocos2d.d.e.a(pause_1, pause_2, this, "ccsonPauseOrReset");
		restart.setPosition(50.0f, 30.0f);
			
		org.cocos2d.d.a menu = org.cocos2d.d.a.a(restart, back);	
		
		menu.setAnchorPoint(0 , 0);
		// The menu's x is taken from the bounding box of the life sprite.
		menu.setPosition(x,0);
		addChild(menu);
		
		
		this.game = game;
	}
	
	public static TimerLayer create(GameLayer game) {
		return new TimerLayer(game);
	}
	
	public void startTimer() {
		schedule(this);
	}
	
	public void stopTimer() {
		unschedule(this);
	}
	
	public void ccsonPauseOrReset(final Object sender) {
		if(!game.isOver()) {
			GameSettings.listener.onPause();
			addChild(PauseLayer.create(game));
			
			// Pairs with the n() call made by both PauseLayer button callbacks.
			org.cocos2d.e.c.e().m();
		}
	}
	
	public void ccsonRestart(final Object sender) {
		// Clearing canRestart first makes repeated taps trigger only one scene change.
		if(game.hasLanded() && canRestart) {
			canRestart = false;
			GameSession.getInstance().changeScene(2);
		}
	}
	
	private boolean canRestart = false;
	
	@Override
	public void onEnter() {
		super.onEnter();
		canRestart = true;
	}
	
	@Override
	public void update(float dt) {
		elapsedTime += dt;
		// After 3600 seconds the label shows "> 1h" and the timer unschedules itself.
		if(elapsedTime > 3600.0f) {
			timerLabel.setString("> 1h");
			stopTimer();
			return;
		}
		// Formats mm:ss.cc; e.g. 75.437 gives 01:15.43. Minutes are not wrapped, so the highest
		// value shown is 60:00.00.
		timerLabel.setString(String.format("%02d:%02d.%02d", (int)elapsedTime / 60, (int)elapsedTime % 60 , (int)((elapsedTime - (int)elapsedTime) * 100)));
	}

}
