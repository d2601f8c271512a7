/*
 * Shows the closing screen of the wizard, which only displays its layout and offers no next step.
 */
package br.com.welsavex.natura.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.welsavex.natura.R;

/** Last wizard step: the visitor waits while the result is printed. */
public class WaitingForPrintingFragment extends WizardBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager; true would add the view to the container
        // here, and the manager's own add would then fail because the view already has a parent.
        return inflater.inflate(R.layout.fragment_waiting_for_printing, container, false);
    }
}
