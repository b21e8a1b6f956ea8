/*
 * Game screen that stacks background, play, timer and control layers in that order and registers
 * itself as the global ControlListener. Control queries go to the control layer, while lifecycle
 * events drive the play and timer layers. The constructor loads two frame lists and sets
 * GameSettings.listener before building the layers. onFall chains a reset and a fresh start, and
 * onWin shows a centered sprite, stops the timer and raises the saved stage progress. On exit the
 * frame lists and textures are released unless session state is 2.
 */
package racer.mycitymoto.crazy.game.scene;

import android.content.Intent;

import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCScene;

import racer.mycitymoto.crazy.game.common.ControlListener;
import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.control.ControlAction;
import racer.mycitymoto.crazy.game.layers.BackgroundLayer;
import racer.mycitymoto.crazy.game.layers.ControlLayer;
import racer.mycitymoto.crazy.game.layers.GameLayer;
import racer.mycitymoto.crazy.game.layers.TimerLayer;
import racer.mycitymoto.crazy.game.manager.AudioManager;
import racer.mycitymoto.crazy.game.manager.GameSession;
import racer.mycitymoto.crazy.game.manager.SceneBinder;

public class GameScene extends CCScene implements ControlListener {

	private GameLayer playLayer;
	private TimerLayer hudLayer;
	private ControlLayer inputLayer;
	
	private GameScene() {
		org.cocos2d.e.k frameCache = k.a();
		frameCache.a("citypause.plist");
		frameCache.a("player_frames.plist");
		
		GameSettings.listener = this;
		
		BackgroundLayer backgroundLayer = BackgroundLayer.create();
		this.addChild(backgroundLayer);
		
		playLayer = GameLayer.create();
		this.addChild(playLayer);

		// The timer layer is handed the play layer, so playLayer must be created before it.
		hudLayer = TimerLayer.create(playLayer);
		this.addChild(hudLayer);

		inputLayer = ControlLayer.create();
		this.addChild(inputLayer);
		
		initHud();
	}
	
	public static GameScene create() {
		return new GameScene();
	}
	
	@Override
	public void onReset() {
		playLayer.endGame();
	}
	
	@Override
	public boolean isControlActive(ControlAction action) {
		return inputLayer.isHandled(action);
	}

	@Override
	public int getControlDegree(ControlAction action) {
		return inputLayer.getInput(action);
	}
	
	@Override
	public void onRelease() {
		AudioManager.getInstance().stopMusic();
		playLayer.startNewRun();
	}
	
	@Override
	public void onStart() {
		Intent hideAdsIntent = new Intent("com.ebrothers.motox.inads");
		org.cocos2d.e.c.e().b().sendBroadcast(hideAdsIntent);

		GameSession.getInstance().start();
	}

	@Override
	public void onStop() {
		Logger.logInfo("GameScene", "###########gameWin!!!!");
		
		g s = org.cocos2d.e.c.e().f();
	    i sprite = i.a("menu_map_practive.png", true);
	    hudLayer.addChild(sprite);
	    // Halves the two values read from the director's object to center the sprite.
	    sprite.setPosition(s.a / 2, s.b / 2);
	}

	@Override
	public void onPause() {
		hudLayer.stopTimer();
	}

	@Override
	public void onResume() {
		hudLayer.startTimer();
	}

	@Override
	public void onFall() {
		onReset();
		// The reset must come first so the play layer's endGame runs before the session starts
		// again.
		onStart();
	}

	@Override
	public void onWin() {
		onStop();
		hudLayer.stopTimer();

		// The next stage of this island is open on the stage screen
		String stageKey = GameSession.getInstance().getStageKey(GameSession.selectedMap);
		// Reads the saved stage for the selected map, falling back to 1 when no entry exists.
		int passedStage = (Integer)SceneBinder.getInstance().get(stageKey, 1);
		// Keeps the larger of the saved value and the next grade, capped at 9: saved 3 with grade
		// 5 stores 6, saved 7 with grade 2 keeps 7, and grade 9 stores 9.
		SceneBinder.getInstance().put(stageKey, Math.min(9, Math.max(passedStage, GameSession.selectedGrade + 1)));
	}

	public void initHud() {
		hudLayer.startTimer();
	}

	@Override
	public void onExit() {
		super.onExit();
		
		if(GameSession.getInstance().state != 2) {
			org.cocos2d.e.k.a().b("citypause.plist");
			org.cocos2d.e.m.a().b("citypause.png");
			
			org.cocos2d.e.k.a().b("player_frames.plist");
			org.cocos2d.e.m.a().b("player_frames.png");
		}
	}
}
