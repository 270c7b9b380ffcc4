/*
 * An Animation that turns a view about the Y axis while moving it along Z, building each frame's
 * matrix with a Camera. The Camera is created in initialize, so applyTransformation only works
 * after the framework has initialized the animation. The angle is interpolated linearly between
 * the two degree values. The Z offset is scaled either by progress or by its complement, depending
 * on reverse.
 */
package app.anim.rotate3d;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D旋转动画
 */
public class Rotate3dAnimation extends Animation {
	public final float      fromDegrees;  // 起始角度
	public final float      toDegrees;   // 结束角度
	public final float      pivotX;  // 旋转中心点
	public final float      pivotY; // 旋转中心点
	public final float      depth;   // 设置Z轴深度
	public final boolean    reverse;   // 为true时Z轴位移随进度增大

	/**
	 * Null until initialize runs.
	 */
	public Camera           camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, float depth, boolean reverse){

		// 3D旋转参数设置
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public void applyTransformation(final float interpolatedTime, final Transformation t){
		// Example: from 0 to 90 degrees at interpolatedTime 0.5 gives 45 degrees.
		final float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		final float centerX = pivotX;
		final float centerY = pivotY;

		// start matrix
		final Matrix matrix = t.getMatrix();
		// save and restore keep this frame's translate and rotate from piling onto the Camera's
		// state for the next frame.
		camera.save();

		if (reverse) {
			// With depth 300, Z moves from 0 to 300 over the run; the else branch moves it from
			// 300 to 0.
			camera.translate(0, 0, depth * interpolatedTime);
		}
		else {
			camera.translate(0, 0, depth * (1 - interpolatedTime));
		}

		// rotate
		camera.rotateY(degrees);
		camera.getMatrix(matrix);

		// end matrix
		camera.restore();

		// Shifting the pivot to the origin before the camera matrix, and back after it, makes the
		// rotation turn about (pivotX, pivotY) in the view's own coordinates instead of about its
		// top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight){
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
}
