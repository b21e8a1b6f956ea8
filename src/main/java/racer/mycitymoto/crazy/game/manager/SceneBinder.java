package racer.mycitymoto.crazy.game.manager;

import java.util.HashMap;
import java.util.Map;

/*
 * The values the scenes hand on to each other: settings, the chosen island, the passed stages
 */
public class SceneBinder {

	private static final SceneBinder instance = new SceneBinder();

	private final Map<String, Object> values = new HashMap<String, Object>();

	public static SceneBinder getInstance() {
		return instance;
	}

	public Object get(String key, Object defaultValue) {
		return values.containsKey(key) ? values.get(key) : defaultValue;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}
}
