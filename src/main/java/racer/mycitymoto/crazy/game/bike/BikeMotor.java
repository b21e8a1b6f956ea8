/*
 * Drives the motorbike each physics step. The constructor fetches the chassis, both wheel bodies
 * and both shock joints by name through the loader, and step reads the shared GameLayer control
 * state to tilt the chassis and spin the wheels. Tilting happens only while the layer reports a
 * landing, and GameLayer.controlType picks which input source is used. Throttle state carries
 * across steps in baseSpeed, targetSpeed, speedLatched and pedalTimer.
 */
package racer.mycitymoto.crazy.game.bike;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import org.cocos2d.c.c;
import org.cocos2d.c.a.l;
import org.cocos2d.j.e;

import racer.mycitymoto.crazy.game.control.ControlAction;
import racer.mycitymoto.crazy.game.layers.GameLayer;
import racer.mycitymoto.crazy.game.manager.GameSession;

public class BikeMotor extends BikeBase {

	private RevoluteJoint frontShock;
	private RevoluteJoint backShock;
	private Body rearWheel;
	private c loader = new c();
	private l bikeSprite;
	private Body frontWheel;
	private GameLayer layer;
	
	private float baseSpeed;
	private float targetSpeed;
	private boolean speedLatched;
	
	private float pedalTimer;
	
	public BikeMotor(World world,GameLayer layer,e position){
		
		this.layer = layer;
		this.pedalTimer = 0.0f;

		this.loader.a(String.format("moto_1.plhs", GameSession.mode));
		this.loader.a(world, layer);
		this.bikeSprite = loader.b("bike_body");
		this.backShock = (RevoluteJoint)this.loader.c("backwheel_shock").a();
		this.frontShock = (RevoluteJoint)this.loader.c("frontwheel_shock").a();
		this.rearWheel = this.loader.b("bike_tire_rear").c();
		this.frontWheel = this.loader.b("bike_tire_front").c();
	}
	
	private void steer(float dt, int steerValue){
		// The impulse works out to inertia times (-0.5 * steerValue - current spin), so afterwards
		// the chassis spins at -0.5 * steerValue. With steerValue 8, spin 1 and dt 1/60, target is
		// about -0.0833 and the new spin is -4.
		float target = dt * -0.5f * steerValue;
		target -= getBikeBody().getAngularVelocity() * dt;
		
		// wrap the correction angle into one turn
		while(target > 3.14 * 2){
			target -= 3.14 * 2;
		}
		while(target < -3.14  * 2){
			target += 3.14 * 2;
		}
		
		float impulse = target / dt * getBikeBody().getInertia();
		
		getBikeBody().applyAngularImpulse(impulse, true);
	}
	
	/**
	 * This is the chassis body that steering and the rider's welds act on.
	 */
	public  Body getBikeBody(){
		return this.bikeSprite.c();
	}
	
	@Override
	public void step(float dt){
		
		if(GameLayer.controlType == 0 && this.layer.hasLanded()) {
			if (GameLayer.steerValue == 0) {
				// A zero torque adds no turn, and the true flag only wakes the body.
				getBikeBody().applyTorque(0, true);
			} else {
				steer(dt, GameLayer.steerValue);
			}
		} else if(GameLayer.controlType == 1 && this.layer.hasLanded()) {
			if (GameLayer.touchSteerValue == 0) {
				getBikeBody().applyTorque(0, true);
			} else {
				steer(dt, GameLayer.touchSteerValue);
			}
		} else if(GameLayer.controlType == 2 && this.layer.hasLanded()){
			if(this.isPressed(ControlAction.TiltBack)){
				steer(dt,-8);
			}
			else if(this.isPressed(ControlAction.TiltFore)){
				steer(dt,8);
			}
			else{
				this.getBikeBody().applyTorque(0, true);
			}
		}
		if(this.isPressed(ControlAction.SpeedUp)){
			
			// This runs once per press. It starts from -45, or from the wheel's current spin if
			// that is already further negative, so a new press never slows a faster wheel.
			if (!speedLatched) {
				speedLatched = true;
				pedalTimer = 0.0f;
				baseSpeed = -45.0f;
				baseSpeed = Math.min(this.rearWheel.getAngularVelocity(), baseSpeed);
				targetSpeed = baseSpeed;
			}
			
			// The speed ramps by 11 per second held: from -45 it reaches about -67 after 2 s and
			// -100 at the 5 s cap. Once targetSpeed is -110 or lower, the wheel is no longer set
			// and runs free until release.
			if (targetSpeed > -110.0f) {
				if (pedalTimer < 5.0f) {
					pedalTimer += dt;
				}
				targetSpeed = baseSpeed - pedalTimer * 11.0f;
				this.rearWheel.setAngularVelocity(targetSpeed);
			}
			
		}else if(this.isPressed(ControlAction.Brake)){
			// Clearing the latch here lets the next throttle press restart the ramp from its base.
			this.pedalTimer = 0.0f;
			speedLatched = false;
			
			this.rearWheel.setAngularVelocity(0);
			
			this.frontWheel.setAngularVelocity(0);
		}
		else{
			this.pedalTimer = 0.0f;
			speedLatched = false;
		}
		
	}
	
	public Body getRearWheel(){
		return this.rearWheel;
	}

	public e getBikePosition(){
		return this.bikeSprite.getPosition();
	}
	
	@Override
	public void onExit(){
		this.loader.a();
	}
}
