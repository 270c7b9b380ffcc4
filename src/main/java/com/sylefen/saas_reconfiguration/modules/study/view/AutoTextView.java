/*
 * A TextSwitcher that makes its own single-line TextViews and swaps them with a 3D flip about the
 * X axis combined with a vertical slide. Four FlipAnimation instances are built once in the
 * constructor, and the forward pair is installed as the in and out animations. restoreAnimations
 * puts that pair back if different animations were set, and next() calls only restoreAnimations.
 * Each FlipAnimation reads the switcher's own size when it is initialized to find its pivot.
 */
package com.sylefen.saas_reconfiguration.modules.study.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.sylefen.manager_dhcx.R;

public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public FlipAnimation flipInAnimation;
    public FlipAnimation flipOutAnimation;
    public FlipAnimation reverseInAnimation;
    public FlipAnimation reverseOutAnimation;
    public Context context;

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // context is assigned before this call because setFactory inside initAnimations makes
        // ViewSwitcher call makeView, which uses that field.
        initAnimations();
    }

    public final void initAnimations() {
        setFactory(this);

        // The arguments are the start and end angle, whether the slide ends at rest (incoming) or
        // starts at rest (outgoing), and the slide direction.
        flipInAnimation = createFlipAnimation(-90, 0, true, true);
        flipOutAnimation = createFlipAnimation(0, 90, false, true);
        reverseInAnimation = createFlipAnimation(90, 0, true, false);
        reverseOutAnimation = createFlipAnimation(0, -90, false, false);

        setInAnimation(flipInAnimation);
        setOutAnimation(flipOutAnimation);
    }

    public void restoreAnimations() {
        final Animation curInAnimation = this.getInAnimation();
        // Compares by reference, so animations are replaced only when other objects were
        // installed.
        if (curInAnimation != flipInAnimation) {
            this.setInAnimation(flipInAnimation);
        }
        final Animation curOutAnimation = this.getOutAnimation();
        if (curOutAnimation != flipOutAnimation) {
            this.setOutAnimation(flipOutAnimation);
        }
    }

    /**
     * The next text flips in from above with the default animations.
     */
    public void next() {
        restoreAnimations();
    }

    @Override
    public View makeView() {
        TextView myText = new TextView(context);
        myText.setTextColor(ContextCompat.getColor(getContext(), R.color.v4_text_666666));
        // Size 12 is in sp, because setTextSize with one argument uses scaled pixels.
        myText.setTextSize(12);
        myText.setMaxLines(1);
        return myText;
    }

    public final FlipAnimation createFlipAnimation(float fromDegrees, float toDegrees, boolean translateReverse, boolean directionDown) {
        FlipAnimation rotation = new FlipAnimation(fromDegrees, toDegrees, translateReverse, directionDown);
        rotation.setDuration(800);
        // fillAfter is false, so a view does not keep its final rotation once its animation ends.
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    /**
     * This inner class is not static, so it can read the enclosing switcher's width and height.
     */
    private class FlipAnimation extends Animation {
        public final float fromDegrees;
        public final float toDegrees;
        public final boolean translateReverse;
        public final boolean directionDown;

        public float pivotX;
        public float pivotY;
        public Camera camera;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean translateReverse, boolean directionDown) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.translateReverse = translateReverse;
            this.directionDown = directionDown;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Uses the integer centre of the whole switcher, not of the animated child; for
            // example, a height of 41 gives a pivotY of 20.
            pivotY = (AutoTextView.this.getHeight() / 2);
            pivotX = (AutoTextView.this.getWidth() / 2);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear between the two angles at the interpolated time; for example, going from -90
            // to 0 at time 0.5 gives -45.
            final float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
            final float pivotX = this.pivotX;
            final float pivotY = this.pivotY;
            final Camera camera = this.camera;
            final int direction = directionDown ? 1 : -1;

            final Matrix matrix = t.getMatrix();
            camera.save();
            if (translateReverse) {
                // With a pivotY of 20 and directionDown, the incoming view's Y offset runs from
                // -20 to 0, while the outgoing branch below runs from 0 to 20.
                camera.translate(0.0f, direction * this.pivotY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                camera.translate(0.0f, direction * this.pivotY * interpolatedTime, 0.0f);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Moving to the pivot before and back after makes the rotation turn about the
            // switcher's centre instead of its top-left corner.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
    }
}
