/*
 * Records touch points as x,y pairs in mCurrent while a finger is down. On lift, a stroke with at
 * least two points becomes a float array in mStrokes, and one TYPE_PALETTE step is reported to the
 * layout's step manager. onDraw draws every stored stroke plus the stroke in progress as
 * straight-line polylines. Undo moves the last stroke to mRemoved and redo moves it back; starting
 * a new stroke empties mRemoved. drawJson adds scaled strokes from JSON, and getDrawJson writes
 * the strokes rounded to whole numbers.
 */
package com.pingan.course.module.practicepartner.activity.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The free-hand layer of the sketchpad. Each finger stroke is one step of the layout's step
 * manager; strokes are kept as point lists, so they can be undone, redone and exported as JSON:
 * an array of strokes, each an array of x, y pairs ([[x1,y1,x2,y2,...], ...]).
 */
public class PaletteView extends View implements Drawable {

    /**
     * Each array holds flat x,y pairs, has an even length and contains at least 4 values.
     */
    private final List<float[]> mStrokes = new ArrayList<>();
    /**
     * The most recently undone stroke is last, so redo restores strokes in reverse order of
     * undoing.
     */
    private final List<float[]> mRemoved = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null whenever no finger is down.
     */
    private List<Float> mCurrent;
    private ILayoutController mLayoutController;

    public PaletteView(Context context) {
        this(context, null);
    }

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(DpUtils.dp2px(context, 2));
    }

    public void setLayoutController(ILayoutController layoutController) {
        mLayoutController = layoutController;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every ACTION_DOWN starts a new list, so an unfinished stroke is dropped.
                mCurrent = new ArrayList<>();
                mCurrent.add(x);
                mCurrent.add(y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move that arrives without a preceding down is ignored.
                if (mCurrent != null) {
                    mCurrent.add(x);
                    mCurrent.add(y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // At least 4 values means at least two points. A plain tap, such as a down at
                // (10,20) then an up, leaves [10,20] and is dropped with no step reported. The
                // position of ACTION_UP itself is never added.
                if (mCurrent != null && mCurrent.size() >= 4) {
                    float[] stroke = new float[mCurrent.size()];
                    for (int i = 0; i < stroke.length; i++) {
                        stroke[i] = mCurrent.get(i);
                    }
                    mStrokes.add(stroke);
                    // A new stroke ends the redo history.
                    mRemoved.clear();
                    if (mLayoutController != null) {
                        mLayoutController.getStepManager().addStep(DrawingStepManager.StepType.TYPE_PALETTE, null);
                    }
                }
                mCurrent = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (float[] stroke : mStrokes) {
            canvas.drawPath(toPath(stroke), mPaint);
        }
        // The stroke in progress is not yet in mStrokes, so it is copied and drawn here to show
        // while the finger moves.
        if (mCurrent != null && mCurrent.size() >= 4) {
            float[] points = new float[mCurrent.size()];
            for (int i = 0; i < points.length; i++) {
                points[i] = mCurrent.get(i);
            }
            canvas.drawPath(toPath(points), mPaint);
        }
    }

    /**
     * The first pair starts the path and each later pair adds a straight segment; the i + 1 guard
     * ignores a trailing unpaired value. At least two values are needed, and every caller passes 4
     * or more.
     */
    private static Path toPath(float[] points) {
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i + 1 < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        return path;
    }

    /**
     * Only this view's lists change here; the step manager is not told.
     */
    public void undo() {
        if (!mStrokes.isEmpty()) {
            mRemoved.add(mStrokes.remove(mStrokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!mRemoved.isEmpty()) {
            mStrokes.add(mRemoved.remove(mRemoved.size() - 1));
            invalidate();
        }
    }

    /**
     * Empties strokes, redo history and any stroke in progress.
     */
    public void clearStep() {
        mStrokes.clear();
        mRemoved.clear();
        mCurrent = null;
        invalidate();
    }

    @Override
    public void drawJson(String s, float widthScale, float heightScale) {
        try {
            JSONArray strokes = new JSONArray(s);
            for (int i = 0; i < strokes.length(); i++) {
                JSONArray points = strokes.getJSONArray(i);
                // Drops an odd trailing value; for example, 5 values keep 4.
                float[] stroke = new float[points.length() - points.length() % 2];
                for (int j = 0; j < stroke.length; j++) {
                    stroke[j] = (float) points.getDouble(j) * (j % 2 == 0 ? widthScale : heightScale);
                }
                // Strokes with fewer than two points are skipped, matching the rule for touch
                // input.
                if (stroke.length >= 4) {
                    mStrokes.add(stroke);
                }
            }
        } catch (JSONException e) {
            // a malformed drawing is shown as far as it was read
        }
        invalidate();
    }

    /**
     * The strokes as JSON, or "" when nothing is drawn.
     */
    @Override
    public String getDrawJson() {
        // The result is an empty string rather than "[]".
        if (mStrokes.isEmpty()) {
            return "";
        }
        JSONArray strokes = new JSONArray();
        try {
            for (float[] stroke : mStrokes) {
                JSONArray points = new JSONArray();
                for (float v : stroke) {
                    // Rounded to whole numbers, so 12.6 is written as 13.0 and sub-pixel detail is
                    // lost on reload.
                    points.put((double) Math.round(v));
                }
                strokes.put(points);
            }
        } catch (JSONException e) {
            // JSONArray.put(double) throws for NaN or infinite values; any such failure returns
            // the same result as an empty drawing.
            return "";
        }
        return strokes.toString();
    }
}
