/*
 * Shows the heart-rate step and listens to the device's heart-rate sensor only while resumed. The
 * first reading received is rounded to whole beats, stored in PersonSession, and the wizard moves
 * to the monitor-result screen.
 */
package br.com.welsavex.natura.fragments;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.welsavex.natura.R;
import br.com.welsavex.natura.activities.WizardActivity;
import br.com.welsavex.natura.data.PersonSession;

/** Wizard step that measures the heart rate: the sensor's first reading goes to the session. */
public class HeartbeatTextFragment extends WizardBaseFragment implements SensorEventListener {

    private SensorManager mSensorManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fetched in onCreateView, which runs before onResume, so the manager exists when the
        // listener is registered.
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        return inflater.inflate(R.layout.fragment_heartbeat_text, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops readings while another screen is in front; onResume registers again, so coming
        // back with back restarts the measurement.
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dropped before anything else so later events cannot start a second move to the result
        // screen.
        mSensorManager.unregisterListener(this);
        // For this sensor type values[0] is beats per minute; Math.round turns 95.4 into 95 and
        // 95.5 into 96.
        PersonSession.getInstance().setHeartbeatMonitorResult(Math.round(event.values[0]));
        moveToScreen(WizardActivity.Screen._6_MONITOR_RESULT_SCREEN);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
