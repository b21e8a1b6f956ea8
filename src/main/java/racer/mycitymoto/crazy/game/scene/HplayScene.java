/*
 * Builds a scene from the hplay.ccb node graph through CCBReader.
 */
package racer.mycitymoto.crazy.game.scene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class HplayScene {
	public static CCScene create() {
		return CCBReader.sceneWithNodeGraphFromFile("hplay.ccb");
	}
}
