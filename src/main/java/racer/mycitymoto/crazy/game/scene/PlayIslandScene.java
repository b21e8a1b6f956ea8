/*
 * Builds the island screen: a scene with the playIsland.ccb layer drawn over a background image
 * chosen by GameSession.mode.
 */
package racer.mycitymoto.crazy.game.scene;

import org.cocos2d.e.g;
import org.cocos2d.e.i;
import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

import racer.mycitymoto.crazy.game.manager.GameSession;

public class PlayIslandScene {
	
	public static int modeFirst = 1;
	public static int modeSecond = 2;
	public static int modeThird = 3;
	
	protected static i createIslandSprite(String fileName, float startX, float startY) {
		i sprite = i.b(fileName);

		sprite.setPosition(startX, startY);
		
		return sprite;
	}
	
	public static CCScene create() {
		int mode =  GameSession.mode;
		
		CCScene scene = CCScene.node_2();
		
		g stageLayer = CCBReader.nodeGraphFromFile("playIsland.ccb");
		
		// For example, mode 2 gives playisland_2.jpg centred at (400, 240). Its z order of 0 keeps
		// it behind the layer at 1.
		i bg = createIslandSprite("playisland_" + mode + ".jpg", 400, 240);
		
		scene.addChild(stageLayer, 1);
		scene.addChild(bg, 0);
		
		return scene;
	}
}
