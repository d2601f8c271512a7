/*
 * Binds the floating-feelings layout: bind looks up the physics board and the next button by id
 * once in the given root, so the fragment reaches them as fields; a field is null if the root has
 * no view with that id.
 */
package br.com.welsavex.natura.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import br.com.welsavex.natura.R;

import com.jawnnypoo.physicslayout.PhysicsRelativeLayout;

public class FragmentFloatingFeelingsBinding extends ViewDataBinding {

    public final PhysicsRelativeLayout physicsLayout;
    public final Button nextButton;

    private FragmentFloatingFeelingsBinding(View root) {
        super(root);
        physicsLayout = root.findViewById(R.id.physics_layout);
        nextButton = root.findViewById(R.id.next_button);
    }

    public static FragmentFloatingFeelingsBinding bind(View root) {
        return new FragmentFloatingFeelingsBinding(root);
    }
}
