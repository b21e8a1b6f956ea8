package racer.mycitymoto.crazy.game.manager;

import org.cocos2d.e.c;
import org.cocos2d.layers.CCScene;

import racer.mycitymoto.crazy.game.scene.GameScene;
import racer.mycitymoto.crazy.game.scene.HplayScene;
import racer.mycitymoto.crazy.game.scene.MenuScene;
import racer.mycitymoto.crazy.game.scene.OptionScene;
import racer.mycitymoto.crazy.game.scene.PlayIslandScene;
import racer.mycitymoto.crazy.game.scene.SelectIslandScene;

public class GameSession {

	private static final GameSession instance = new GameSession();

	// The island chosen, 1..3, and its stage, 1..9, that the ride loads
	public static int mode;
	public static int island;

	public static int selectedMap;
	public static int selectedGrade;

	// The scene opened last: 0 menu, 1 stages, 2 ride, 3 how to play, 4 options, 5 islands
	public int state;

	public static GameSession getInstance() {
		return instance;
	}

	public void openScene(int scene) {
		changeScene(scene);
	}

	public void changeScene(int scene) {
		state = scene;
		c.e().b(createScene(scene));
	}

	private CCScene createScene(int scene) {
		switch (scene) {
		case 1:
			return PlayIslandScene.create();
		case 2:
			return GameScene.create();
		case 3:
			return HplayScene.create();
		case 4:
			return OptionScene.create();
		case 5:
			return SelectIslandScene.create();
		default:
			return MenuScene.create();
		}
	}

	public void start() {
		changeScene(2);
	}

	public void returnToMenu() {
		changeScene(0);
	}

	// The key of the highest stage passed on an island
	public String getStageKey(int map) {
		return "passedStage_" + map;
	}
}
