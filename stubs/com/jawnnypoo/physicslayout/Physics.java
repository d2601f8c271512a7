// Stand-in for PhysicsLayout's Physics, not served: while physics is enabled each child of the layout
// follows a jbox2d body inside its walls; while fling is enabled touches on a child are reported.
package com.jawnnypoo.physicslayout;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.jbox2d.collision.shapes.ChainShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

public class Physics implements View.OnTouchListener {

    public interface OnFlingListener {
        void onGrabbed(View grabbedView);

        void onReleased(View releasedView);
    }

    private static final int FRAME_MS = 16;

    private final ViewGroup mViewGroup;
    private final float mPixelsPerMeter;
    private final Map<View, Body> mBodies = new HashMap<>();
    private World mWorld;
    private boolean mPhysicsEnabled;
    private boolean mFlingEnabled;
    private OnFlingListener mOnFlingListener;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            if (mPhysicsEnabled && mWorld != null) {
                mWorld.step(FRAME_MS / 1000f, 8, 3);
                update();
                mViewGroup.postDelayed(this, FRAME_MS);
            }
        }
    };

    public Physics(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
        mPixelsPerMeter = 50 * viewGroup.getResources().getDisplayMetrics().density;
    }

    public void createWorld() {
        mBodies.clear();
        mWorld = new World(new Vec2(0, 0));
    }

    public World getWorld() {
        return mWorld;
    }

    public void setGravity(float gravityX, float gravityY) {
        mWorld.setGravity(new Vec2(gravityX, gravityY));
    }

    public float getGravityX() {
        return mWorld.getGravity().x;
    }

    public float getGravityY() {
        return mWorld.getGravity().y;
    }

    public void enablePhysics() {
        mPhysicsEnabled = true;
        mViewGroup.removeCallbacks(mStep);
        mViewGroup.postDelayed(mStep, FRAME_MS);
    }

    public void disablePhysics() {
        mPhysicsEnabled = false;
        mViewGroup.removeCallbacks(mStep);
    }

    public void enableFling() {
        mFlingEnabled = true;
    }

    public void disableFling() {
        mFlingEnabled = false;
    }

    public void setOnFlingListener(OnFlingListener onFlingListener) {
        mOnFlingListener = onFlingListener;
    }

    /** Gives each new child a body at its place inside the walls, and moves every child to its body. */
    void update() {
        float width = mViewGroup.getWidth() / mPixelsPerMeter;
        float height = mViewGroup.getHeight() / mPixelsPerMeter;
        if (!mPhysicsEnabled || mWorld == null || width == 0) {
            return;
        }
        if (mWorld.getBodyCount() == 0) {
            ChainShape walls = new ChainShape();
            walls.createLoop(new Vec2[] {new Vec2(0, 0), new Vec2(width, 0), new Vec2(width, height), new Vec2(0, height)}, 4);
            mWorld.createBody(new BodyDef()).createFixture(walls, 0);
        }
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View child = mViewGroup.getChildAt(i);
            float halfWidth = child.getLayoutParams().width / mPixelsPerMeter / 2;
            float halfHeight = child.getLayoutParams().height / mPixelsPerMeter / 2;
            Body body = mBodies.get(child);
            if (body == null) {
                BodyDef bodyDef = new BodyDef();
                bodyDef.type = BodyType.DYNAMIC;
                bodyDef.allowSleep = false;
                bodyDef.fixedRotation = true;
                bodyDef.position.set(Math.max(halfWidth, Math.min(child.getX() / mPixelsPerMeter + halfWidth, width - halfWidth)),
                        Math.max(halfHeight, Math.min(child.getY() / mPixelsPerMeter + halfHeight, height - halfHeight)));
                PolygonShape shape = new PolygonShape();
                shape.setAsBox(halfWidth, halfHeight);
                body = mWorld.createBody(bodyDef);
                body.createFixture(shape, 1);
                mBodies.put(child, body);
            }
            child.setX((body.getPosition().x - halfWidth) * mPixelsPerMeter);
            child.setY((body.getPosition().y - halfHeight) * mPixelsPerMeter);
        }
    }

    void onViewRemoved(View view) {
        Body body = mBodies.remove(view);
        if (body != null) {
            mWorld.destroyBody(body);
        }
    }

    /** Set on each child by the layout: reports its grab and release while fling is enabled. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Unlike the library, where a grabbed child can be dragged and flung, this stub only
        // reports grab and release and never moves the view.
        if (!mFlingEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mOnFlingListener.onGrabbed(view);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mOnFlingListener.onReleased(view);
        }
        return true;
    }
}
