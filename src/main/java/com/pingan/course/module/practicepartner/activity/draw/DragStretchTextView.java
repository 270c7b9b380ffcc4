/*
 * Shows editable text in a dashed frame that the user can drag, stretch sideways or tap to edit,
 * and keeps its own undo and redo history. On a down event onTouch records the bounds and uses
 * getDirection to pick a zone: the left edge, the right edge or the center. Move events then
 * either shift the view or change one edge, and stretch recomputes the height from the wrapped
 * text. On an up event a near-still tap opens a text dialog whose result resizes the view, while a
 * real drag saves a snapshot. Each snapshot is a DrawInfo in mDrawingList; undo moves it to
 * mRemovedList, and reDraw applies the last entry through RelativeLayout margins, so the view must
 * sit in a RelativeLayout. getDrawJson and drawJson export the text area without its padding and
 * replay it in FIXED mode, shrinking the font until the text fits.
 */
package com.pingan.course.module.practicepartner.activity.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pingan.course.module.practicepartner.activity.TextInputDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Des:支持拖拽、修改文字的拉伸textview
 * 左右拖动效果
 */
public class DragStretchTextView extends View implements View.OnTouchListener, Drawable {
    public static final String KEY_CONTENT = "content";
    public static final String KEY_BORDER = "border";
    public static final String KEY_ROW_HEIGHT = "rowHeight";
    public static final String KEY_CHAR_WIDTH = "charWidth";
    /**
     * Zone codes held in dragDirection; getDirection returns only LEFT, RIGHT or CENTER, and 0
     * means no zone after an up event.
     */
    public static final int LEFT_TOP = 17;
    public static final int RIGHT_TOP = 18;
    public static final int LEFT_BOTTOM = 19;
    public static final int RIGHT_BOTTOM = 20;
    public static final int TOP = 21;
    public static final int LEFT = 22;
    public static final int BOTTOM = 23;
    public static final int RIGHT = 24;
    public static final int CENTER = 25;
    /**
     * saveDrawing and initDrawing drop the oldest history entry once mDrawingList reaches this
     * size; it is also the initial list capacity.
     */
    public static final int MAX_CACHE_STEP = 100;
    /**
     * drawJson counts the font down from this size, one sp at a time, until the text fits.
     */
    public static final int ORIGINTEXTSIZE = 14;//单位是sp
    public enum Mode {
        MOVE, FIXED,
    }
    /*记录是左拉伸还是右拉伸*/
    public int dragDirection;
    /*每次移动的偏移量*/
    public int oriLeft, oriRight, oriTop, oriBottom;
    /**
     * Raw screen coordinates of the previous event, so each move gives an incremental delta.
     */
    public int lastX, lastY;
    /*绘制文字内容时文字行距*/
    public float spacingmult = 1f;
    /**
     * Passed to every StaticLayout, but measureTextHeight multiplies line count by rowHeight and
     * does not use the layout's own height.
     */
    public float spacingadd = 0f;//行距
    /*偏移量，即虚线框离textview边框的距离*/
    public float offset;
    /*虚线框文字  离textview边框的距离*/
    public float textOffset;
    /*可点击区域*/
    public int clickablerect;
    /*小圆的半径*/
    public float radius;
    /*高度*/
    public int rowHeight = 0;
    /*宽度*/
    public int charWidth = 0;
    /*点击的起始点*/
    public int downx;
    public int downy;
    /*判断是否被滑动过*/
    public int slop;
    /*文字画笔的字体大小*/
    public float testsize;
    /*虚线框的宽*/
    public float mainpaintsize;
    /*屏幕宽度*/
    public int screenWidth;
    /*屏幕高度*/
    public int screenHeight;
    /**
     * Width of one "我" glyph; left and right never let the text area get narrower than this.
     */
    public int smallestWidth;
    /**
     * center reads the layout height from it without a null check, so it must be set before the
     * first center drag.
     */
    public ILayoutController layoutController;//布局controller

