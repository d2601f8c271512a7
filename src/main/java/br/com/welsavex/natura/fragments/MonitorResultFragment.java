/*
 * Shows the measured heart rate as a number, a seek-bar position and a colour sampled from a
 * gradient image. It also words the calm-or-agitated question by the person's gender.
 * updateHeartbeatResult reads the result and the person from the session, so a person must be
 * stored before it is called.
 */
package br.com.welsavex.natura.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.welsavex.natura.R;
import br.com.welsavex.natura.activities.WizardActivity;
import br.com.welsavex.natura.data.PersonSession;
import br.com.welsavex.natura.databinding.FragmentMonitorResultBinding;
import br.com.welsavex.natura.model.Person;

public class MonitorResultFragment extends WizardBaseFragment {
    private FragmentMonitorResultBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_monitor_result, container, false);
        mBinding.nextButton.setOnClickListener(v -> {
            moveToScreen(WizardActivity.Screen._7_FLOATING_FEELINGS_SCREEN);
        });
        // Disabled so the bar only displays the result and cannot be dragged.
        mBinding.seekBar.setEnabled(false);
        Person person = PersonSession.getInstance().getPerson();
        if (person != null) {
            String feelingText = getString(person.getGender() == Person.Gender.FEMALE ?
                    R.string.agitada : R.string.agitado);
            String text = getString(R.string.are_you_a_little_feeling_question, feelingText);
            mBinding.textFeelingResult.setText(text);
        }
        return mBinding.getRoot();
    }

    public void updateHeartbeatResult() {
        PersonSession session = PersonSession.getInstance();
        int heartbeatResult = session.getHeartbeatMonitorResult();
        mBinding.heartbeartResultTextView.setText(String.valueOf(heartbeatResult));
        // Progress counts from 60 bpm, so 75 bpm gives progress 15.
        mBinding.seekBar.setProgress(heartbeatResult - 60);
        int color = getColorFromHeartbeat(heartbeatResult);
        mBinding.heartbeartResultTextView.setTextColor(color);
        String leftText = "calma";
        String rightText = "agitada";
        if (session.getPerson().getGender() == Person.Gender.MALE) {
            leftText = "calmo";
            rightText = "agitado";
        }
        mBinding.leftStatusTextView.setText(leftText);
        mBinding.rightStatusTextView.setText(rightText);

        // Rates above 90 get the agitated word; 90 and below get the calm one.
        if ( heartbeatResult > 90 )
            mBinding.textFeelingResult.setText(getString(R.string.are_you_a_little_feeling_question, rightText));
        else
            mBinding.textFeelingResult.setText(getString(R.string.are_you_a_little_feeling_question, leftText));
    }

    private int getColorFromHeartbeat(int heartbeat) {
        int color = Color.parseColor("#755847");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.barrinha_degrade);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.i(MonitorResultFragment.class.getSimpleName(), width + "x" + height);
        // Maps 60–120 bpm to 0–100% across the gradient with integer division. For example, 90
        // gives 30 * 100 / 60 = 50, so the pixel at half the width and half the height is sampled.
        heartbeat -= 60;
        int percent = heartbeat * 100 / 60;
        int xPixPos = (int) (width * (percent / 100.0));
        int yPixPos = height / 2;
        Log.i(MonitorResultFragment.class.getSimpleName(), "Heartbeat " + (60 + heartbeat) +  " = " + percent + "%");
        // Positions on or past an edge keep the fallback colour, so 60 bpm or less and 120 bpm or
        // more show it.
        if (xPixPos < width && xPixPos > 0 && yPixPos > 0 && yPixPos < height)
            color = bitmap.getPixel(xPixPos, yPixPos);
        return color;
    }
}
