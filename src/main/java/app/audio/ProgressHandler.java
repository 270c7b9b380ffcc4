/*
 * Applies player updates to the panel's views: message 0 moves the seek bar to the current
 * position and writes the elapsed time as mm:ss, message 1 switches the panel between its playing
 * and paused display. Built without a Looper argument, it binds to the looper of the thread that
 * constructs it, so messages posted by ProgressTask from its timer thread are handled there. Any
 * Throwable is printed and swallowed.
 */
package app.audio;

import android.os.Handler;
import android.os.Message;

public class ProgressHandler extends Handler {

    public final AudioPlayer2 panel;

    public ProgressHandler(AudioPlayer2 panel){
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg){
        try{
            if(msg.what == 0){
                if(AudioPlayer2.getPlayer(panel) == null){
                    return;
                }
                int position = AudioPlayer2.getPlayer(panel).getCurrentPosition();
                int duration = AudioPlayer2.getPlayer(panel).getDuration();
                // A duration of 0 or less leaves the views untouched.
                if(duration <= 0)
                    return;
                AudioPlayer2.getSeekBar(panel).setProgress(position);
                // Seconds are rounded, then split; e.g. 65,400 ms gives 65 s, shown as "01:05".
                // Minutes pad to two digits only below 10.
                double time = position * 1.0 / 1000;
                int minute = (int)Math.round(time) / 60;
                int second = (int)Math.round(time) % 60;
                if(minute < 10){
                    if(second < 10){
                        AudioPlayer2.getTimeText(panel).setText("0" + minute + ":0" + second);
                    }else{
                        AudioPlayer2.getTimeText(panel).setText("0" + minute + ":" + second);
                    }
                }else{
                    if(second < 10){
                        AudioPlayer2.getTimeText(panel).setText(minute + ":0" + second);
                    }else{
                        AudioPlayer2.getTimeText(panel).setText(minute + ":" + second);
                    }
                }
            }else if(msg.what == 1){
                if(AudioPlayer2.getPlayer(panel) == null){
                    return;
                }
                if(AudioPlayer2.getPlayer(panel).isPlaying()){
                    panel.showPlayingState();
                }else{
                    panel.showPausedState();
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }
}
