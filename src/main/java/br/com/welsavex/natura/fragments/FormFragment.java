/*
 * Registration form that collects name, e-mail, birthday and gender and validates them. On success
 * it stores a new person and advances to the heartbeat text screen. Gender lives only in the
 * selected state of the two gender buttons, which onGenderButtonClicked keeps mutually exclusive
 * and savePersonData reads back. Each resume refills the fields from the session, or blanks them
 * when no person is stored.
 */
package br.com.welsavex.natura.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import br.com.welsavex.natura.R;
import br.com.welsavex.natura.activities.WizardActivity;
import br.com.welsavex.natura.data.DataController;
import br.com.welsavex.natura.data.PersonSession;
import br.com.welsavex.natura.databinding.FragmentFormBinding;
import br.com.welsavex.natura.model.Person;

import com.github.rtoshiro.util.format.SimpleMaskFormatter;
import com.github.rtoshiro.util.format.text.MaskTextWatcher;

public class FormFragment extends WizardBaseFragment {

    private FragmentFormBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_form, container, false);
        // Exposes this fragment to the layout as its handlers, so the layout can call public
        // methods such as onGenderButtonClicked.
        mBinding.setHandlers(this);
        // Female is preselected, so a gender is chosen even if the user never touches the buttons.
        mBinding.genderFemaleButton.setSelected(true);
        mBinding.contentLayout.setOnClickListener(v -> hideKeyboard());
        mBinding.registerButton.setOnClickListener(v -> {
            // Nothing is saved or navigated unless every check passes. A failing check has already
            // shown its dialog.
            if (isFormDataValid()) {
                savePersonData();
                moveToScreen(WizardActivity.Screen._3_HEARTBEAT_TEXT_SCREEN);
            }
        });

        // The mask is 10 characters with fixed slashes, and a complete date fills it exactly,
        // which the length check in isFormDataValid relies on.
        SimpleMaskFormatter dateMaskFormatter = new SimpleMaskFormatter("NN/NN/NNNN");
        MaskTextWatcher maskTextWatcher = new MaskTextWatcher(mBinding.birthdayEditText, dateMaskFormatter);
        mBinding.birthdayEditText.addTextChangedListener(maskTextWatcher);

        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSessionData();
    }

    private void loadSessionData() {
        PersonSession session = PersonSession.getInstance();
        // With no person in the session the form is blanked with female selected. Otherwise it
        // shows the stored person, so returning to this screen keeps earlier input.
        if (session.getPerson() == null) {
            mBinding.nameEditText.setText("");
            mBinding.emailEditText.setText("");
            mBinding.birthdayEditText.setText("");
            mBinding.genderFemaleButton.setSelected(true);
            mBinding.genderMaleButton.setSelected(false);
        } else {
            Person person = session.getPerson();
            mBinding.nameEditText.setText(person.getName());
            mBinding.emailEditText.setText(person.getEmail());
            mBinding.birthdayEditText.setText(person.getBirthday());
            if (person.getGender() == Person.Gender.FEMALE) {
                mBinding.genderFemaleButton.setSelected(true);
                mBinding.genderMaleButton.setSelected(false);
            } else {
                mBinding.genderFemaleButton.setSelected(false);
                mBinding.genderMaleButton.setSelected(true);
            }
        }
    }

    private void hideKeyboard() {
        View view = mBinding.getRoot();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Only the two gender button ids are handled, and any other view does nothing. The button
     * flags and setSelectedGender are updated together.
     */
    public void onGenderButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.gender_female_button:
                mBinding.genderMaleButton.setSelected(false);
                mBinding.genderFemaleButton.setSelected(true);
                setSelectedGender(Person.Gender.FEMALE);
                break;
            case R.id.gender_male_button:
                mBinding.genderMaleButton.setSelected(true);
                mBinding.genderFemaleButton.setSelected(false);
                setSelectedGender(Person.Gender.MALE);
                break;
        }
    }

    private void savePersonData() {
        String name = mBinding.nameEditText.getText().toString();
        String email = mBinding.emailEditText.getText().toString();
        String birthDay = mBinding.birthdayEditText.getText().toString();

        Person.Gender gender;
        // Male is chosen whenever the female button is not selected.
        if (mBinding.genderFemaleButton.isSelected())
            gender = Person.Gender.FEMALE;
        else
            gender = Person.Gender.MALE;

        Person person = new Person();
        person.setName(name);
        person.setEmail(email);
        person.setBirthday(birthDay);
        person.setGender(gender);
        // The record is stored as unsynced. The person returned by insertPerson, not this local
        // object, becomes the session's person.
        person.setSynced(false);

        Person personInsert = DataController.insertPerson(person);
        PersonSession.getInstance().setPerson(personInsert);
    }

    private void alertAboutFormData(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton("OK", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Checks run in the order name, e-mail, birthday and stop at the first failure, so each press
     * shows at most one dialog.
     */
    private boolean isFormDataValid() {
        boolean valid = false;

        String name = mBinding.nameEditText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            alertAboutFormData("O campo Nome deve ser preenchido.");
        } else {
            String email = mBinding.emailEditText.getText().toString();
            // The e-mail must match Patterns.EMAIL_ADDRESS, and an empty field fails here too.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                alertAboutFormData("O e-mail informado é inválido.");
            } else {
                String birthDay = mBinding.birthdayEditText.getText().toString();
                // A birthday shorter than the full mask is rejected: 25/12/19 has 8 characters.
                // The digits are not checked as a real date.
                if (TextUtils.isEmpty(birthDay) || birthDay.length() < 10) {
                    alertAboutFormData("O campo Aniversário deve ser preenchido");
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }
}
