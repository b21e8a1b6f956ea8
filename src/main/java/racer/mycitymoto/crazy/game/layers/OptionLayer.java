/*
 * Drives a settings screen of three panels that replace one another: volume and sensitivity bars,
 * a tilt-control chooser, and a set-centre panel fed by the accelerometer. A touch inside a bar
 * moves its handle and turns the touch x into a 0..1 value. That value is stored in SceneBinder
 * with the raw x, and for sound and music it is also sent to AudioManager. The control choice is
 * kept in SceneBinder under motor_conftrol. The sensor listener is registered only while the
 * set-centre panel is shown.
 */
package racer.mycitymoto.crazy.game.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.d.a;
import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.j.e;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;

import racer.mycitymoto.crazy.game.common.Logger;
import racer.mycitymoto.crazy.game.manager.AudioManager;
import racer.mycitymoto.crazy.game.manager.GameSession;
import racer.mycitymoto.crazy.game.manager.SceneBinder;

public class OptionLayer extends CacheLayer {
	/**
	 * The panel layers and menus are null-checked wherever they are toggled. The scrollbars, their
	 * backgrounds, the slider and the choice sprites are used without checks, so they must be set
	 * before onEnter.
	 */
	private a optionLayerFirstMenu;
	private a optionLayerSecondMenu;
	private a optionSetCenterMenu;
	private i slider;
	private CCLayer optionLayer;
	private CCLayer optionTiltControlsLayer;
	private CCLayer optionSetCenterLayer;

	private i soundScrollbar;
	private i musicScrollbar;
	private i sensitivityScrollbar;
	private i soundScrollbarBg;
	private i musicScrollbarBg;
	private i sensitivityScrollbarBg;

	private i chooseTiltControl_1;
	private i chooseTiltControl_2;
	private i chooseTiltControl_3;

	/**
	 * Read from SceneBinder once, in the constructor. The choice handlers write only to
	 * SceneBinder, so this field keeps its construction value unless setControlType is called.
	 */
	private int controlType; 
	private Sensor sensor;
	private SensorManager sensorMgr;
	private SensorEventListener sensorListener;
	/**
	 * Calibrated centre of the slider, captured in ccsoptionCalibrateButton just before the
	 * accelerometer listener is registered; moveSlider dereferences it and needs that capture
	 * first.
	 */
	private e sliderPoint;

	float y = 0;
	float lastMovedY = 0;

	public OptionLayer(){
		this.cache.a("cityoption.plist");
		Logger.logInfo("OptionLayer", "OptionLayer");
		loadControlType();
		initSensor();
	}

	public int getControlType(){
		return this.controlType;
	}

	// Shifts the slider up to 170 pixels left or right of its calibrated position.
	public void moveSlider(float value){
		float maxMovePixels = 170;
		float newX = this.sliderPoint.a;
		float newY = this.sliderPoint.b;
		// Input is divided by ten and capped at 1 in magnitude, so -5 gives 0.5 * 170 = 85 pixels
		// left, and anything at or beyond ±10 gives the full 170; zero takes the else branch and
		// leaves x unchanged.
		float absValue = Math.abs(value/10);
		if(absValue > 1){
			absValue = 1;
		}
		float movePixels = absValue * maxMovePixels;

		if(value < 0){
			newX = this.sliderPoint.a - movePixels;
		}else{
			newX = this.sliderPoint.a + movePixels;
		}

		this.slider.setPosition(newX, newY);
	}

	private void dragScrollbars(e position){
		// Each bar is tested on its own, so a touch inside overlapping bars would move all of
		// them; 1 to 3 select sound, music and sensitivity in updateScrollbarValue.
		dragScrollbar(position, this.soundScrollbar, this.soundScrollbarBg, 1);
		dragScrollbar(position, this.musicScrollbar, this.musicScrollbarBg, 2);
		dragScrollbar(position, this.sensitivityScrollbar, this.sensitivityScrollbarBg, 3);
	}

