/*
 * Puts a rider on a BikeMotor. While riding, a single animated sprite shows the lean pose, and
 * separate physics parts are welded to the chassis and hidden. Each step plays throttle and brake
 * sounds on a tick counter and turns the steering input into a lean animation. On the first step
 * after triggerFinish, it breaks the welds, swaps the sprite for the parts and schedules a restart
 * four seconds later. setFrame, setBackFrame and resetFrame share the lean state in currentFrame
 * and playedFrames.
 */
package racer.mycitymoto.crazy.game.bike;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.c.a.l;
import org.cocos2d.e.i;
import org.cocos2d.e.j;
import org.cocos2d.e.k;
import org.cocos2d.j.e;
import org.cocos2d.layers.CCLayer;

import racer.mycitymoto.crazy.game.common.GameSettings;
import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.control.ControlAction;
import racer.mycitymoto.crazy.game.layers.GameLayer;
import racer.mycitymoto.crazy.game.manager.AudioManager;

public class RiderController extends BikeBase {
	
	private org.cocos2d.c.c loader;
	private ArrayList frames = new ArrayList();
	private l torsoSprite;
	private Joint bodyJoint;
	private Joint torsoJoint;
	private Joint thighJoint;
	private Joint shinJoint;
	
	private Body torsoBody;
	private Body bodyBody;
	private Body thighBody;
	private Body shinBody;
	private Body headBody;
	private ArrayList frontFrames;
	private ArrayList backFrames;
	private ArrayList playedFrames;
	/**
	 * This is the signed lean pose: positive counts front frames, negative counts back frames, and
	 * zero is upright.
	 */
	private int currentFrame;
	private i middleSprite;
	private k frameCache;
    int tick = 0;
    private World world;
    private GameLayer layer;    
    private boolean finished;
    
    private boolean restarted;
    private boolean ended;
    
	public RiderController(World world, GameLayer layer, BikeMotor bike) {
		this.frameCache = k.a();
		this.world = world;
		this.layer = layer;
		this.playedFrames = new ArrayList();
		// createSprites must run first because createBody stores middleSprite as its body's user
		// data, and createJoints needs the bodies that createBody makes.
		this.createSprites(layer,bike);
		this.createBody(world,bike);
		this.createJoints(bike);
        
		this.finished = false;
		this.restarted = false;
		this.ended = false;
		
		Logger.logInfo("Rider", "GameLayer.control_type = " + GameLayer.controlType);
	}
	
	private void createBody(World world, BikeMotor bike) {
		BodyDef def = new BodyDef();
		def.type = BodyType.DynamicBody;
		
		e position = bike.getBikePosition();
        // The body sits just off the bike position, scaled down by 56. A bike at (100, 200) gives
        // (106/56, 220/56), about (1.89, 3.93).
        def.position.set((position.a +6.0f)/ 56.0f,(position.b + 20.0f) / 56.0f);
        this.bodyBody = world.createBody(def);
        
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(0.1f,0.1f);
        
        FixtureDef fixtureDef = new FixtureDef();
	    fixtureDef.density = 1;
	    fixtureDef.friction = 0.1f;
	    fixtureDef.restitution = 0.1f;
	    fixtureDef.shape = shape;
	    // A negative group index keeps this fixture from colliding with any other fixture in group
	    // -1.
	    fixtureDef.filter.groupIndex = -1;
        this.bodyBody.createFixture(fixtureDef);
        this.bodyBody.setUserData(this.middleSprite);
        
        this.loader = new org.cocos2d.c.c();
        this.loader.a("rider.plhs");
        this.loader.a(this.world, this.layer);
        
        this.torsoSprite = this.loader.b("rider_torso");
        this.torsoBody = (this.loader.b("rider_torso")).c();
        this.thighBody = (this.loader.b("rider_leg_lower")).c();
        this.shinBody = (this.loader.b("rider_leg_lower_1")).c();
        this.headBody = (this.loader.b("rider_head")).c();

        // These parts stay hidden while riding; step shows them when the ride ends.
        this.frames = this.loader.a(org.cocos2d.c.d.DEFAULT_TAG);
        for (int i = 0; i < this.frames.size(); i++) {
        	l sprite = (l)this.frames.get(i);
        	sprite.setVisible(false);
        }
	}
	
	private void createSprites(CCLayer layer,BikeMotor bike) {
		this.middleSprite = i.a(this.frameCache.c("middle.png"));
		
        e position = bike.getBikePosition();
		this.middleSprite.setPosition(position.a,position.b);
		this.middleSprite.setAnchorPoint(0.54f,0.54f);
		layer.addChild(this.middleSprite);
		
		this.frontFrames = new ArrayList();
        // Index 0 holds rider_front_1.png and index 9 holds rider_front_10.png, so lean counts 1
        // to 10 map to indices 0 to 9. backFrames uses the same layout.
        for(int i=0;i<10;i++) {
        String fileName = String.format("%d",i+1) + ".png";
             j frame =  this.frameCache.c("rider_front_" + fileName);
             frontFrames.add(frame);
        }
        
        this.backFrames = new ArrayList();
        for(int i=0;i<10;i++) {
        String fileName = String.format("%d",i+1) + ".png";
             j frame =  this.frameCache.c("rider_back_" + fileName);
             backFrames.add(frame);
        }
	}
	
