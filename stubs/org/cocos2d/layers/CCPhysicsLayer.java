package org.cocos2d.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.cocos2d.e.g;

/* Stand-in for the obfuscated cocos2d-android engine (nothing is drawn): CCPhysicsLayer. Every frame it steps its Box2D world
 * and moves each node that is a body's user data to the body's place in points. */
public class CCPhysicsLayer extends CCLayer {
	protected World world = new World(new Vector2(0, -10), true);
	private final float ptm;
	private boolean orientation;

	public CCPhysicsLayer(float ptm) {
		this.ptm = ptm;
		schedule(this::tick);
	}

	public void tick(float dt) {
		world.step(dt, 8, 3);
		Array<Body> bodies = new Array<>();
		world.getBodies(bodies);
		for (Body body : bodies) {
			if (body.getUserData() instanceof g) {
				((g) body.getUserData()).setPosition(body.getPosition().x * ptm, body.getPosition().y * ptm);
			}
		}
	}

	/** While on, the director hands the device's tilt to ccOrientionChanged. */
	public void setOrientation_(boolean on) {
		this.orientation = on;
	}

	public boolean isOrientation_() {
		return orientation;
	}

	/** The device's tilt, in degrees. */
	public void ccOrientionChanged(float angle) {
	}
}
