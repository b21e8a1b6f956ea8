package org.cocos2d.c;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2d.c.a.l;
import org.cocos2d.j.e;
import org.cocos2d.j.f;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;

/* Stand-in for the obfuscated LevelHelper loader of cocos2d-android. The .plhs levels are not shipped:
 * a sprite asked for by name is a blank sprite on the layer with a 1x1 m dynamic box body at the
 * origin, in the negative collision group the rider's own body is in; the level is a blank one ten
 * screens wide. */
public class c {
	private final Map<String, l> sprites = new LinkedHashMap<>();
	private World world;
	private CCLayer layer;

	/** Loads a level file. */
	public void a(String file) {
	}

	/** Loads the small-screen art. */
	public void a(boolean smallScreen) {
	}

	public void a(World world, CCLayer layer) {
		this.world = world;
		this.layer = layer;
	}

	/** The sprite of that unique name. */
	public l b(String name) {
		l sprite = sprites.get(name);
		if (sprite == null) {
			BodyDef def = new BodyDef();
			def.type = BodyDef.BodyType.DynamicBody;
			Body body = world.createBody(def);
			PolygonShape box = new PolygonShape();
			box.setAsBox(0.5f, 0.5f);
			FixtureDef fixture = new FixtureDef();
			fixture.shape = box;
			fixture.density = 1;
			fixture.filter.groupIndex = -1;
			body.createFixture(fixture);
			box.dispose();
			sprite = new l(body);
			body.setUserData(sprite);
			layer.addChild(sprite);
			sprites.put(name, sprite);
		}
		return sprite;
	}

	/** The joint of that unique name. */
	public org.cocos2d.c.a.j c(String name) {
		return new org.cocos2d.c.a.j();
	}

	/** The sprites of a tag. */
	public ArrayList<l> a(int tag) {
		// Ignores the tag and gives every sprite made so far; LevelHelper gives only that tag's
		// sprites.
		return new ArrayList<>(sprites.values());
	}

	/** The game world's rect, in points. */
	public f e() {
		return new f(e.a(0, 0), new g(8000, 480));
	}

	/** Releases the level: its bodies and sprites go. */
	public void a() {
		for (l sprite : sprites.values()) {
			world.destroyBody(sprite.c());
			sprite.removeFromParentAndCleanup(true);
		}
		sprites.clear();
	}
}
