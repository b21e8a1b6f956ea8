/*
 * Builds a bike from a file name chosen by the current session mode and island, then passes that
 * name, and afterwards the given world and layer, to its c instance.
 */
package racer.mycitymoto.crazy.game.bike;

import com.badlogic.gdx.physics.box2d.World;

import org.cocos2d.c.c;
import org.cocos2d.layers.CCLayer;

import racer.mycitymoto.crazy.game.manager.GameSession;

public class ForwardBike extends BikeBase {

	private c loader = new c();
	
	public ForwardBike(World world, CCLayer layer){
		
		loader.a(this.getFileName());
        loader.a(world,layer);

	}

	private String getFileName() {
		int mode = GameSession.mode;
		String fileName;
		
		int island = GameSession.island;
		// Modes 1 and 2 have their own prefixes and any other mode uses the third, so mode 2 on
		// island 3 gives citymotosecondward_3.plhs.
		switch (mode) {
		case 1:
			fileName = String.format("citymotoforward_%d.plhs", island);
			break;
		case 2:
			fileName = String.format("citymotosecondward_%d.plhs", island);
			break;
		default:
			fileName = String.format("citymotothirdward_%d.plhs", island);
			break;
		}
		
		return fileName;
	}
}
