/*
 * Copies the second sensor value (values[1]) into the owner's y, and calls moveSlider only when
 * the previously stored y differs from lastMovedY by more than 0.5.
 */
package racer.mycitymoto.crazy.game.layers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class OptionSensorListener implements SensorEventListener 
{
	final OptionLayer owner;
    
	OptionSensorListener(OptionLayer owner)
	{
		this.owner = owner;
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{
	}
	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		// The test uses the y stored by the previous event, so a large change reaches moveSlider
		// one event later.
		if (Math.abs(owner.y - owner.lastMovedY) > 0.5)
		{
			owner.y = event.values[1];
			owner.lastMovedY = owner.y;
			owner.moveSlider(owner.y);	
		}
		else
		{
			owner.y = event.values[1];
		}
		
	}
}