	private void createJoints(BikeMotor bike) {
		
		WeldJointDef bodyJointDef = new WeldJointDef();
		// Each weld pins a part to the chassis at the part's own centre, so the part moves rigidly
		// with the bike until step destroys the welds. The head gets no weld.
		bodyJointDef.initialize(this.bodyBody, bike.getBikeBody(),this.bodyBody.getWorldCenter());
		this.bodyJoint = this.world.createJoint(bodyJointDef);
		
		WeldJointDef torsoJointDef = new WeldJointDef();
		torsoJointDef.initialize(this.torsoBody, bike.getBikeBody(), this.torsoBody.getWorldCenter());
		this.torsoJoint = this.world.createJoint(torsoJointDef);
		
		WeldJointDef thighJointDef = new WeldJointDef();
		thighJointDef.initialize(this.thighBody, bike.getBikeBody(), this.thighBody.getWorldCenter());
		this.thighJoint = this.world.createJoint(thighJointDef);
		
		WeldJointDef shinJointDef = new WeldJointDef();
		shinJointDef.initialize(this.shinBody, bike.getBikeBody(), this.shinBody.getWorldCenter());
		this.shinJoint = this.world.createJoint(shinJointDef);
	}
	
	public void finishRide() {
		this.triggerFinish();
	}
	
	@Override
	public void step(float dt){
		super.step(dt);
		
		// Both sounds share tick: the throttle sound plays on ticks 0, 30 and 60, and the brake
		// sound on multiples of 35. Releasing both resets tick, so the next press sounds at once.
		if (this.isPressed(ControlAction.SpeedUp) && GameLayer.contactFlag==1 && !this.finished) {
			this.setSpeedActive(true);
			if(this.tick % 30 == 0){
				AudioManager.getInstance().playSound(8);
			}
			tick ++;
		} else if (this.isPressed(ControlAction.Brake) && GameLayer.contactFlag==1 && !this.finished){
			this.setSpeedActive(false);
			if(this.tick % 35 == 0){
				AudioManager.getInstance().playSound(0);
			}
			tick ++;
		} else {
			this.setSpeedActive(false);
			tick = 0;
		}
		
		// The restarted flag makes this teardown run on one step only, since a joint can be
		// destroyed just once.
		if(this.finished && !this.restarted){
			this.restarted = true;
			
			world.destroyJoint(this.bodyJoint);
			bodyJoint = null;
			world.destroyJoint(this.torsoJoint);
			torsoJoint = null;
			world.destroyJoint(this.thighJoint);
			thighJoint = null;
			world.destroyJoint(this.shinJoint);
			shinJoint = null;
			
			this.middleSprite.setVisible(false);
			
			for(int i = 0; i < this.frames.size(); i ++){
				l sprite = (l)this.frames.get(i);
				
				sprite.setVisible(true);
			}
			
			this.torsoBody.setLinearVelocity(10, 50);
			
			// The callback is named by string, so ccsrestart must keep its name and its Object
			// parameter for the restart to fire after the 4 second delay.
			CCSequence sequence = CCSequence.actions(CCDelayTime.action_3(4),
					CCCallFuncN.action_2(this, "ccsrestart"));
			this.layer.runAction(sequence);
		}
		
		if(GameLayer.controlType == 2){
			if(this.isPressed(ControlAction.TiltBack)){
				// Press time sets how far to lean: it is negated for the back frames and passed as
				// is for the front ones.
				this.setBackFrame(-this.getPressTime(ControlAction.TiltBack));
			}else if(this.isPressed(ControlAction.TiltFore)){
				this.setFrame(this.getPressTime(ControlAction.TiltFore));
			}else{
				this.resetFrame();
			}
		} else if (GameLayer.controlType == 1) {
			if (GameLayer.touchSteerValue > 0) {
				this.setFrame(GameLayer.touchSteerValue);
			} else if (GameLayer.touchSteerValue < 0) {
				this.setBackFrame(GameLayer.touchSteerValue);
			} else {
				if(GameLayer.touchSteerValue == 0){
					this.resetFrame();
				}
			}
		} else if(GameLayer.controlType == 0) {
			if (GameLayer.steerValue > 0) {
				this.setFrame(GameLayer.steerValue);
			} else if (GameLayer.steerValue < 0){
				this.setBackFrame(GameLayer.steerValue);
			} else {
				if(GameLayer.steerValue == 0){
					this.resetFrame();
				}
			}
		}
	}
	
