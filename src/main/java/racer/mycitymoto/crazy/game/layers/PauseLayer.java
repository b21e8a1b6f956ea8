/*
 * Pause overlay showing a background and a two-item menu whose buttons call methods on this layer
 * by name. Continue removes the overlay and notifies the listener through onResume. Exit switches
 * to scene 0. Both callbacks first call org.cocos2d.e.c.e().n(), which pairs with the m() call
 * TimerLayer makes when it adds this layer.
 */
package racer.mycitymoto.crazy.game.layers;

import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.manager.GameSession;

public class PauseLayer extends CCLayer {
	
	private PauseLayer(GameLayer game) {
		org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
		i bg = i.a("pausebg.png", true);
		bg.setPosition(size.a / 2.0f, size.b/ 2.0f);
		addChild(bg);
		
		i resumeImgIdle = i.a( "continue_1.png", true);
		i resumeImgActive = i.a( "continue_2.png", true);
		
		i exitImgIdle = i.a( "exittomenu_1.png", true);
		i exitImgActive = i.a( "exittomenu_2.png", true);
		
		// Callbacks are looked up by method name string, so renaming ccstoContinue or
		// ccsexitToMenu breaks these buttons.
		org.cocos2d.d.c resumeButton = org.cocos2d.d.d.a(resumeImgIdle, resumeImgActive, this, "ccstoContinue");
		org.cocos2d.d.c exitButton = org.cocos2d.d.d.a(exitImgIdle, exitImgActive, this, "ccsexitToMenu");
		
		
		
		resumeButton.setPosition(size.a / 2.0f, size.b/ 2.0f );
		
		// The exit button sits 67 units below the centered continue button.
		exitButton.setPosition(size.a / 2.0f, size.b/ 2.0f - 67);
		org.cocos2d.d.a menu = org.cocos2d.d.a.a(resumeButton, exitButton);	
		// With the menu at the origin and anchored at (0, 0), the item positions above act as
		// layer coordinates.
		menu.setPosition(org.cocos2d.j.e.c(0, 0));
		menu.setAnchorPoint(0.0f, 0.0f);
		addChild(menu);
		
		Logger.logInfo("Pause", "PauseLayer");
	}
	
	public static PauseLayer create(GameLayer game) {
		return new PauseLayer(game);
	}
	
	public void ccsexitToMenu(final Object sender) {
		org.cocos2d.e.c.e().n();
		GameSession.getInstance().changeScene(0);
	}
	
	public void ccstoContinue(final Object sender) {
		Logger.logInfo("Pause", "toContinue");
		
		org.cocos2d.e.c.e().n();
		// The overlay is removed before the listener is told to resume.
		removeFromParentAndCleanup(true);
		
		GameSettings.listener.onResume();
	}
}
