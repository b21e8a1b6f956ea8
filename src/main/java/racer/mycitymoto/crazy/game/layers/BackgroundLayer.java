/*
 * Builds a layer holding a single background image chosen by the selected map; instances come only
 * from create().
 */
package racer.mycitymoto.crazy.game.layers;

import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import racer.mycitymoto.crazy.game.manager.GameSession;

public class BackgroundLayer extends CCLayer {
	
	private BackgroundLayer() {
		
		// Map number 3 gives the file name gamebg_3.jpg.
		i bg = i
				.b(String.format("gamebg_%d.jpg", GameSession.selectedMap));
		bg.setPosition(400, 240);
		addChild(bg);
		
	}
	
	public static BackgroundLayer create() {
		return new BackgroundLayer();
	}
	
	@Override
	public void onExit() {
		super.onExit();
	}
	
}
