/*
 * Box2D layer for one ride. The constructor sets gravity, builds the track, bike motor, rider and
 * a ForwardBike, registers itself as contact listener, and starts a FollowAction camera. Order
 * matters: the track supplies mapBounds, and the motor must exist before RiderController receives
 * it. Both must exist before startNewRun reads mapBounds and the rider's torso sprite. Contacts
 * latch landed on the first rear-wheel touch, finish the ride when torso or head touches anything,
 * and update the public static contactFlag. tick advances the motor, then the rider, after the
 * superclass step.
 */
package racer.mycitymoto.crazy.game.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.cocos2d.c.a.k;
import org.cocos2d.layers.CCPhysicsLayer;

import racer.mycitymoto.crazy.game.bike.BikeMotor;
import racer.mycitymoto.crazy.game.bike.CityBike;
import racer.mycitymoto.crazy.game.bike.ForwardBike;
import racer.mycitymoto.crazy.game.bike.RiderController;
import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.manager.SceneBinder;

public class GameLayer extends CCPhysicsLayer implements ContactListener {
	
	private RiderController rider;
	
	public static int controlType;
	
	private BikeMotor motor;
	
	private CityBike track;
	
	private FollowAction followAction;
		
	private org.cocos2d.j.f mapBounds;
	
	private boolean over;
	private boolean landed;

	private GameLayer() {
		super(56.0F);

		this.over = false;
		this.landed = false;
		
		// Gravity points down the y axis at 15 units per second squared.
		world.setGravity(new Vector2(0.0f, -15));
		
		k.a().a(56.0F);
		
		// Static, so the value read by the most recently built GameLayer is what beginContact and
		// other readers see.
		controlType = (Integer)SceneBinder.getInstance().get("motor_conftrol", 0);

		Logger.logInfo("GameLayer", "control_type = " + controlType);

		resetFlags();
				
		createTrack();
		
		createBike();
		
		createPlayer();
		
		new ForwardBike(world, this);

		world.setContactListener(this);
		
		// The camera action starts as soon as the layer is built, not in onEnter.
		startNewRun();       
	}
	
	public static GameLayer create() {
		return new GameLayer();
	}
	
	private void resetFlags() {
		over = false;
		landed = false;
	}
	
    private void createPlayer() {
    	rider = new RiderController(world, this, motor);
	}
    
    private void createBike() {
		motor = new BikeMotor(world, this, null);
	}
    
	private void createTrack() {
		track = new CityBike(world, this);
		mapBounds = track.getMapBounds();
	}
    
    public void startNewRun() {
    	over = false;
		followAction = FollowAction.create(mapBounds, rider.getTorsoSprite(), getScaleX());  
		runAction(followAction);
    }
	
	// Collision detection
	@Override
	public void beginContact(final Contact contact) {
		// landed latches on the first rear-wheel contact; in tilt mode that is also when
		// setOrientation_(true) is called, so orientation steering starts only after landing.
		if (!landed)
			if (contact.getFixtureA().getBody() == this.motor.getRearWheel()
					|| contact.getFixtureB().getBody() == this.motor
							.getRearWheel()) {
				landed = true;
				if (controlType == 0)
					super.setOrientation_(true);
			}

		// Either fixture may be the rider's; the isFinished guard keeps finishRide from repeating
		// on later contacts.
		if (!rider.isFinished()) {
			Body torsoBody = rider.getTorsoBody();
			Body headBody = rider.getHeadBody();
			boolean touchedA = (contact.getFixtureA().getBody() == torsoBody || contact
					.getFixtureA().getBody() == headBody);
			boolean touchedB = (contact.getFixtureB().getBody() == torsoBody || contact
					.getFixtureB().getBody() == headBody);
			if (touchedA || touchedB) {
				rider.finishRide();
			}
		}

		// The flag reflects only the latest contact to begin; endContact leaves it alone, so it
		// stays 1 until a contact without the rear wheel begins.
		if (contact.getFixtureA().getBody() == this.motor.getRearWheel()
				|| contact.getFixtureB().getBody() == this.motor.getRearWheel()) {
			contactFlag = 1;
		} else {
			contactFlag = 0;
		}		
	}
	
	public CityBike getTrackLayer() {
		return track;
	}
	
	// Steering from device orientation
    public static int steerValue = 0;
    public static int touchSteerValue = 0;
 
    // Rear wheel contact flag
    public static int contactFlag = 0;
    
    // Orientation
    private int lastSteer = 0;
    
    /**
     * Divides by 3, truncates toward zero and clamps to [-9, 9]; e.g. 20 gives 6, 40 gives 13 then
     * 9, and -2 gives 0.
     */
    private int clampSteer(float raw) {
        return Math.max(-9, Math.min((int)(raw/3.0f), 9));
    }
    
    @Override
    public void ccOrientionChanged(float angle) {
        int steer = clampSteer(-angle);
        int deltaSteer = steer - lastSteer;
        
        // Changes of only one step are ignored, and results within ±1 snap to 0. From lastSteer 0,
        // a steer of 1 is ignored, while a steer of 3 sets steerValue to 3.
        if (deltaSteer < -1 || deltaSteer > 1) {
            lastSteer = steer;

            if (steer <= 1 && steer >= -1)
                steerValue = 0;
            else
                steerValue = steer;
        }       
    }
	
	public boolean isOver() {
		return over;
	}
	
	public void endGame() {
		over = true;
		// stopAllActions also halts the FollowAction started in startNewRun.
		stopAllActions();
	}
	
	@Override
	public void endContact(Contact contact) {
	}
	
	public boolean hasLanded() {
		return landed;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
	}
	
	@Override
	public void onExit() {
		super.onExit();
		// The rider, motor and track are released after the superclass exit.
		rider.onExit();
		motor.onExit();
		getTrackLayer().onExit();
		
	}
	
	@Override
	public void postSolve(Contact contact, ContactImpulse contactImpulse) {
		
	}
	
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		
	}
	
	@Override
	public synchronized void tick(float dt) {
		super.tick(dt);
		
		// The motor is stepped before the rider, after the superclass tick.
		motor.step(dt);
		rider.step(dt);
	}
	
}
