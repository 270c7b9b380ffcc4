/*
 * Draws a text string as a faint, tilted, repeating watermark over the whole view. Each
 * constructor sets density-scaled spacing and a translucent white paint with a gray shadow. onDraw
 * rotates the canvas and tiles the text in a grid large enough to cover the view after rotation,
 * and setting new text triggers a redraw.
 */
package com.pingan.xueyuan.res;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WatermarkView extends View {

    public String watermarkText = "";

    /**
     * Degrees; onDraw rotates the canvas counterclockwise by this amount.
     */
    public int angle = 30;

    public int textHeight;

    public Paint watermarkPaint = new Paint();

    public int paddingVertical;
    public int paddingHorizontal;

    public WatermarkView(Context context) {
        super(context);
        init();
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paddingVertical = d2p(60);
        paddingHorizontal = d2p(40);
        textHeight = d2p(15);
        watermarkPaint.setColor(Color.WHITE);
        watermarkPaint.setTextSize(textHeight);
        // Alpha 32 of 255 leaves the text about 12% opaque.
        watermarkPaint.setAlpha(32);
        watermarkPaint.setShadowLayer(1, d2p(0.5f), d2p(0.5f), Color.GRAY);

    }

    /**
     * dp to px
     */
    public int d2p(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 2, 15 dp gives 30
        // px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(-angle);
        // Drawing starts left of the origin by height·sin(angle), so the tilted rows still reach
        // the view's left edge.
        int offsetX = -(int) (getHeight() * Math.sin(angle / 180f * Math.PI));
        int offsetY = 0;
        double stringWidth = getStringWidth(watermarkText);
        // Counts lines along the rotated y axis, spaced textHeight plus paddingVertical; the extra
        // one covers a partial line.
        double cols = (getWidth() / Math.sin(angle / 180f
                * Math.PI) / (textHeight + paddingVertical)) + 1;
        // Counts copies along the rotated x axis, where the rotated view spans width·cos plus
        // height·sin.
        double rows = (getWidth() * Math.cos(angle / 180f * Math.PI) + getHeight()
                * Math.sin(angle / 180f * Math.PI))
                / (paddingHorizontal + stringWidth) + 1;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                canvas.drawText(watermarkText, (float) (offsetX + (paddingHorizontal + stringWidth) * i), (float) (offsetY
                        + (textHeight + paddingVertical) * j), watermarkPaint);
            }
        }
    }

    private double getStringWidth(String text) {
        return watermarkPaint.measureText(text);
    }

    public void setWatermarkText(String watermarkText) {
        this.watermarkText = watermarkText;
        // invalidate schedules onDraw so the new text is painted.
        this.invalidate();
    }
}
