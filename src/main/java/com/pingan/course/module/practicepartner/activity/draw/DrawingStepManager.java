/*
 * Keeps one undo/redo history for a sketchpad whose strokes live in a PaletteView and whose text
 * boxes are DragStretchTextViews, and turns the whole board into JSON and back. addStep pushes
 * each new action as a StepType. undo and redo move the newest type between two stacks and then
 * pass the real reversal to the palette or to the matching text view, which is tracked in a second
 * pair of stacks. A StepListener hears after each change whether undo and redo are possible.
 */
package com.pingan.course.module.practicepartner.activity.draw;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:画板步骤管理，用于撤销，重做等功能
 */

public class DrawingStepManager {

    public PaletteView paletteView;
    public ILayoutController layoutController;
    /**
     * Undo stack of step kinds, newest last; once 100 are held, addStep drops the oldest, so only
     * the last MAX_STEP actions can be undone.
     */
    public List<StepType>  mDrawingList;
    /**
     * Redo stack, filled by undo and emptied by every addStep, so a fresh action throws away any
     * undone steps.
     */
    public List<StepType>  mRemovedList;
    /**
     * Text views behind TYPE_DRAGSCALE steps, newest last; undo pops from here into
     * mRemovetextViewList and redo moves them back, keeping the same order.
     */
    public List<DragStretchTextView>  mTextViewList  = new ArrayList<>();
    public List<DragStretchTextView>  mRemovetextViewList = new ArrayList<>();


    public static final String KEY_OS = "os";
    public static final String KEY_SIZE = "size";
    public static final String KEY_DRAWING = "drawing";
    public static final String KEY_TEXT = "text";
    public static final String VALUE_OS_ANDROID = "android";
    public static final String VALUE_OS_IOS = "iOS";

    public static final int MAX_STEP = 100;

    public StepListener stepListener;

    public enum  StepType{
        TYPE_PALETTE,TYPE_DRAGSCALE
    }

    public DrawingStepManager(ILayoutController layoutController){
        this.layoutController = layoutController;
    }

    /**
     * Records a new action: pushes its type, clears the redo history, reports undo on and redo
     * off, and appends the view when one is given. undo pairs each TYPE_DRAGSCALE step with the
     * last view in mTextViewList, so such a step needs a non-null view here.
     */
    public void addStep(StepType stepType,DragStretchTextView dragStretchTextView){

        if (mDrawingList == null){
            mDrawingList = new ArrayList<>(MAX_STEP);
        }
        else if (mDrawingList.size() == MAX_STEP){
            mDrawingList.remove(0);
        }
        mDrawingList.add(stepType);

        if (mRemovedList !=null&&!mRemovedList.isEmpty()){
            mRemovedList.clear();
        }
        if (stepListener != null){
            stepListener.canRedo(false);
            stepListener.canUndo(true);
        }

        if (mTextViewList == null){
            mTextViewList = new ArrayList<>(MAX_STEP);
        }
        else if (mDrawingList.size() == MAX_STEP){
            mDrawingList.remove(0);
        }

        if (dragStretchTextView != null){
            mTextViewList.add(dragStretchTextView);
        }
    }

    public boolean canRedo(){
        return mRemovedList!=null&&mRemovedList.size()>0;
    }

    public boolean canUndo(){
        return mDrawingList != null && mDrawingList.size() > 0;
    }

    /**
     * Empties both step stacks and the palette's history, then clears each text view's steps and
     * pins it in FIXED mode; the views stay in mTextViewList, so getDrawJson still writes them.
     */
    public void clearStep(){
        if (mDrawingList != null){
            mDrawingList.clear();
        }
        if (mRemovedList != null){
            mRemovedList.clear();
        }
        paletteView.clearStep();
        if (mRemovetextViewList != null){
            mRemovetextViewList.clear();
        }
        for (DragStretchTextView textView:mTextViewList) {
            textView.clearStep();
        }
        for (DragStretchTextView textView:mTextViewList) {
            textView.setMode(DragStretchTextView.Mode.FIXED);
        }
    }

