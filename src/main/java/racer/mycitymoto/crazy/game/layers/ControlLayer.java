/*
 * Builds the input layer for a ride. It reads the stored control setting from SceneBinder, then
 * picks one steering controller and one throttle controller. Accelerometer and touch events are
 * sent on to those controllers. Touch events go to the steering controller first and reach the
 * throttle controller only when steering returns false. Queries from game code (isHandled,
 * getInput) also ask steering first. Every routing method calls into both controllers, so the
 * constructor is expected to set both before any event or query arrives.
 */
package racer.mycitymoto.crazy.game.layers;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

import racer.mycitymoto.crazy.game.control.ControlAction;
import racer.mycitymoto.crazy.game.control.DigitalThrottleController;
import racer.mycitymoto.crazy.game.control.GasBrakeAnalogController;
import racer.mycitymoto.crazy.game.control.TiltController;
import racer.mycitymoto.crazy.game.control.TouchController;
import racer.mycitymoto.crazy.game.control.TouchPadController;
import racer.mycitymoto.crazy.game.control.TouchSteerController;
import racer.mycitymoto.crazy.game.manager.SceneBinder;

public class ControlLayer extends CCLayer {
	
	/**
	 * Steering mode chosen by the first switch: 0 is tilt, 1 is touch steering, 2 is touch pad; 0
	 * is passed to SceneBinder as the fallback value.
	 */
	private int controlType = 0;
	/**
	 * Fixed at 2, so the constructor always takes the digital throttle branch; 1 would pick the
	 * analog gas/brake controller.
	 */
	private int touchControlType = 2;
	
	private TouchController steerControl;
	private TouchController touchControl;
	
	private ControlLayer() {		
		controlType = (Integer)SceneBinder.getInstance().get("motor_conftrol", 0);
		
		switch (controlType) {
            case 1: {
            	// Touch steering
                setIsTouchEnabled(true);
                steerControl = new TouchSteerController(this);
                break;
            }
            case 0: {
            	// Accelerometer steering
                setIsAccelerometerEnabled(true);
                steerControl = new TiltController(this);
                break;
            }
            case 2: {
            	// Touch pad steering
                setIsTouchEnabled(true);
                steerControl = new TouchPadController(this);
                break;
            }

        }
        
        switch (touchControlType) {
        case 1: { // Analog
        	setIsTouchEnabled(true);
			touchControl = new GasBrakeAnalogController(this);
			break;
		}
        case 2: { // Digital
			setIsTouchEnabled(true);
			// The flag tells the digital throttle controller whether tilt steering (controlType 0)
			// is in use.
			touchControl = new DigitalThrottleController(this, controlType == 0);
			break;
		}
        }
	}
	
	public static ControlLayer create() {
		return new ControlLayer();
	}
	
	/**
	 * Returns true if the button/game event is handled by one of the controllers
	 * @param action
	 * @return
	 */
	public boolean isHandled(ControlAction action) {
		// Short-circuit: the throttle controller is consulted only when the steering controller
		// does not claim the action.
		return steerControl.isControlActive(action) || touchControl.isControlActive(action); 
	}
	
	/**
	 * Gets input degree for control, or 0 if control is inactive
	 * @param action
	 * @return
	 */
	public int getInput(ControlAction action) {
		// When both controllers report the action active, the steering controller's degree wins.
		if(  steerControl.isControlActive(action)) {
			return steerControl.getControlDegree(action);
		}
		else if ( touchControl.isControlActive(action)){
			return touchControl.getControlDegree(action);
		}
		else {
			return 0;
		}
	}
	
	@Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
		// Only tilt mode forwards readings, matching the one branch that enabled the
		// accelerometer.
		if(controlType == 0)
			steerControl.onAccelerometer(accelX, accelY, accelZ);
	}
	
    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
    	// getActionIndex is the pointer index of the changed finger, so only the first two
    	// pointers are routed; returning true consumes the event either way.
    	if(event.getActionIndex() < 2) { //Two-finger control
	    	// A true result means the steering controller consumed the touch, so the throttle
	    	// controller never sees it.
	    	if(!steerControl.onTouchBegan(event)) {
				touchControl.onTouchBegan(event);
			}
    	}
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
    	if(event.getActionIndex() < 2) { //Two-finger control
			if(!steerControl.onTouchEnded(event)) {
				touchControl.onTouchEnded(event);
			}
    	}
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
    	if(event.getActionIndex() < 2) { //Two-finger control
			if(!steerControl.onTouchMoved(event)) {
				touchControl.onTouchMoved(event);
			}
    	}
    	return true;
    }
}
