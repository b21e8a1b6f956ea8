/*
 * Map picker for three islands, numbered 1 to mapCount. The current index is kept in map and
 * mirrored to SceneBinder under "map". Left and right buttons disable the menu, slide the current
 * island out and its neighbour in with CCMoveTo sequences, then update map and the arrows.
 * ccscallbackIn re-enables the menu when the incoming sprite arrives. ccscallbackOut hides the
 * outgoing sprite and puts it back where it started. Play copies map into GameSession and switches
 * to scene 1. The island sprites and arrow items must be set before showMap, updateArrows or any
 * slide runs.
 */
package racer.mycitymoto.crazy.game.layers;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.i;
import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.manager.AudioManager;
import racer.mycitymoto.crazy.game.manager.GameSession;
import racer.mycitymoto.crazy.game.manager.SceneBinder;

public class SelectIslandLayer extends CacheLayer {
	
	public static final int MapIndex_1 = 1;
	public static final int MapIndex_2 = 2;
	public static final int MapIndex_3 = 3;
	
	private org.cocos2d.d.e playLeftMenuImage;
	private org.cocos2d.d.e playRightMenuImage;

	private i mapisland1;
	private i mapisland2;
	private i mapisland3;
	
	private float speed;
	private float screenWidth;
	
	private int map;
	/**
	 * Upper bound for map; set to 3 in initMapState.
	 */
	private int mapCount;
	
	public SelectIslandLayer() {
		Logger.logInfo("SelectIslandLayer", "SelectIslandLayer");
		
		cache.a("selectisland.plist");
		

		initMapState();
	}

	/**
	 * Map 1 hides the left arrow and map mapCount hides the right one; with mapCount 3, map 2
	 * shows both. Hiding the end arrows is what keeps the button handlers inside 1..mapCount.
	 */
	private void updateArrows(int map) {
		if (map == 1) {
			this.playLeftMenuImage.setVisible(false);
			this.playRightMenuImage.setVisible(true);
		} else if (map == this.mapCount) {

			this.playLeftMenuImage.setVisible(true);
			this.playRightMenuImage.setVisible(false);
		} else {
			this.playLeftMenuImage.setVisible(true);
			this.playRightMenuImage.setVisible(true);
		}
	}

	/**
	 * Returns null for any index outside 1..3.
	 */
	private i getIsland(int map) {
		i island = null;
		switch (map) {
		case 1:
			island = this.mapisland1;
			break;
		case 2:
			island = this.mapisland2;
			break;
		case 3:
			island = this.mapisland3;
			break;
		}
		return island;
	}
	
	private void initMapState() {
		this.map = 1;
		this.mapCount = 3;
            
		this.speed = 0.5f;
		// Off-screen distance for slides: the right-side spot puts a sprite's center half its
		// width past x = 800.
		this.screenWidth = 800;
	}

