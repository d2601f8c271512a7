package br.com.welsavex.natura.view;

import android.content.Context;
import android.widget.ImageView;

import br.com.welsavex.natura.model.Emotion;

/** An emotion's icon on the floating board: shows the off image, or the on image while selected. */
public class ImageObject extends ImageView {

    private final Emotion mEmotion;

    public ImageObject(Context context, Emotion emotion) {
        super(context);
        mEmotion = emotion;
        setImageResource(emotion.getOffImage());
    }

    public Emotion getEmotion() {
        return mEmotion;
    }

    /**
     * isSelected() is what callers check for the chosen icon. The image swap is separate, so the
     * flag and the image must change together.
     */
    public void select() {
        setSelected(true);
        setImageResource(mEmotion.getOnImage());
    }

    public void unselect() {
        setSelected(false);
        setImageResource(mEmotion.getOffImage());
    }

    public void runInitialAnimation() {
        // Starts fully transparent and fades in over 300 ms. The animator starts itself on the
        // next frame.
        setAlpha(0f);
        animate().alpha(1f).setDuration(300);
    }
}
