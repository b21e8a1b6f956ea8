package racer.mycitymoto.crazy.game.scene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class MenuScene {
	
	public static CCScene create() {
		CCScene scene = CCBReader.sceneWithNodeGraphFromFile("mmenu.ccb");
		return scene;
	}
}
