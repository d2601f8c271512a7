/*
 * Binds the heart-rate result layout: bind looks up, once and by id, the next button, the seek
 * bar, the feeling question text, the reading text and the left and right status labels, exposing
 * them as final fields.
 */
package br.com.welsavex.natura.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.welsavex.natura.R;

public class FragmentMonitorResultBinding extends ViewDataBinding {

    public final Button nextButton;
    public final SeekBar seekBar;
    public final TextView textFeelingResult;
    /**
     * Keeps the spelling of the id heartbeart_result_text_view; the tests look the same view up by
     * that id, so the two must change together.
     */
    public final TextView heartbeartResultTextView;
    public final TextView leftStatusTextView;
    public final TextView rightStatusTextView;

    private FragmentMonitorResultBinding(View root) {
        super(root);
        nextButton = root.findViewById(R.id.next_button);
        seekBar = root.findViewById(R.id.seek_bar);
        textFeelingResult = root.findViewById(R.id.text_feeling_result);
        heartbeartResultTextView = root.findViewById(R.id.heartbeart_result_text_view);
        leftStatusTextView = root.findViewById(R.id.left_status_text_view);
        rightStatusTextView = root.findViewById(R.id.right_status_text_view);
    }

    public static FragmentMonitorResultBinding bind(View root) {
        return new FragmentMonitorResultBinding(root);
    }
}