	// Converts the touch x into a 0..1 value along the bar background and stores it.
	private void updateScrollbarValue(e position, i scrollBg, int type){
		g scrollSize = scrollBg.getContentSize();
		e scrollbgPosition = scrollBg.getPosition();
		float scrollbgScaleX = scrollBg.getScaleX();
		// Half the on-screen width is content width times x scale over two; the code treats the
		// background position as its centre.
		float halfWidth = scrollSize.a * scrollbgScaleX / 2;
		float value = position.a;
		float x = 0;
		// Both branches reduce to value - bgX + halfWidth, the distance from the left edge. For a
		// background at x 400 with width 200 and scale 1, a touch at 450 gives 150, and 150 / 200
		// = 0.75.
		if(value > scrollbgPosition.a){
			x = value - scrollbgPosition.a + halfWidth;
		}else{
			x = halfWidth - (scrollbgPosition.a - value);
		}
		float newValue = x/(halfWidth*2);

		if(newValue < 0){
			newValue = 0;
		}else{
			if(newValue > 1){
				newValue = 1;
			}
		}

		// The raw touch x is saved next to the value so setOptionsVisible can put the handle back.
		// Sensitivity is only stored, and a type outside 1 to 3 stores nothing.
		if(type == 1){
			SceneBinder.getInstance().put("soundVolume", Float.valueOf(newValue));
			SceneBinder.getInstance().put("soundBarX", Float.valueOf(value));
			AudioManager.getInstance().setSoundVolume(Float.valueOf(newValue));
		}else if(type == 2){
			SceneBinder.getInstance().put("musicVolume", Float.valueOf(newValue));
			SceneBinder.getInstance().put("musicBarX", Float.valueOf(value));
			AudioManager.getInstance().setMusicVolume(Float.valueOf(newValue));
		}else if(type == 3){
			SceneBinder.getInstance().put("sensitivity", Float.valueOf(newValue));
			SceneBinder.getInstance().put("sensitivityBarX", Float.valueOf(value));
		}
	}

	private void dragScrollbar (e position, i scrollbar, i scrollbarBg, int type){
		e scrollbarNewPos = scrollbar.getPosition();
		g scrollBgSize = scrollbarBg.getContentSize();
		e scrollBgPoint = scrollbarBg.getPosition();
		float scrollBgWidthHalf = (scrollBgSize.a * scrollbarBg.getScaleX()) / 2;
		float scrollBgHeightHalf = (scrollBgSize.b * scrollbarBg.getScaleY()) / 2;
		float minLX = scrollBgPoint.a - scrollBgWidthHalf;
		float maxLX = scrollBgPoint.a + scrollBgWidthHalf;

		float YMin = scrollBgPoint.b - scrollBgHeightHalf;
		float YMax = scrollBgPoint.b + scrollBgHeightHalf;
		float x = position.a;
		float y1 = position.b;
		// Strict inequalities mean a touch exactly on an edge is ignored; the handle takes the
		// touch x but keeps its own y.
		if(minLX < x && maxLX > x && YMin < y1 && YMax > y1){
			scrollbar.setPosition(position.a, scrollbarNewPos.b);
			updateScrollbarValue(position, scrollbarBg, type);
		}
	}

	private void setOptionsVisible(boolean flag){
		// Showing the panel moves each handle to the x saved under its BarX key, or leaves it in
		// place if nothing was saved yet.
		if(flag){
			e soundPoint = this.soundScrollbar.getPosition();
			e musicPoint = this.musicScrollbar.getPosition();
			e sensitivityPoint = this.sensitivityScrollbar.getPosition();
			this.soundScrollbar.setPosition(((Float)SceneBinder.getInstance().get("soundBarX", Float.valueOf(soundPoint.a))).floatValue(), soundPoint.b);
			this.musicScrollbar.setPosition(((Float)SceneBinder.getInstance().get("musicBarX", Float.valueOf(musicPoint.a))).floatValue(), musicPoint.b);
			this.sensitivityScrollbar.setPosition(((Float)SceneBinder.getInstance().get("sensitivityBarX", Float.valueOf(sensitivityPoint.a))).floatValue(), sensitivityPoint.b);
			
		}
		if(this.optionLayer != null){
			this.optionLayer.setVisible(flag);
			// Layer touch follows the options panel, but only when optionLayer is set; together
			// with the visibility check in ccTouchesBegan this stops bar dragging while another
			// panel is up.
			this.setIsTouchEnabled(flag);
		}
		if(this.optionLayerFirstMenu != null){
			this.optionLayerFirstMenu.setIsTouchEnabled(flag);
		}
	}

	private void initSensor(){
		Logger.logInfo("OptionLayer", "OptionLayer000");
		this.sensorMgr = (SensorManager) c.e().b().getSystemService(Context.SENSOR_SERVICE);
		Logger.logInfo("OptionLayer", "OptionLayer11");
		this.sensor = this.sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Logger.logInfo("OptionLayer", "OptionLayer22");
		this.sensorListener = new OptionSensorListener(this);
		Logger.logInfo("OptionLayer", "OptionLayer33");
	}

	private void setTiltControlsVisible(boolean flag){
		if(this.optionTiltControlsLayer != null){
			this.optionTiltControlsLayer.setVisible(flag);
		}
		if(this.optionLayerSecondMenu != null){
			this.optionLayerSecondMenu.setIsTouchEnabled(flag);
		}
		// showSelectedTiltControl only makes the current choice visible and hides none, and it
		// runs even when the panel is being hidden.
		showSelectedTiltControl();
	}

	private void loadControlType(){
		setControlType(((Integer)SceneBinder.getInstance().get("motor_conftrol", Integer.valueOf(0))).intValue());
	}