	public void showMap() {
		Logger.logInfo("setShowMap", "setShowMap");
		// An out-of-range map is reset to 1 and stored, without showing an island or updating the
		// arrows.
		if (this.map >= 1 && this.map <= this.mapCount) {
			// The catch also covers a null island; the trace is printed and the arrows are still
			// updated.
			try {
				i island = getIsland(this.map);
				if(island == null) {
					Logger.logInfo("setShowMap", "####" + this.map);
				}
				island.setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			updateArrows(this.map);
		} else {
			SceneBinder.getInstance().put("map", Integer.valueOf(1));
			this.map = 1;
		}
	}

	public void slideOutToRight(i sprite) {
		org.cocos2d.j.e currentPos = sprite.getPosition();
		org.cocos2d.j.g size = sprite.getContentSize();

		// The start position travels as callback data, so ccscallbackOut can restore it after the
		// move.
		sprite.runAction(
				CCSequence.actions(CCMoveTo.action(this.speed, org.cocos2d.j.e.c(size.a / 2.0F + this.screenWidth, currentPos.b)),
									CCCallFuncND.action(this, "ccscallbackOut", currentPos))
		);
	}

	public void setMenuEnabled(boolean enabled) {
		this.playLeftMenuImage.a(enabled);
		this.playRightMenuImage.a(enabled);
	}

	public void slideInFromLeft(i sprite) {
		org.cocos2d.j.e currentPos = sprite.getPosition();
		org.cocos2d.j.g size = sprite.getContentSize();
		// The position read before this jump is the slide's destination; the sprite starts with
		// its center half its width left of x = 0.
		sprite.setPosition(-(size.a / 2.0F), currentPos.b);
		sprite.setVisible(true);
		sprite.runAction(
				CCSequence.actions(CCMoveTo.action(this.speed, org.cocos2d.j.e.c(currentPos.a, currentPos.b)),
									CCCallFuncND.action(this, "ccscallbackIn", currentPos))
		);
	}

	public void slideOutToLeft(i sprite) {
		org.cocos2d.j.e currentPos = sprite.getPosition();
		org.cocos2d.j.g size = sprite.getContentSize();
		sprite.runAction(
				CCSequence.actions(CCMoveTo.action(this.speed, org.cocos2d.j.e.c(-(size.a / 2.0F), currentPos.b)),
									CCCallFuncND.action(this, "ccscallbackOut", currentPos))
		);
	}

	public void ccscallbackIn(Object sprite, Object pos) {
		i target = (i) sprite;
		org.cocos2d.j.e targetPos = (org.cocos2d.j.e) pos;
		target.setPosition(targetPos);
		// The menu is re-enabled only here, once the incoming slide ends.
		setMenuEnabled(true);
	}

	public void ccscallbackOut(Object sprite, Object pos) {
		i target = (i) sprite;
		org.cocos2d.j.e targetPos = (org.cocos2d.j.e) pos;
		target.setVisible(false);
		// The sprite is returned hidden to its original spot, which a later slide-in reads as its
		// destination.
		target.setPosition(targetPos);
	}

	public void ccsplayGame(Object sender) {
		GameSession.selectedMap = this.map;
		// mode is set to the same index as selectedMap.
		GameSession.mode = this.map;
		GameSession.getInstance().changeScene(1);
	}

	public void ccsplayLayerCloseButton(Object sender) {
		Logger.logInfo("game", "playLayerCloseButton");
		AudioManager.getInstance().playEffect(7);
		GameSession.getInstance().changeScene(0);
	}

	public void ccsplayLeftButton(Object sender) {
		Logger.logInfo("game", "playLeftButton");
		// Disabled until ccscallbackIn runs, so a second tap cannot start a slide while one is
		// moving.
		setMenuEnabled(false);
		slideOutToRight(getIsland(this.map));
		slideInFromLeft(getIsland(this.map - 1));
		// The index changes only after both sprites have been fetched with the old value.
		this.map -= 1;
		SceneBinder.getInstance().put("map", Integer.valueOf(this.map));
		updateArrows(this.map);
		AudioManager.getInstance().playEffect(7);
	}

	public void ccsplayRightButton(Object sender) {
		Logger.logInfo("game", "playRightButton");
		setMenuEnabled(false);
		slideOutToLeft(getIsland(this.map));
		slideInFromRight(getIsland(this.map + 1));
		this.map += 1;
		SceneBinder.getInstance().put("map", Integer.valueOf(this.map));
		updateArrows(this.map);
		AudioManager.getInstance().playEffect(7);
	}

	public void slideInFromRight(i sprite) {
		org.cocos2d.j.e currentPos = sprite.getPosition();
		org.cocos2d.j.g size = sprite.getContentSize();
		// The mirror of slideInFromLeft: the sprite starts with its center half its width right of
		// x = 800 and moves back to its original spot.
		sprite.setPosition(size.a / 2.0F + this.screenWidth, currentPos.b);
		sprite.setVisible(true);
		sprite.runAction(
				CCSequence.actions(CCMoveTo.action(this.speed, org.cocos2d.j.e.c(currentPos.a, currentPos.b)),
									CCCallFuncND.action(this, "ccscallbackIn", currentPos))
		);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// SetShowMap
		showMap();
	}
}
