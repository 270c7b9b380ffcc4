/*
 * Implements the micro-expression component by wrapping one CollectionBitmap. Callers set a model
 * file name, create a score object with creatExpressionScore and register it. They then start
 * detection and push camera frames, which are ignored unless a CollectionBitmap is registered.
 * unregister releases the worker thread so that register can be called again.
 */
package com.pingan.module.microexpression;

import android.content.Context;
import android.view.TextureView;

import com.pingan.component.MicroExpressionComponent;
import com.pingan.component.data.MicroExpress.IExpressionScore;
import com.pingan.component.event.ComponentEvent;

public class MicroExpressionComponentImpl implements MicroExpressionComponent {
    public CollectionBitmap mCollectionBitmap;
    public String mMicroExpressoinRegName;
    /**
     * Only the first call builds a CollectionBitmap. While one is registered, further calls return
     * false and keep the existing score object. mMicroExpressoinRegName must already be set,
     * because init loads the model from it at once.
     */
    @Override
    public boolean register(TextureView textureView, IExpressionScore thefirstexpressionscore) {
        if(mCollectionBitmap==null){
           mCollectionBitmap= new CollectionBitmap();
            if(mCollectionBitmap.init(thefirstexpressionscore,mMicroExpressoinRegName)){
            return true;
            }else {
                mCollectionBitmap=null;
            }
        }
        return false;
    }

    @Override
    public void setFileNameForReg(String filename) {
     mMicroExpressoinRegName =filename;
    }

    @Override
    public String getFilePath(Context context, String filename) {
        // Besides returning the path, this also records the name, so a later register loads the
        // model from this file.
        this.mMicroExpressoinRegName =filename;
        return MicroExpressionFileUtil.getFilePath(context,filename);
    }

    @Override
    public void deleteFile(Context context, String filename) {
        MicroExpressionFileUtil.deleteFile(context,filename);
    }

    @Override
    public void startDetect() {
        if(mCollectionBitmap!=null){
            mCollectionBitmap.setEnableDetect(true);}
    }

    @Override
    public void stopDetect() {
        if(mCollectionBitmap!=null){
            mCollectionBitmap.setEnableDetect(false);}
    }

    @Override
    public void unregister() {
        // Setting the field to null afterwards allows a new register, and any frames sent in
        // between are dropped.
        if(mCollectionBitmap!=null){
            mCollectionBitmap.release();}
        mCollectionBitmap=null;
    }

    @Override
    public void setCameraFrame(byte[] data, int width, int height) {
        if(mCollectionBitmap!=null){mCollectionBitmap.setCameraFrame(data,width, height);}
    }

    /**
     * Returns a new, empty ExpressionScore each time, which callers pass to register.
     */
    @Override
    public IExpressionScore creatExpressionScore() {
        return new ExpressionScore();
    }

    @Override
    public void handleEvent(ComponentEvent event) {

    }
}