    /**
     * Replays saved board JSON: the saved [width, height] gives one scale factor per axis, the
     * drawing array goes to the palette, and each text entry becomes a new view through the layout
     * controller. A parsing failure is printed and swallowed, and finishCalculate runs either way,
     * which lets the layout accept its next replay.
     */
    public void drawJson(String drawJson) {
        try {
            JSONObject drawJsonObject = new JSONObject(drawJson);

            float scaleX = 1;
            float scaleY = 1;

            if (drawJsonObject.has(KEY_SIZE)){
                String sizeJson = drawJsonObject.getString(KEY_SIZE);
                JSONArray jsonArray = new JSONArray(sizeJson);
                if (jsonArray.length() >= 2) {
                    int width = jsonArray.getInt(0);
                    int height = jsonArray.getInt(1);
                    //计算在当前layout里的缩放比例
                    scaleX = layoutController.getLayoutWidth() / (float)width;
                    scaleY = layoutController.getLayoutHeight() / (float)height;
                }
            }
            //画笔图
            if (drawJsonObject.has(KEY_DRAWING)) {
                JSONArray drawingJsonArray = drawJsonObject.getJSONArray(KEY_DRAWING);
                if (drawingJsonArray.length()>0){
                    paletteView.drawJson(drawingJsonArray.toString(),scaleX,scaleY);
                }
            }

            //文字
            if (drawJsonObject.has(KEY_TEXT)){
                JSONArray textJsonArray = drawJsonObject.getJSONArray(KEY_TEXT);
                if (textJsonArray.length()>0){
                    for (int i = 0; i < textJsonArray.length(); i++) {
                        layoutController.addDragStretchTextView(textJsonArray.get(i).toString(),scaleX,scaleY);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        layoutController.finishCalculate();
    }

    /**
     * Writes {"os":"android","size":[w,h],"drawing":[...],"text":[...]}, leaving out drawing when
     * the palette returns an empty string and text when no views are tracked; on a JSONException,
     * whatever was built so far is returned.
     */
    public String getDrawJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_OS,VALUE_OS_ANDROID);
            JSONArray sizeJsonArray = new JSONArray();
            sizeJsonArray.put(layoutController.getLayoutWidth());
            sizeJsonArray.put(layoutController.getLayoutHeight());
            jsonObject.put(KEY_SIZE,sizeJsonArray);
            //画板
            if (!TextUtils.isEmpty(paletteView.getDrawJson())){
                jsonObject.put(KEY_DRAWING,new JSONArray(paletteView.getDrawJson()));
            }

            //文字
            if (!mTextViewList.isEmpty()){
                JSONArray textJsonArray = new JSONArray();
                List<DragStretchTextView> writtenTextViews = new ArrayList<>();
                // The same text view can appear several times when it has several steps.
                // Every repeat is skipped, so each view is written once.
                for (DragStretchTextView textView:mTextViewList) {
                    if (writtenTextViews.contains(textView)){
                        continue;
                    }
                    textJsonArray.put(new JSONObject(textView.getDrawJson()));
                    writtenTextViews.add(textView);
                }
                jsonObject.put(KEY_TEXT,textJsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();

    }

    /**
     * Moves the newest step type onto the redo stack and updates the listener, then reverses the
     * step: palette steps through paletteView.undo, text steps by moving the last tracked view
     * aside and calling its undo. Does nothing with an empty history.
     */
    public void undo() {
        int undoIndex = mDrawingList == null ? 0 : mDrawingList.size();

        if (undoIndex > 0) {
            StepType stepType = mDrawingList.remove(undoIndex - 1);
            if (mRemovedList == null) {
                mRemovedList = new ArrayList<>(MAX_STEP);
            }
            mRemovedList.add(stepType);
            if (stepListener != null) {
                stepListener.canUndo(canUndo());
                stepListener.canRedo(true);
            }
            if (stepType == StepType.TYPE_PALETTE){
                paletteView.undo();
            }else if (stepType == StepType.TYPE_DRAGSCALE){
                DragStretchTextView dragStretchTextView = mTextViewList.remove(mTextViewList.size() - 1);
                mRemovetextViewList.add(dragStretchTextView);
                dragStretchTextView.undo();

            }
        }
    }

    /**
     * Mirror of undo: the newest undone type goes back on the undo stack and is re-applied on the
     * palette or on the text view undone most recently.
     */
    public void redo(){
        int undoIndex = mRemovedList == null ? 0 : mRemovedList.size();

        if (undoIndex > 0) {
            StepType stepType = mRemovedList.remove(undoIndex - 1);
            mDrawingList.add(stepType);
            if (stepListener != null) {
                stepListener.canRedo(canRedo());
                stepListener.canUndo(true);
            }

            if (stepType == StepType.TYPE_PALETTE){
                paletteView.redo();
            }else if (stepType == StepType.TYPE_DRAGSCALE){
                DragStretchTextView dragStretchTextView = mRemovetextViewList.remove(mRemovetextViewList.size() - 1);
                mTextViewList.add(dragStretchTextView);
                dragStretchTextView.redo();
            }
        }

    }

    public void setPaletteView(PaletteView paletteView) {
        this.paletteView = paletteView;
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    /**
     * Passes a text-move event on to the listener, which must already be set.
     */
    public void textDoMove(){
            stepListener.textMoveListener();
    }
}
