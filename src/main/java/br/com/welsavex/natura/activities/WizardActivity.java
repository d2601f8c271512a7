/*
 * Runs the visitor wizard in one activity: each Screen value names the fragment class for one
 * step, and moveToScreen builds that fragment and swaps it into the window's content view.
 * Fragments call back into this activity to move on and to read or set the gender chosen on the
 * form, which is held here, not in any fragment. A lifecycle callback refreshes the result and
 * feelings screens each time they resume, so returning to them with back refills their views.
 */
package br.com.welsavex.natura.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import br.com.welsavex.natura.fragments.FloatingFeelingsFragment;
import br.com.welsavex.natura.fragments.FormFragment;
import br.com.welsavex.natura.fragments.HeartbeatTextFragment;
import br.com.welsavex.natura.fragments.MonitorResultFragment;
import br.com.welsavex.natura.fragments.WaitingForPrintingFragment;
import br.com.welsavex.natura.model.Person;

/** Hosts the wizard: each screen is a fragment that replaces the previous one on the back stack. */
public class WizardActivity extends Activity {

    /**
     * Each constant carries the fragment class that moveToScreen instantiates, and its name()
     * labels that step's back-stack entry.
     */
    public enum Screen {
        _2_FORM_SCREEN(FormFragment.class),
        _3_HEARTBEAT_TEXT_SCREEN(HeartbeatTextFragment.class),
        _6_MONITOR_RESULT_SCREEN(MonitorResultFragment.class),
        _7_FLOATING_FEELINGS_SCREEN(FloatingFeelingsFragment.class),
        _8_WAITING_FOR_PRINTING_SCREEN(WaitingForPrintingFragment.class);

        private final Class<? extends Fragment> mFragmentClass;

        Screen(Class<? extends Fragment> fragmentClass) {
            mFragmentClass = fragmentClass;
        }
    }

    /**
     * Starts as FEMALE until the form's gender buttons change it; kept in the activity, so it
     * outlives fragment replacement.
     */
    private Person.Gender mSelectedGender = Person.Gender.FEMALE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens that need their view filled get it each time they resume.
        getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                // Resume covers both the first show and a return through popBackStack, so both
                // screens are refilled either way; the false flag limits this to fragments of this
                // manager, not child fragments.
                if (f instanceof MonitorResultFragment) {
                    ((MonitorResultFragment) f).updateHeartbeatResult();
                } else if (f instanceof FloatingFeelingsFragment) {
                    ((FloatingFeelingsFragment) f).populateBoard();
                }
            }
        }, false);
        // Only on a fresh start: after recreation the fragment manager restores the current screen
        // by itself.
        if (savedInstanceState == null) {
            moveToScreen(Screen._2_FORM_SCREEN);
        }
    }

    public void moveToScreen(Screen screen) {
        Fragment fragment = Fragment.instantiate(this, screen.mFragmentClass.getName());
        FragmentManager fragmentManager = getFragmentManager();
        // replace removes whatever fragment holds android.R.id.content, the activity's root
        // content view, so exactly one screen is shown at a time.
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(android.R.id.content, fragment);
        // The first screen is not put on the back stack, so there is nothing to pop from the form;
        // every later screen is, so popping returns to the one before it.
        if (fragmentManager.findFragmentById(android.R.id.content) != null) {
            transaction.addToBackStack(screen.name());
        }
        // commit is asynchronous: the new fragment is in place only after the main looper runs the
        // transaction.
        transaction.commit();
    }

    public Person.Gender getSelectedGender() {
        return mSelectedGender;
    }

    public void setSelectedGender(Person.Gender gender) {
        mSelectedGender = gender;
    }
}
