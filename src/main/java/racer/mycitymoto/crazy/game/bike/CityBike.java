/*
 * Loads a city level into the given Box2D world and layer and keeps the map bounds the loader
 * reports for it. The level is picked from GameSession.mode and GameSession.island. Setup runs
 * inside the constructor, so both session values must be set before the bike is built.
 */
package racer.mycitymoto.crazy.game.bike;

import com.badlogic.gdx.physics.box2d.World;

import org.cocos2d.c.c;
import org.cocos2d.j.f;
import org.cocos2d.layers.CCLayer;

import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.manager.GameSession;

public class CityBike extends BikeBase {
	
	private c loader;
	private f mapBounds;
	private World world;
	private CCLayer layer;
	
	public CityBike(World world, CCLayer layer) {
		this.world = world;
		this.layer = layer;
		
		setup(this.world, this.layer);
	}
	
	private void setup(World world,CCLayer layer) {
		loader = new c();
		
		// The small-screen flag goes to the loader before the file name does.
		if (GameSettings.smallScreen) {
			loader.a(true);
		} 
		
        String fileName = this.getFileName();
        loader.a(fileName);
        loader.a(world, layer);

		setMapBounds(loader.e());
	}
	
	private String getFileName() {
		int mode = GameSession.mode;
		String fileName;
		
		int island = GameSession.island;

		// Modes 1 and 2 have their own prefixes, and every other mode falls to the third. For
		// example, mode 2 with island 3 gives citymotosecond_3.plhs.
		switch (mode) {
		case 1:
			fileName = String.format("citymoto1_%d.plhs", island);
			break;
		case 2:
			fileName = String.format("citymotosecond_%d.plhs", island);
			break;
		default:
			fileName = String.format("citymotothird_%d.plhs", island);
			break;
		}
		
		return fileName;
	}
	
	public f getMapBounds() {
		return mapBounds;
	}

	public void setMapBounds(f mapBounds) {
		this.mapBounds = mapBounds;
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}
	
	@Override
	public void onExit() {
		super.onExit();
		this.loader.a();
	}
}