    /*虚线画笔*/
    public Paint paint;
    /*文字内容画笔*/
    public TextPaint textPaint;
    /*背景色画笔*/
    public Paint backgroundPaint;
    /*绘制当前信息的封装类*/
    public DrawInfo current;
    /*当前绘图记录集合*/
    public List<DrawInfo> mDrawingList;
    /*移除的绘图记录集合*/
    public List<DrawInfo> mRemovedList;
    //当前控件模式  只能设置为移动和固定
    public Mode mMode = Mode.MOVE;
    //标志是否已被拖动
    public boolean isMove = false;

    public DragStretchTextView(Context context) {
        this(context, null);
    }

    public DragStretchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragStretchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // initSize must run before the paints are built because they use mainpaintsize and
        // testsize; calculateTextSize runs last because it needs textPaint.
        initSize();
        initScreenW_H();
        setOnTouchListener(this);
        current = new DrawInfo();
        //虚线画笔初始化
        paint = new Paint();
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(mainpaintsize);
        paint.setStyle(Paint.Style.STROKE);

        //文字画笔初始化
        textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(testsize);
        textPaint.setStyle(Paint.Style.STROKE);

        //背景画笔初始化
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        //计算文字大小信息
        calculateTextSize();
    }

    private void initSize() {
        // offset is 10dp and textOffset is 15dp, so text is inset 5dp inside the dashed frame, and
        // clickablerect makes a 15dp band at each side an edge handle.
        offset = DpUtils.dp2px(getContext(), 10);
        textOffset = offset + DpUtils.dp2px(getContext(), 5);
        testsize = DpUtils.sp2px(getContext(), ORIGINTEXTSIZE);
        mainpaintsize = DpUtils.sp2px(getContext(), 1);
        clickablerect = (int) textOffset;
        radius = DpUtils.dp2px(getContext(), 3);
        // A 1dp slop: an up event within this distance of the down point on both axes counts as a
        // tap.
        slop = DpUtils.dp2px(getContext(), 1);
    }

    public void initScreenW_H() {
        screenHeight = getResources().getDisplayMetrics().heightPixels - DpUtils.dp2px(getContext(), 40);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 计算“我”字大小，用于把控制点的移动范围限制在某个范围内
     */
    private void calculateTextSize() {
        // charWidth is the text size in pixels, not a measured width; rowHeight spans the font's
        // top to bottom.
        smallestWidth = measureTextWidthOnlyText("我");
        charWidth = (int) textPaint.getTextSize();
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        rowHeight = fontMetrics.bottom - fontMetrics.top;
    }

    /**
     * 设置View模式
     *
     * @param mode 模式
     */
    public void setMode(Mode mode){
        // Invalidates only on a real change, but FIXED disables clicking on every call.
        if(mode != mMode){
            mMode = mode;
            invalidate();
        }
        if(mMode == Mode.FIXED) {
            setClickable(false);
        }
    }


    /**
     * 模式对应动作 在DOWN的时候决定
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the View's own touch handling run as well.
        if ((mMode == Mode.FIXED)) return false;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            /*按下的时候初始化*/
            oriLeft = v.getLeft();
            oriRight = v.getRight();
            oriTop = v.getTop();
            oriBottom = v.getBottom();
            lastY = (int) event.getRawY();
            lastX = (int) event.getRawX();
            downx = (int) event.getRawX();
            downy = (int) event.getRawY();
            /*判断是左拉伸还是右拉伸*/
            dragDirection = getDirection(v, (int) event.getX(), (int) event.getY());
            isMove = false;
        }
        delDrag(v, event, action);
        invalidate();
        return false;
    }

    /**
     * 设置拖动事件
     */
    public void delDrag(View v, MotionEvent event, int action) {
        switch (action) {
            /*左右拖动*/
            case MotionEvent.ACTION_MOVE:
                /*移动中动态设置位置*/
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                switch (dragDirection) {
                    case LEFT:
                        left(v, dx);
                        break;
                    case RIGHT:
                        right(v, dx);
                        break;
                    case CENTER:
                        isMove = true;
                        center(v, dx, dy);
                        break;
                }
                /*监听左右移动和拉伸*/
                if (dragDirection != CENTER) {
                    // Edge drags apply the adjusted bounds; a wider box wraps into fewer lines and
                    // gets shorter.
                    stretch(oriLeft, oriTop, oriRight, oriBottom);
                }
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int upx = (int) event.getRawX();
                int upy = (int) event.getRawY();
                /*通过阈值的判断处理点击事件*/
                if (Math.abs(upx - downx) <= slop && Math.abs(upy - downy) <= slop) {
                    new TextInputDialog(getContext(), new TextInputDialog.OnDialogListener() {
                        @Override
                        public void finish(String content) {
                            // Builds a new history entry from the view's current bounds and text.
                            DrawInfo current = new DrawInfo();
                            current.left = DragStretchTextView.this.getLeft();
                            current.right = DragStretchTextView.this.getRight();
                            current.top = DragStretchTextView.this.getTop();
                            current.bottom = DragStretchTextView.this.getBottom();
                            // Copies the old text, so resetWidthHeight can compare its length with
                            // the new content.
                            current.text = DragStretchTextView.this.current.text == null ? "" : DragStretchTextView.this.current.text;
                            resetWidthHeight(current, content);
                            if (layoutController != null) {
                                // Registers the step after resetWidthHeight has appended the new
                                // entry.
                                layoutController.getStepManager().addStep(DrawingStepManager.StepType.TYPE_DRAGSCALE, DragStretchTextView.this);
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    }, current.text).show();
                } else {
                    //每次抬手后初始化拖拽方向
                    dragDirection = 0;
                    //拖动结束，记录当前位置
                    saveDrawing();
                   // Only center drags set isMove, so only they report a text move; stretches
                   // report just the saveDrawing step.
                   if(isMove && layoutController != null){
                       layoutController.getStepManager().textDoMove();
                    }
                }
                break;
        }
    }

    /**
     * 根据新的文本内容重新计算控件宽高
     *
     * @param text 每次返回重新计算后的文本内容
     */
    private void resetWidthHeight(DrawInfo current, String text) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // Compares character counts, not pixel widths. Longer text keeps the width and grows the
        // height at that width; shorter or equal text keeps the height and shrinks the width to
        // one line of the new text.
        if (text.length() > current.text.length()) {
            //如果改变后的文字长度大于原本的，就需要增加高度
            params.height = measureTextHeight(text, current.right - current.left);
            current.bottom = current.top + params.height;
        } else {
            params.width = measureTextWidth(text);
            this.setLayoutParams(params);
            current.right = current.left + params.width;
        }
        current.text = text;
        // The edited entry is a new object appended as a new history step.
        if (mDrawingList == null) {
            mDrawingList = new ArrayList<>(MAX_CACHE_STEP);
        }
        mDrawingList.add(current);
        // A new step makes the redo history invalid.
        if (mRemovedList != null && !mRemovedList.isEmpty()) {
            mRemovedList.clear();
        }
        this.current = current;
        this.setLayoutParams(params);
    }


    public int measureTextWidth(String content) {
        // Example: text 40px wide with textOffset 15 gives 40 + 30 = 70.
        return (int) (measureTextWidthOnlyText(content) + textOffset * 2);
    }

    /**
     * 计算文本在指定宽度下所需的总高度（含上下文字边距）
     */
    public int measureTextHeight(String text, int width) {
        if (text == null) {
            return 0;
        }
        // Example: width 100 and textOffset 15 leave 70px for wrapping; 3 wrapped lines at
        // rowHeight 20 give 3*20 + 30 = 90.
        int widthText = getTextCanuseWidth(width);
        if (widthText < 0) {
            return 0;
        }
        /*计算剩余宽度可容纳多少字*/
        StaticLayout staticLayout = new StaticLayout(text,
                textPaint,
                widthText,
                Layout.Alignment.ALIGN_NORMAL,
                spacingmult,
                spacingadd,
                true);
        return (int) (staticLayout.getLineCount() * rowHeight + textOffset * 2);
    }

    /**
     * 计算指定的文本内容长度
     */
    private int measureTextWidthOnlyText(String content) {
        if (content == null) {
            return 0;
        }
        float textWidth = 0;
        if (content != null && !content.equals("")) {
            int len = content.length();
            float[] widths = new float[len];
            textPaint.getTextWidths(content, widths);
            for (int j = 0; j < len; j++) {
                // Each glyph width is rounded up before summing, so two 7.2px glyphs give 16, not
                // 14.
                textWidth += Math.ceil(widths[j]);
            }
        }
        return (int) textWidth;
    }

    /**
     * 计算去掉左右文字边距后文字可用的宽度
     */
    private int getTextCanuseWidth(int width) {
        // Widths at or below the padding give 0; for example width 20 with textOffset 15 gives 0.
        return (float) width > textOffset * 2 ? (int) ((float) width - textOffset * 2) : 0;
    }



    /**
     * 中心拖动
     */
    private void center(View v, int dx, int dy) {
        int left = v.getLeft() + dx;
        int top = v.getTop() + dy;
        int right = v.getRight() + dx;
        int bottom = v.getBottom() + dy;
        // The view stays inside 0..screenWidth horizontally and keeps its size. Vertically it may
        // pass each edge by radius, so the handle circles can reach the border.
        if (left < 0) {
            left = 0;
            right = left + v.getWidth();
        }
        if (right > screenWidth) {
            right = screenWidth;
            left = right - v.getWidth();
        }
        if (top < -radius) {
            top = (int) -radius;
            bottom = top + v.getHeight();
        }
        if (bottom > layoutController.getLayoutHeight() + radius) {
            bottom = (int) (layoutController.getLayoutHeight() + radius);
            top = bottom - v.getHeight();
        }
        move(left, top, right, bottom);
    }

    private void left(View v, int dx) {
        // After clamping to 0, the minimum text width takes priority. Example: oriRight 100,
        // textOffset 15 and smallestWidth 20 give oriLeft at most 100 - 30 - 20 = 50.
        oriLeft += dx;
        if (oriLeft < 0) {
            oriLeft = 0;
        }
        if (oriRight - oriLeft - 2 * textOffset < smallestWidth) {
            oriLeft = (int) (oriRight - 2 * textOffset - smallestWidth);
        }
    }

    private void right(View v, int dx) {
        // Mirror of left: clamps to screenWidth, then keeps at least smallestWidth of text area,
        // which may push oriRight back past screenWidth.
        oriRight += dx;
        if (oriRight > screenWidth) {
            oriRight = screenWidth;
        }
        if (oriRight - oriLeft - 2 * textOffset < smallestWidth) {
            oriRight = (int) (oriLeft + 2 * textOffset + smallestWidth);
        }
    }

    private void stretch(int l, int t, int r, int b) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.leftMargin = l;
        params.topMargin = t;
        // The bottom argument is ignored; the height always follows the wrapped text at the new
        // width.
        params.width = r - l;
        params.height = measureTextHeight(current.text, params.width);
        this.setLayoutParams(params);
    }

    private void move(int l, int t, int r, int b) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
        params.leftMargin = l;
        params.topMargin = t;
        params.width = r - l;
        params.height = b - t;
        this.setLayoutParams(params);
    }

    /**
     * 记录当前的操作步骤
     */
    public void saveDrawing() {
        // Starts a new step: clears redo, drops the oldest entry at the cap, and snapshots the
        // view's current layout bounds with the present text.
        if (mRemovedList != null && !mRemovedList.isEmpty()) {
            mRemovedList.clear();
        }
        if (mDrawingList == null) {
            mDrawingList = new ArrayList<>(MAX_CACHE_STEP);
        } else if (mDrawingList.size() == MAX_CACHE_STEP) {
            mDrawingList.remove(0);
        }
        DrawInfo current = new DrawInfo();
        current.left = this.getLeft();
        current.right = this.getRight();
        current.top = this.getTop();
        current.bottom = this.getBottom();
        current.text = this.current.text;
        this.current = current;
        mDrawingList.add(current);
        if (layoutController != null) {
            layoutController.getStepManager().addStep(DrawingStepManager.StepType.TYPE_DRAGSCALE, this);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With empty text neither the text nor the frame and handles are drawn.
        if(!TextUtils.isEmpty(current.text)){
            canvas.save();
            StaticLayout staticLayout = new StaticLayout(current.text,
                    textPaint,
                    getTextCanuseWidth(this.getWidth()),
                    Layout.Alignment.ALIGN_NORMAL,
                    spacingmult,
                    spacingadd,
                    true);
            // Shifts the text inside the padding; the restore puts the frame back in plain view
            // coordinates.
            canvas.translate(textOffset, textOffset);
            staticLayout.draw(canvas);
            canvas.restore();
            if (mMode == Mode.MOVE) {
                // Dashed frame inset by offset, with handle circles at the middle of the left and
                // right sides; the background fill, smaller by the stroke width, hollows them into
                // rings.
                canvas.drawRect(offset, offset, this.getWidth() - offset, this.getHeight() - offset, paint);
                canvas.drawCircle(offset, this.getHeight() / 2, radius, paint);
                canvas.drawCircle(this.getWidth() - offset, this.getHeight() / 2, radius, paint);

                canvas.drawCircle(offset, this.getHeight() / 2, radius - mainpaintsize, backgroundPaint);
                canvas.drawCircle(this.getWidth() - offset, this.getHeight() / 2, radius - mainpaintsize, backgroundPaint);
            }
        }
    }

    /**
     * 在操作区域判断使用哪种操作，左右拉伸，或移动，文本编辑
     */
    public int getDirection(View v, int x, int y) {
        int left = v.getLeft();
        int right = v.getRight();
        v.getBottom();
        v.getTop();
        // x is view-local and right - left is the width, so this tests both side bands; on a
        // narrow view the left check wins.
        if (x < clickablerect) {
            return LEFT;
        } else if (right - left - x < clickablerect) {
            return RIGHT;
        }
        return CENTER;
    }

    /**
     * Records a starting entry and sets the text but does not move the view; the caller positions
     * it.
     */
    public void initDrawing(String content, int left, int top, int width, int height) {
        if (mRemovedList != null && !mRemovedList.isEmpty()) {
            mRemovedList.clear();
        }
        if (mDrawingList == null) {
            mDrawingList = new ArrayList<>(MAX_CACHE_STEP);
        } else if (mDrawingList.size() == MAX_CACHE_STEP) {
            mDrawingList.remove(0);
        }
        DrawInfo di = new DrawInfo();
        di.left = left;
        di.right = left + width;
        di.top = top;
        di.bottom = top + height;
        di.text = content;
        this.current = di;
        mDrawingList.add(di);
        if (layoutController != null) {
            layoutController.getStepManager().addStep(DrawingStepManager.StepType.TYPE_DRAGSCALE, this);
        }
        invalidate();
    }



    /**
     * 将当前内容回退到上一步
     */
    public void undo() {
        // Pops the newest entry into the redo list; reDraw then applies the one before it, or
        // clears the text if none is left.
        int size = mDrawingList == null ? 0 : mDrawingList.size();
        if (size > 0) {
            DrawInfo di = mDrawingList.remove(size - 1);
            if (mRemovedList == null) {
                mRemovedList = new ArrayList<>(MAX_CACHE_STEP);
            }
            mRemovedList.add(di);
            reDraw();
        }
    }

    public void redo() {
        int size = mRemovedList == null ? 0 : mRemovedList.size();
        if (size > 0) {
            DrawInfo di = mRemovedList.remove(size - 1);
            // mDrawingList is not null here because only undo fills mRemovedList, and undo runs
            // only when mDrawingList has entries.
            mDrawingList.add(di);
            reDraw();
        }
    }

    /**
     * Drops redo history only; mDrawingList is kept.
     */
    public void clearStep() {
        if (mRemovedList != null) {
            mRemovedList.clear();
        }
    }

    private void reDraw() {
        if (mDrawingList != null && !mDrawingList.isEmpty()) {
            current = mDrawingList.get(mDrawingList.size() - 1);
            // Applies the stored bounds as margins and size; an empty list only clears the text
            // and leaves the view where it is.
            move(current.left, current.top, current.right, current.bottom);
        } else {
            current = new DrawInfo();
            invalidate();
        }
    }

    @Override
    public String getDrawJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            //border为去掉文字边距后的文本区域
            jsonObject.put(KEY_CONTENT, current.text);
            JSONArray border = new JSONArray();
            // border is [x, y, width, height] of the text area without padding. Example: bounds
            // 0,0,100,60 with textOffset 15 give [15, 15, 70, 30].
            border.put((int)(current.left + textOffset));
            border.put((int)(current.top + textOffset));
            border.put((int)(current.right - current.left - 2*textOffset));
            border.put((int)(current.bottom - current.top - 2 * textOffset));
            jsonObject.put(KEY_BORDER, border);
            jsonObject.put(KEY_ROW_HEIGHT, getRowHeight());
            jsonObject.put(KEY_CHAR_WIDTH, getCharWidth());
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void drawJson(String json, float wr, float hr){
        // Zeroing the paddings and handle sizes maps the border straight onto the view bounds;
        // nothing here restores them, so the view stays display-only.
        setMode(DragStretchTextView.Mode.FIXED);
        offset = 0;
        textOffset = 0;
        clickablerect = 0;
        radius = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String content = jsonObject.getString(KEY_CONTENT);
            JSONArray border = jsonObject.getJSONArray(KEY_BORDER);
            // wr and hr scale the stored coordinates; right and bottom are the scaled left and top
            // plus the scaled width and height.
            int left = (int)(border.getInt(0)*wr);
            int top = (int)(border.getInt(1)*hr);
            int right = (int)(left + border.getInt(2)*wr);
            int bottom = (int)(top + border.getInt(3)*hr);
            current.text = content;
            int fontSize = ORIGINTEXTSIZE;
            StaticLayout staticLayout = new StaticLayout(current.text,
                    textPaint,
                    right - left,
                    Layout.Alignment.ALIGN_NORMAL,
                    spacingmult,
                    spacingadd,
                    true);
            //当文字的长度大于指定的范围的时候，需要完整的显示，所以需要改变一下字号
            while(staticLayout.getHeight() > bottom - top && fontSize>0){
                fontSize--;
                textPaint.setTextSize(DpUtils.sp2px(getContext(),fontSize));
                staticLayout = new StaticLayout(current.text,
                        textPaint,
                        right - left,
                        Layout.Alignment.ALIGN_NORMAL,
                        spacingmult,
                        spacingadd,
                        true);
            }

            move(left, top, right, bottom);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getRowHeight() {
        return rowHeight;
    }

    /**
     * Text size in pixels, set in calculateTextSize.
     */
    public int getCharWidth() {
        return charWidth;
    }

    public void setLayoutController(ILayoutController layoutController) {
        this.layoutController = layoutController;
    }

    /**
     * One history entry: the view's bounds in parent pixels, including padding, plus the text.
     */
    private class DrawInfo {
        public String text;
        public int left;
        public int right;
        public int top;
        public int bottom;
    }
}
