/*
 * Draws a radar (spider) chart: a cached background bitmap holding concentric rings, spokes, peak
 * dots and titles, with a filled data polygon drawn live over it on each frame. onSizeChanged
 * sizes the geometry and allocates the bitmap, then onDraw rebuilds the bitmap only while isInit
 * is false and always redraws the polygon from percents. setPercents stores the data and starts a
 * RadarAnimHelper whose per-peak values scale each vertex and whose change listener keeps
 * requesting redraws. setTitles clears isInit so the next frame re-renders the cached background
 * with the new labels.
 */
package com.pingan.course.module.practicepartner.activity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pingan.base.util.SizeUtils;
import com.pingan.course.module.practicepartner.R;

public class RadarMapView extends View {
    /**
     * Field defaults of 8 are replaced in the constructor by the attribute values, which default
     * to 6.
     */
    public int circleCount = 8;

    public int peakCount = 8;

    /**
     * Angle in radians between adjacent spokes; peak 0 points straight up and later peaks go
     * clockwise.
     */
    public float radian;

    // ================================border & background====================
    public float outsideCircleWidth;

    public float insideCircleWidth;

    public Paint circleBackPaint;

    public int centerX;

    public int centerY;

    public float radius;

    /**
     * Radius of the outermost solid ring and of the spoke ends, padded past radius by the ring
     * width, the dot radius and the dot stroke.
     */
    public float mOutSizeR;

    // ================================dot & text=============================
    public int smallRadius;

    public int smallRadiusWidth;

    public float dotStrokeWidth;

    public Paint dotPaint;

    public Paint dotBackPaint;

    public String[] titles;

    public float txtSize;

    public Paint txtPaint;

    public float txtMargin;

    // ================================background================================
    public Paint backgroundPaint;

    // ================================data show area================================
    public Paint regionPaint;

    public Paint regionSidePaint;

    /**
     * Values are percentages, so 100 puts a vertex at radius and 50 puts it halfway.
     */
    public Double[] percents;

    public int startColor;

    public int endColor;

    public int sideColor;

    // bitmap caching the static background so only the region is redrawn during animation
    public Bitmap mBaseBitmap;

    public Canvas mBgCanvas;

    public Paint mBitmapPaint;

    public boolean isInit;

    public RadarAnimHelper mRadarAnimConfig;

    public RadarMapView(Context context) {
        this(context, null);
    }

