package br.com.welsavex.natura.fragments;

import android.app.Fragment;

import br.com.welsavex.natura.activities.WizardActivity;
import br.com.welsavex.natura.model.Person;

/** Base of the wizard's screens: hands navigation and the chosen gender on to the WizardActivity. */
public class WizardBaseFragment extends Fragment {

    /**
     * Holds only while hosted by WizardActivity. Before attach or after detach getActivity() is
     * null and every method here throws.
     */
    private WizardActivity getWizardActivity() {
        return (WizardActivity) getActivity();
    }

    public void moveToScreen(WizardActivity.Screen screen) {
        getWizardActivity().moveToScreen(screen);
    }

    public void setSelectedGender(Person.Gender gender) {
        getWizardActivity().setSelectedGender(gender);
    }

    public Person.Gender getCurrentGender() {
        return getWizardActivity().getSelectedGender();
    }
}
