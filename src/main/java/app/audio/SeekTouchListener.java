/*
 * Consumes touches on its view when seekable is false, returning true and showing eventTag as a
 * toast if it is non-empty; when seekable it returns false so the view handles the touch itself.
 */
package app.audio;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.util.MessageUtils;

public class SeekTouchListener implements View.OnTouchListener{

    public final AudioPlayer2 panel;
    public final boolean seekable;
    public final String eventTag;

    public SeekTouchListener(AudioPlayer2 panel, boolean seekable, String eventTag){
        this.panel = panel;
        this.seekable = seekable;
        this.eventTag = eventTag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event){
        /** seekbar unable **/
        if(!seekable){
            if(!TextUtils.isEmpty(this.eventTag)){
                MessageUtils.showToast(this.eventTag);
            }
        }
        return !this.seekable;
    }
}
