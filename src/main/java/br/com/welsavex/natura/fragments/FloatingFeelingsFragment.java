/*
 * Shows a board of emotion icons that float in a physics simulation and lets the user tap one to
 * select it. When the user continues, the chosen emotion is stored in the session. populateBoard
 * turns physics on, then after a delay adds the icons one at a time and starts a loop that changes
 * gravity on a timer. clearBoard and onPause stop all of this. Every timed step goes through one
 * Handler, so removing its callbacks cancels pending icon additions and gravity changes together.
 */
package br.com.welsavex.natura.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import br.com.welsavex.natura.R;
import br.com.welsavex.natura.activities.WizardActivity;
import br.com.welsavex.natura.data.PersonSession;
import br.com.welsavex.natura.databinding.FragmentFloatingFeelingsBinding;
import br.com.welsavex.natura.model.Emotion;
import br.com.welsavex.natura.model.Person;
import br.com.welsavex.natura.view.ImageObject;

import com.jawnnypoo.physicslayout.Physics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class FloatingFeelingsFragment extends WizardBaseFragment {

    private FragmentFloatingFeelingsBinding mBinding;
    /**
     * Icons in the order they appeared on the board. The Next button and the tap handler scan this
     * list to find or clear the selection.
     */
    private List<ImageObject> mFloatingFeelings = new ArrayList<>();
    /**
     * Keeps the gravity loop rescheduling itself. Each tick checks it only after applying its
     * gravity change.
     */
    private boolean mRandomizeGravity = true;
    private final Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_floating_feelings, container, false);
        // Takes the first selected icon, which is the choice because the tap handler keeps at most
        // one selected. With none selected, only a toast is shown and the board keeps running.
        mBinding.nextButton.setOnClickListener(v -> {
            ImageObject selectedFeeling = null;
            for (ImageObject feeling : mFloatingFeelings) {
                if (feeling.isSelected()) {
                    selectedFeeling = feeling;
                    break;
                }
            }
            if (selectedFeeling == null) {
                Toast.makeText(getContext(), "Selecione um sentimento", Toast.LENGTH_SHORT).show();
            } else {
                // Physics and the board are torn down before the session is updated and the wizard
                // moves on, so no pending gravity tick or icon post runs on the hidden board.
                disablePhysics();
                clearBoard();
                PersonSession.getInstance().setEmotion(selectedFeeling.getEmotion());
                moveToScreen(WizardActivity.Screen._8_WAITING_FOR_PRINTING_SCREEN);
            }
        });

        return mBinding.getRoot();
    }

    private void enablePhysics() {
        // The world is created before physics and fling are enabled. The fling listener turns
        // short grab-release pairs into taps.
        mBinding.physicsLayout.getPhysics().createWorld();
        mBinding.physicsLayout.getPhysics().enableFling();
        mBinding.physicsLayout.getPhysics().enablePhysics();
        mBinding.physicsLayout.getPhysics().setOnFlingListener(mFlingListener);
    }

    private void disablePhysics() {
        mBinding.physicsLayout.getPhysics().disableFling();
        mBinding.physicsLayout.getPhysics().disablePhysics();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the simulation and cancels pending posts, and the board stays
        // empty until populateBoard runs again.
        disablePhysics();
        clearBoard();
    }

    private void randomizeGravity() {
        // Each tick runs 1250 ms after it is scheduled and schedules the next while
        // mRandomizeGravity is true, so gravity changes about every 1.25 seconds.
        mHandler.postDelayed(() -> {

            final float gravityYBase = 1.0f;
            float gravityY = new Random(System.currentTimeMillis()).nextFloat() * gravityYBase;
            float gravityX = new Random(System.currentTimeMillis()).nextFloat() * 1.0f;
            if (mBinding.physicsLayout.getPhysics().getWorld() != null) {
                // Vertical gravity alternates. If it points down or is zero, the new value points
                // up with strength at least 0.3: a fraction of 0.5 gives -0.5 - 0.3 = -0.8. If it
                // points up, the new value is the plain positive fraction, so the icons drift up
                // and down in turns.
                if (mBinding.physicsLayout.getPhysics().getGravityY() >= 0) {
                    gravityY = (float) (-gravityY - gravityYBase * 0.3);
                }

                // Horizontal gravity flips sign the same way, with no offset: a current 0.2 and a
                // fraction of 0.4 give -0.4.
                if (mBinding.physicsLayout.getPhysics().getGravityX() >= 0) {
                    gravityX = -gravityX;
                }
                mBinding.physicsLayout.getPhysics().setGravity(gravityX, gravityY);
            } else {
                Log.e(FloatingFeelingsFragment.class.getSimpleName(), "World is null");
            }

            // This runs even when the world was missing, so the loop continues until clearBoard
            // clears the flag.
            if (mRandomizeGravity) {
                randomizeGravity();
            }
        }, 1250);
    }

    /**
     * Also ends the randomizeGravity loop by clearing its flag and drops the posts not yet run;
     * views are removed but mFloatingFeelings is not emptied here.
     */
    public void clearBoard() {
        mHandler.removeCallbacksAndMessages(null);
        mBinding.physicsLayout.removeAllViews();
        mRandomizeGravity = false;
        disablePhysics();
    }

    public void populateBoard() {
        enablePhysics();
        // Icons are added 1000 ms after physics is enabled. The gravity loop starts in the same
        // post, so its first change lands 1250 ms later, while icons are still appearing.
        mHandler.postDelayed(() -> {
            addEmotionsToBoard(getEmotionsList());
            mRandomizeGravity = true;
            randomizeGravity();
        }, 1000);
    }

    private void addEmotionsToBoard(List<Emotion> emotionsList) {
        // Removes leftover views first. The board width is read once here, so it must already be
        // laid out wider than the icon size, or nextInt below throws IllegalArgumentException.
        mBinding.physicsLayout.removeAllViews();
        int iconViewHeight = getResources().getDimensionPixelSize(R.dimen.floating_feeling_size);
        int width = mBinding.physicsLayout.getWidth();
        for(int i = 0; i < emotionsList.size(); i++) {
            Emotion emotion  = emotionsList.get(i);
            // Icon i is added i * 250 ms after this call, so seven icons appear one by one, the
            // last at 1500 ms.
            mHandler.postDelayed(() -> {
                ImageObject floatingFeelingView = new ImageObject(getContext(), emotion);
                RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.floating_feeling_size),
                        getResources().getDimensionPixelSize(R.dimen.floating_feeling_size));
                floatingFeelingView.setLayoutParams(llp);
                mBinding.physicsLayout.addView(floatingFeelingView);
                floatingFeelingView.runInitialAnimation();

                // Place the view at a random position near the top of the board
                Random r = new Random(System.currentTimeMillis());
                // X lies in [0, width - size), which keeps the whole icon inside the board. Y lies
                // in [size/2, size/2 + 350) pixels.
                int randomX = r.nextInt(width - iconViewHeight);
                int randomY = r.nextInt(350) + iconViewHeight / 2;
                floatingFeelingView.setLeft(randomX);
                floatingFeelingView.setTop(randomY);
                floatingFeelingView.setX(randomX);
                floatingFeelingView.setY(randomY);

                mFloatingFeelings.add(floatingFeelingView);
            }, i * 250);
        }
    }

    /**
     * Tells a tap from a drag by the time between grab and release, and keeps at most one icon
     * selected.
     */
    private Physics.OnFlingListener mFlingListener = new Physics.OnFlingListener() {

        private static final int clickTimeDeltaMs = 150;
        private long mGrabStartTime = 0;

        @Override
        public void onGrabbed(View v) {
            mGrabStartTime = System.currentTimeMillis();
        }

        @Override
        public void onReleased(View v) {
            long releasedTime = System.currentTimeMillis();
            // A release within 150 ms of the grab counts as a tap: 120 ms toggles the selection,
            // while 400 ms is a drag and changes nothing.
            if (releasedTime - mGrabStartTime <= clickTimeDeltaMs) {
                ImageObject imageObject = ((ImageObject) v);
                if (imageObject.isSelected()) {
                    imageObject.unselect();
                } else {
                    // Every other selected icon is unselected before the tapped one is selected,
                    // so a new tap moves the single selection.
                    for (ImageObject feeling : mFloatingFeelings) {
                        if (feeling.isSelected()) {
                            feeling.unselect();
                        }
                    }
                    imageObject.select();
                }
            }
        }
    };

    /**
     * Returns seven female emotions when getCurrentGender is FEMALE and seven male ones otherwise,
     * each with off and on images and a label. Arrays.asList gives a fixed-size list.
     */
    private List<Emotion> getEmotionsList() {
        Emotion[] emotions = null;
        if (getCurrentGender() == Person.Gender.FEMALE) {
            emotions = new Emotion[] {
                    new Emotion(Person.Gender.FEMALE, R.mipmap.acolhida_off, R.mipmap.acolhida_on, R.string.acolhimento),
                    new Emotion(Person.Gender.FEMALE, R.mipmap.amorosa, R.mipmap.amorosa_on, R.string.amor),
                    new Emotion(Person.Gender.FEMALE, R.mipmap.confiante, R.mipmap.confiante_on, R.string.confiante),
                    new Emotion(Person.Gender.FEMALE, R.mipmap.energizada, R.mipmap.energizada_on, R.string.energizada),
                    new Emotion(Person.Gender.FEMALE, R.mipmap.grata, R.mipmap.grata_on, R.string.grata),
                    new Emotion(Person.Gender.FEMALE, R.mipmap.poderosa, R.mipmap.poderosa_on, R.string.poderosa),
                    new Emotion(Person.Gender.FEMALE, R.mipmap.tranquila_off, R.mipmap.tranquila_on, R.string.tranquila),
            };
        } else {
            emotions = new Emotion[] {
                    new Emotion(Person.Gender.MALE, R.mipmap.acolhido_off, R.mipmap.acolhido_on, R.string.acolhimento),
                    new Emotion(Person.Gender.MALE, R.mipmap.amoroso, R.mipmap.amoroso_on, R.string.amor),
                    new Emotion(Person.Gender.MALE, R.mipmap.confiante, R.mipmap.confiante_on, R.string.confiante),
                    new Emotion(Person.Gender.MALE, R.mipmap.energizado, R.mipmap.energizado_on, R.string.energizado),
                    new Emotion(Person.Gender.MALE, R.mipmap.grato, R.mipmap.grato_on, R.string.grato),
                    new Emotion(Person.Gender.MALE, R.mipmap.poderoso, R.mipmap.poderoso_on, R.string.poderoso),
                    new Emotion(Person.Gender.MALE, R.mipmap.tranquilo_off, R.mipmap.tranquilo_on, R.string.tranquilidade),
            };
        }
        return Arrays.asList(emotions);
    }
}
