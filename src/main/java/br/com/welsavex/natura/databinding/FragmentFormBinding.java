/*
 * Binds the registration form layout: bind finds the content layout, the three text fields and the
 * three buttons by id once, and setHandlers routes both gender buttons to the fragment's click
 * handler.
 */
package br.com.welsavex.natura.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.welsavex.natura.R;
import br.com.welsavex.natura.fragments.FormFragment;

public class FragmentFormBinding extends ViewDataBinding {

    public final View contentLayout;
    public final EditText nameEditText;
    public final EditText emailEditText;
    public final EditText birthdayEditText;
    public final Button genderFemaleButton;
    public final Button genderMaleButton;
    public final Button registerButton;

    private FragmentFormBinding(View root) {
        super(root);
        contentLayout = root.findViewById(R.id.content_layout);
        nameEditText = root.findViewById(R.id.name_edit_text);
        emailEditText = root.findViewById(R.id.email_edit_text);
        birthdayEditText = root.findViewById(R.id.birthday_edit_text);
        genderFemaleButton = root.findViewById(R.id.gender_female_button);
        genderMaleButton = root.findViewById(R.id.gender_male_button);
        registerButton = root.findViewById(R.id.register_button);
    }

    public static FragmentFormBinding bind(View root) {
        return new FragmentFormBinding(root);
    }

    /** The gender buttons' android:onClick="@{handlers::onGenderButtonClicked}". */
    public void setHandlers(FormFragment handlers) {
        // Both buttons share one handler, which receives the clicked button as its View argument.
        // setHandlers must run after bind and before any click, or the buttons have no listener;
        // calling it again replaces the listeners rather than adding more.
        genderFemaleButton.setOnClickListener(handlers::onGenderButtonClicked);
        genderMaleButton.setOnClickListener(handlers::onGenderButtonClicked);
    }
}