	public void setControlType(int type){
		this.controlType = type;
	}

	private void setSetCenterVisible(boolean flag){
		if(flag){
			// SENSOR_DELAY_GAME sets the update rate; onExit also unregisters, so updates stop
			// when leaving from this panel.
			this.sensorMgr.registerListener(this.sensorListener, this.sensor, SensorManager.SENSOR_DELAY_GAME);
		}else{
			this.sensorMgr.unregisterListener(this.sensorListener);
		}
		if(this.optionSetCenterLayer != null){
			this.optionSetCenterLayer.setVisible(flag);
		}
		if(this.optionSetCenterMenu != null){
			this.optionSetCenterMenu.setIsTouchEnabled(flag);
		}
	}

	private void showSelectedTiltControl(){
		// Uses the field, so it reflects the type read at construction; values outside 0 to 2 show
		// no marker.
		switch(this.getControlType()){
		case 0:
			this.chooseTiltControl_1.setVisible(true);
			break;
		case 1:
			this.chooseTiltControl_2.setVisible(true);
			break;
		case 2:
			this.chooseTiltControl_3.setVisible(true);
			break;
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		Logger.logInfo("ccTouch", "touch");
		float x = event.getX();
		float y = event.getY();
		// Bar hit testing runs only while the options panel is visible. The raw event x and y go
		// through c.e().a before they are compared with node positions. The touch is always
		// claimed by returning true.
		if(this.optionLayer.getVisible()){
			e touchpoint = e.a(x, y);
			this.dragScrollbars(c.e().a(touchpoint));
		}
		return true;
	}

	/**
	 * Each choice handler shows one marker, hides the other two and stores 0, 1 or 2 under
	 * motor_conftrol.
	 */
	public void ccschooseTiltControlACCELEROMETER(Object sender){
		this.chooseTiltControl_1.setVisible(true);
		this.chooseTiltControl_2.setVisible(false);
		this.chooseTiltControl_3.setVisible(false);
		SceneBinder.getInstance().put("motor_conftrol", Integer.valueOf(0));
		Logger.logInfo("game", "chooseTiltControlACCELEROMETER");
	}

	public void ccschooseTiltControlANALOG(Object sender){
		this.chooseTiltControl_1.setVisible(false);
		this.chooseTiltControl_2.setVisible(true);
		this.chooseTiltControl_3.setVisible(false);
		SceneBinder.getInstance().put("motor_conftrol", Integer.valueOf(1));
		Logger.logInfo("game", "chooseTiltControlANALOG");
	}

	public void ccschooseTiltControlCloseButton(Object sender){
		Logger.logInfo("game", "chooseTiltControlCloseButton");
		AudioManager.getInstance().playEffect(7);
		GameSession.getInstance().openScene(0);
	}

	public void ccschooseTiltControlDIGITAL(Object sender){
		this.chooseTiltControl_1.setVisible(false);
		this.chooseTiltControl_2.setVisible(false);
		this.chooseTiltControl_3.setVisible(true);
		SceneBinder.getInstance().put("motor_conftrol", Integer.valueOf(2));
		Logger.logInfo("game", "chooseTiltControlDIGITAL");
	}

	public void ccsoptionCalibrateButton(Object sender){
		Logger.logInfo("game", "optionCalibrateButton");
		AudioManager.getInstance().playEffect(7);
		// The slider position is captured before setSetCenterVisible registers the sensor
		// listener, so the centre is set before readings start.
		sliderPoint = this.slider.getPosition();
		setOptionsVisible(false);
		setSetCenterVisible(true);
	}

	public void ccsoptionContinuesButton(Object sender){
		Logger.logInfo("game", "optionContinuesButton");
		setOptionsVisible(false);
		setTiltControlsVisible(true);	
		AudioManager.getInstance().playEffect(7);
	}

	public void ccsoptionLayerFirstCloseButton(Object sender){
		Logger.logInfo("game", "optionLayerFirstCloseButton");
		GameSession.getInstance().openScene(0);
		AudioManager.getInstance().playEffect(7);
	}

	public void ccsoptionSetCenterCloseButton(Object sender){
		Logger.logInfo("game", "optionSetCenterCloseButton");
		AudioManager.getInstance().playEffect(7);
		setOptionsVisible(true);
		setSetCenterVisible(false);
	}

	public void ccsoptionSetCenterDoneButton(Object sender){
		Logger.logInfo("game", "optionSetCenterDoneButton");
		AudioManager.getInstance().playEffect(7);
		GameSession.getInstance().openScene(0);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		this.setIsTouchEnabled(true);
		setOptionsVisible(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		// Unregisters whichever panel is showing; the plist and png names match the one handed to
		// the cache in the constructor.
		this.sensorMgr.unregisterListener(this.sensorListener);
		k.a().b("cityoption.plist");
		m.a().b("cityoption.png");
	}

}
