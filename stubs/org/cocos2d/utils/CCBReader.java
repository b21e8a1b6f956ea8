package org.cocos2d.utils;

import java.lang.reflect.Field;
import java.util.Map;

import org.cocos2d.e.g;
import org.cocos2d.layers.CCScene;

/* Stand-in for the obfuscated CocosBuilder reader of cocos2d-android. The .ccb files are not shipped:
 * each keeps the one fact needed of it, its root layer's class. The layer's node members are blank
 * nodes of their types, added as its children. */
public class CCBReader {
	private static final String LAYERS = "racer.mycitymoto.crazy.game.layers.";
	private static final Map<String, String> ROOTS = Map.of(
			"mmenu.ccb", LAYERS + "MMenuLayer",
			"hplay.ccb", LAYERS + "HplayLayer",
			"option.ccb", LAYERS + "OptionLayer",
			"selectisland.ccb", LAYERS + "SelectIslandLayer",
			"playIsland.ccb", LAYERS + "ResultShowLayer");

	public static g nodeGraphFromFile(String file) {
		try {
			g root = (g) Class.forName(ROOTS.get(file)).getConstructor().newInstance();
			for (Field field : root.getClass().getDeclaredFields()) {
				field.setAccessible(true);
				if (g.class.isAssignableFrom(field.getType()) && field.get(root) == null) {
					g node = (g) field.getType().getConstructor().newInstance();
					field.set(root, node);
					root.addChild(node);
				}
			}
			return root;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static CCScene sceneWithNodeGraphFromFile(String file) {
		CCScene scene = CCScene.node_2();
		scene.addChild(nodeGraphFromFile(file));
		return scene;
	}
}
