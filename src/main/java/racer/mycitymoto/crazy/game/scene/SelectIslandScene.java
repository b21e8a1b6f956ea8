/*
 * Logs a message and returns the scene that CCBReader builds from the selectisland.ccb node graph
 * file.
 */
package racer.mycitymoto.crazy.game.scene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

import racer.mycitymoto.crazy.game.common.Logger;

public class SelectIslandScene {
	public static CCScene create() {
		Logger.logInfo("SelectIslandScene", "SelectIslandScene");
		
		return CCBReader.sceneWithNodeGraphFromFile("selectisland.ccb");
	}
}