	/**
	 * Animates from the current pose to a front lean of value frames. It does nothing when value
	 * equals currentFrame, so steady input doesn't restart the animation every step. frontFrames
	 * holds ten entries, so value must stay within 1 to 10.
	 */
	public void setFrame(int value){
		
	    if(this.currentFrame != value){
            this.middleSprite.stopAllActions();
            
	    	ArrayList array = new ArrayList();
	    	
	    	// From a back lean, it first walks the back frames from index |currentFrame| down to
	    	// 1, then the front frames from 0 up to value - 1.
	    	if(this.currentFrame < 0){
				int back = Math.abs(currentFrame);
				
				while(back > 0){
					array.add(this.backFrames.get(back));
					
					back --;
				}
	    		
				for(int i = 0; i < value; i ++){
					array.add(this.frontFrames.get(i));
				}
	    	}
	    	else if(this.currentFrame < value){
				// Leaning further from 2 to 5 adds frontFrames 2, 3 and 4, that is rider_front_3
				// to rider_front_5.
				for(int i = this.currentFrame; i < value; i ++){
					array.add(this.frontFrames.get(i));
				}
	    	}
	    	else{
	    		for(int i = this.currentFrame; i > value; i --){
	    			array.add(this.frontFrames.get(i));
	    		}
	    	}
	    	
	    	// playedFrames records front frames 0 to value - 1 so that resetFrame can play them in
	    	// reverse to return upright.
	    	this.playedFrames.clear();
			for(int i = 0; i < value; i ++){
				this.playedFrames.add(this.frontFrames.get((i)));
			}
			
			// Each frame shows for 0.05 s.
			org.cocos2d.e.a animation = org.cocos2d.e.a.a("forerake", 0.05f, array);
            
            this.middleSprite.runAction(CCAnimate.action(animation,false));
            
            this.currentFrame = value;
	    }
	}
	
	/**
	 * Only the first call sets finished and plays sound 13; step tears the rider loose on its next
	 * run.
	 */
	public void triggerFinish(){
		if(!this.finished){
			this.finished = true;

			AudioManager.getInstance().playSound(13);
		}
	}
	
	/**
	 * This mirrors setFrame for negative values, using backFrames and Math.abs(value) as the frame
	 * count.
	 */
	public void setBackFrame(int value){
	    if(this.currentFrame != value){
            this.middleSprite.stopAllActions();
            
	    	ArrayList array = new ArrayList();
	    	
	    	// From a front lean, it takes the front frames from index currentFrame down to 1, then
	    	// back frames 0 to |value| - 1.
	    	if(this.currentFrame > 0){
	    		//from forward to back
	    		//1,reset to middle
				for(int i = this.currentFrame; i > 0; i --){
					array.add(this.frontFrames.get(i));
				}

				int back = Math.abs(value);
				
	    		for(int i = 0; i < back; i ++){
	    			array.add(this.backFrames.get(i));
	    		}
	    	}
	    	else{
	    		//from back to back
	    		int from = Math.abs(this.currentFrame);
	    		int to = Math.abs(value);
	    		
	    		// Going from -1 to -4 adds backFrames 1, 2 and 3. Shrinking the lean walks down
	    		// from |currentFrame| to |value| + 1.
	    		if(from < to){
					for(int i = from; i < to; i ++){
						array.add(this.backFrames.get(i));
					}
	    		}
	    		else{
					for(int i = from; i > to; i --){
						array.add(this.backFrames.get(i));
					}
	    		}
	    	}
	    	
	    	this.playedFrames.clear();
			int back = Math.abs(value);
			
			for(int i = 0; i < back; i ++){
				this.playedFrames.add(this.backFrames.get((i)));
			}
			
			org.cocos2d.e.a animation = org.cocos2d.e.a.a("backrake", 0.05f, array);
            
            this.middleSprite.runAction(CCAnimate.action(animation,false));
            
            this.currentFrame = value;
	    }
	}
	
	@Override
	public void onExit() {
		super.onExit();
	}

	public boolean isFinished() {
		return finished;
	}
	
	/**
	 * The delayed action that step schedules after the finish calls this method.
	 */
	public void ccsrestart(Object sender){
		GameSettings.listener.onStart();
	}

	public void setSpeedActive(boolean isActive) {
	}

	public void resetFrame() {
		// With nothing played, the pose is already upright and nothing runs. Clearing playedFrames
		// afterwards keeps repeated calls from replaying the reset.
		if(!this.playedFrames.isEmpty()){
			this.middleSprite.stopAllActions();
			
			ArrayList array = this.playedFrames;
			// array is playedFrames itself, so the reverse happens in place.
			Collections.reverse(array);
			
			org.cocos2d.e.a animation = org.cocos2d.e.a.a("reset", 0.05f, array);
            
            this.middleSprite.runAction(CCAnimate.action(animation,false));
            this.playedFrames.clear();
            this.currentFrame = 0;
		}
	}

	public Body getTorsoBody() {
		return torsoBody;
	}

	public Body getHeadBody() {
		return headBody;
	}
	public i getTorsoSprite() {
		return torsoSprite;
	}
}