    public RadarMapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarMapView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Computed with the field default peakCount of 8; init() recomputes it once the styled
        // attribute has replaced peakCount.
        radian = (float) (2 * Math.PI / peakCount);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RaderMap);
        circleCount = typedArray.getInt(R.styleable.RaderMap_circle_count, 6);
        peakCount = typedArray.getInt(R.styleable.RaderMap_peak_count, 6);
        txtSize = typedArray.getDimension(R.styleable.RaderMap_text_size,
                SizeUtils.dp2pix(context, 12));
        typedArray.recycle();
        init();
    }

    private void drawCircleBackground(Canvas canvas) {
        float curRadius = radius;
        // Spacing between dashed rings. With circleCount 6 and radius 100 the step is 20, and
        // since curRadius is decremented after the first pass the dashed rings land at 80, 60, 40,
        // 20 and 0.
        float minRadius = radius / (circleCount - 1);
        // Switches the whole view to a software layer each time the background is rendered.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        for (int i = 0; i < circleCount; i++) {
            if (i == 0) {
                circleBackPaint.setPathEffect(null);
                circleBackPaint.setStrokeWidth(outsideCircleWidth);
                // Pass 0 fills the chart disc with the background colour, then strokes a solid
                // outer ring at mOutSizeR; the dash effect is cleared first because later passes
                // leave one on the shared paint.
                canvas.drawCircle(centerX, centerY, mOutSizeR, backgroundPaint);
                canvas.drawCircle(centerX, centerY, mOutSizeR, circleBackPaint);
            } else {
                circleBackPaint.setStrokeWidth(insideCircleWidth);
                circleBackPaint.setPathEffect(
                        new DashPathEffect(new float[] { 5, 5 }, 0));
                canvas.drawCircle(centerX, centerY, curRadius, circleBackPaint);
            }
            curRadius -= minRadius;
        }
    }

    private void drawRegion(Canvas canvas, Double[] percents) {
        if (percents == null || percents.length == 0) {
            return;
        }
        Path path = new Path();
        float curR = radius;
        float x1 = 0, y1 = 0, x2 = 0, y2 = 0;
        for (int i = 0; i < peakCount; i++) {
            // Without an animation helper every vertex is drawn at full size.
            float animValue =1;
            if(mRadarAnimConfig!=null){
                animValue = mRadarAnimConfig.getAnimValue(i);
            }
            // The animation factor scales each vertex separately. For example 80 percent with a
            // factor of 0.5 places the vertex at 0.4 times radius.
            double percent = percents[i] / 100 * animValue;
            if (i == 0) {
                // Peak 0 sits directly above the centre, so only y moves, and its position is the
                // gradient's start point.
                path.moveTo(centerX, (float) (centerY - percent * curR));
                x1 = centerX;
                y1 = (float) (centerY - percent * curR);
            } else {
                // sin and cos of the peak angle give a clockwise layout. With 6 peaks, i = 3 is at
                // 180 degrees, straight below the centre.
                float x = (float) (centerX
                        + percent * curR * Math.sin(radian * i));
                float y = (float) (centerY
                        - percent * curR * Math.cos(radian * i));
                path.lineTo(x, y);
                // The gradient ends at whichever of peaks 2 and 3 lies lower on screen (larger y).
                // y2 starts at 0, so the first candidate below the top edge is taken; with 3 peaks
                // only peak 2 exists.
                if (i == 2 || i == 3) {
                    // gradient ends at the lower of peaks 2 and 3
                    if (y > y2) {
                        x2 = x;
                        y2 = y;
                    }
                }
            }
        }
        path.close();
        int[] color = { startColor, endColor };
        // With CLAMP, the first 30 percent of the top-to-bottom span is solid startColor and the
        // last 30 percent is solid endColor.
        float[] position = { 0.3f, 0.7f };
        LinearGradient linearGradient = new LinearGradient(x1, y1, x2, y2,
                color, position, Shader.TileMode.CLAMP);
        regionPaint.setShader(linearGradient);
        canvas.drawPath(path, regionPaint);
        // The rim colour is reapplied on every draw, so setRegionColor overrides the colour set in
        // init.
        regionSidePaint.setColor(sideColor);
        canvas.drawPath(path, regionSidePaint);
    }

    private void drawTextAndDot(Canvas canvas) {
        int textHeight = getTextHeight(txtPaint);
        for (int i = 0; i < peakCount; i++) {
            Point point = getPoint(i);
            // circleBackPaint is shared with the ring drawing, so its dash and width are reset
            // before each spoke.
            circleBackPaint.setPathEffect(null);
            circleBackPaint.setStrokeWidth(insideCircleWidth);
            // draw peak line
            canvas.drawLine(centerX, centerY, point.x, point.y,
                    circleBackPaint);
            // draw most outer circle as peak point
            canvas.drawCircle(point.x, point.y, smallRadius + smallRadiusWidth,
                    dotPaint);
            // draw inner circle for visual effect
            canvas.drawCircle(point.x, point.y, smallRadius, dotBackPaint);
            // The spokes and dots are still drawn when there are no titles; only the labels are
            // skipped.
            if (titles == null || titles.length == 0) {
                continue;
            }
            // A length of 3 means a triangle. The apex label is centred above its dot, the
            // lower-right label is left-aligned below its dot, and the lower-left label is
            // right-aligned below it, shifted out by txtMargin.
            if(titles.length == 3){
                if(i==0){
                    txtPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(titles[i], point.x, point.y - textHeight / 2, txtPaint);
                }else if(i==1){
                    txtPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(titles[i], point.x, point.y + textHeight , txtPaint);
                }else if(i==2){
                    txtPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(titles[i], point.x - txtMargin, point.y + textHeight , txtPaint);
                }
            }else{
                // Placement is chosen by index rather than by the computed angle, matching an
                // eight-direction layout. Indices 1, 2, 6 and 7 sit beside their dot, 3 to 5 sit
                // below it, and any index above 7 gets no label.
                if(i==0){
                    txtPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(titles[i], point.x, point.y - textHeight / 2, txtPaint);
                }else if(i==1){
                    txtPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(titles[i], point.x + txtMargin, point.y + textHeight / 4, txtPaint);
                }else if(i==2){
                    txtPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(titles[i], point.x + txtMargin, point.y + textHeight / 4, txtPaint);
                }else if(i==3){
                    txtPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(titles[i], point.x , point.y + textHeight, txtPaint);
                }else if(i==4){
                    txtPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(titles[i], point.x , point.y + textHeight, txtPaint);
                }else if(i==5){
                    txtPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(titles[i], point.x - txtMargin, point.y + textHeight, txtPaint);
                }else if(i==6){
                    txtPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(titles[i], point.x - txtMargin, point.y + textHeight / 4, txtPaint);
                }else if(i==7){
                    txtPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(titles[i], point.x - txtMargin, point.y + textHeight / 4, txtPaint);
                }
            }
        }
    }

    private Point getPoint(int num) {
        double xRudian = radian * num;
        // Casting to int truncates, so dots and label anchors can be up to a pixel off the exact
        // spoke end.
        int x = (int) (centerX + mOutSizeR * Math.sin(xRudian));
        int y = (int) (centerY - mOutSizeR * Math.cos(xRudian));
        return new Point(x, y);
    }

    private int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Uses the full font box from top to bottom so labels clear the dot whatever glyphs they
        // contain.
        return (int) (fm.bottom - fm.top);
    }

    private void init() {
        txtMargin = SizeUtils.dp2pix(getContext(), 5);
        // Recomputed here because the constructor has by now replaced peakCount with the attribute
        // value.
        radian = (float) (2 * Math.PI / peakCount);
        // ================================border & background====================
        outsideCircleWidth = SizeUtils.dp2pix(getContext(), 2);
        insideCircleWidth = SizeUtils.dp2pix(getContext(), 2);
        circleBackPaint = new Paint();
        circleBackPaint.setAntiAlias(true);
        circleBackPaint.setStrokeWidth(outsideCircleWidth);
        circleBackPaint.setColor(Color.parseColor("#F1F1F1"));
        circleBackPaint.setStyle(Paint.Style.STROKE);

        // background color
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#FAFAFA"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        // ================================dot====================
        smallRadius = SizeUtils.dp2pix(getContext(), 1.2f);
        smallRadiusWidth = SizeUtils.dp2pix(getContext(), 1);
        dotStrokeWidth = SizeUtils.dp2pix(getContext(), 1);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(dotStrokeWidth);
        dotPaint.setColor(Color.parseColor("#F88E47"));
        dotPaint.setStyle(Paint.Style.STROKE);
        dotBackPaint = new Paint();
        dotBackPaint.setAntiAlias(true);
        dotBackPaint.setColor(Color.WHITE);
        dotBackPaint.setStyle(Paint.Style.FILL);

        // ================================text====================
        txtPaint = new Paint();
        txtPaint.setAntiAlias(true);
        txtPaint.setColor(Color.parseColor("#7F7F7F"));
        txtPaint.setTextSize(txtSize);

        // ================================data show area================================
        regionPaint = new Paint();
        regionPaint.setAntiAlias(true);
        // This colour is not seen for the fill, because drawRegion always sets a gradient shader
        // on this paint.
        regionPaint.setColor(Color.parseColor("#A1C4FD"));
        regionPaint.setStyle(Paint.Style.FILL);

        regionSidePaint = new Paint();
        regionSidePaint.setAntiAlias(true);
        regionSidePaint.setColor(Color.parseColor("#9CEAB7"));
        regionSidePaint.setStyle(Paint.Style.STROKE);
        regionSidePaint.setStrokeWidth(5);
        regionSidePaint.setStrokeJoin(Paint.Join.ROUND);
        regionSidePaint.setStrokeCap(Paint.Cap.ROUND);

        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        sideColor = Color.parseColor("#F97846");
        startColor = Color.parseColor("#9aFF7047");
        endColor = Color.parseColor("#9aFFA355");
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mRadarAnimConfig!=null){
            // Stops the animation so its listener no longer posts invalidations to a detached
            // view.
            mRadarAnimConfig.destroy();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // render the static background into the bitmap only when needed
        if (!isInit) {
            // Clears the previous contents because the rings and labels are painted over the
            // existing bitmap.
            mBaseBitmap.eraseColor(Color.TRANSPARENT);
            drawCircleBackground(mBgCanvas);
            drawTextAndDot(mBgCanvas);
        }
        isInit = true;
        canvas.drawBitmap(mBaseBitmap, 0, 0, mBitmapPaint);
        // The region is drawn after the bitmap on every frame, so animating it never re-renders
        // the rings or labels.
        drawRegion(canvas, percents);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The integer halving happens before the float multiply. For a 301 by 400 view, 301 / 2 is
        // 150, and times 0.7 gives a radius of 105.
        radius = Math.min(h, w) / 2 * 0.7f;
        mOutSizeR = radius + outsideCircleWidth + smallRadius
                + dotStrokeWidth;
        centerX = w / 2;
        centerY = h / 2;
        //cache the one time rendered things on bitmap
        mBaseBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mBgCanvas = new Canvas(mBaseBitmap);
        isInit = false;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setPercents(Double[] percents) {
        // An array whose length differs from peakCount is ignored without any message, because
        // drawRegion indexes one value per peak.
        if (percents.length != peakCount) {
            return;
        }
        this.percents = percents;

        if(mRadarAnimConfig == null){
            // The helper is created once with the current peakCount; later calls reuse it and
            // restart it.
            mRadarAnimConfig = new RadarAnimHelper(peakCount);
            mRadarAnimConfig.setAnimValueChangeListener(new RadarAnimHelper.AnimValueChangeListener() {
                @Override public void onChange() {
                    // postInvalidate rather than invalidate, so the listener can fire on a thread
                    // other than the UI thread.
                    RadarMapView.this.postInvalidate();
                }
            });
        }
        mRadarAnimConfig.start();


    }

    public void setRegionColor(int rimColor, int gradientStart, int gradientEnd) {
        this.sideColor = rimColor;
        this.startColor = gradientStart;
        this.endColor = gradientEnd;
        // No cache reset is needed because the region is not part of the cached bitmap.
        invalidate();
    }

    /**
     * Titles in clockwise order starting at the top peak; the length must
     * equal the peak count.
     *
     * when it is a triangle, start with {apex,start,end}
     */
    public void setTitles(String[] titles) {
        if (titles.length != peakCount) {
            return;
        }
        this.titles = titles;
        // Titles live in the cached bitmap, so clearing isInit forces the next onDraw to repaint
        // it with the new labels.
        isInit = false;
        invalidate();
    }
}
