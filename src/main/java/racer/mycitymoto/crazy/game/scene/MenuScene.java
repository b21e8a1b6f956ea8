/*
 * Builds a scene from the mmenu.ccb node graph through CCBReader.
 */
package racer.mycitymoto.crazy.game.scene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class MenuScene {
	
	public static CCScene create() {
		return CCBReader.sceneWithNodeGraphFromFile("mmenu.ccb");
	}
}
