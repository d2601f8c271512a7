// Stand-in for PhysicsLayout's PhysicsRelativeLayout, which is not served: a RelativeLayout whose
// children are moved by its Physics.
package com.jawnnypoo.physicslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class PhysicsRelativeLayout extends RelativeLayout {

    private final Physics mPhysics = new Physics(this);

    public PhysicsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Physics getPhysics() {
        return mPhysics;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bodies take the children's places before the layout moves them, then put them back.
        mPhysics.update();
        super.onLayout(changed, l, t, r, b);
        mPhysics.update();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnTouchListener(mPhysics);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        mPhysics.onViewRemoved(child);
    }
}
