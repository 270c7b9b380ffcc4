/*
 * Polls the panel's player on a Timer thread and forwards work to its handler: when playback has
 * moved past the last stored position it posts message 1 to refresh the play state, then stores
 * the position, and while the seek bar is not pressed it posts message 0 to update progress.
 */
package app.audio;

import android.os.Message;

import java.util.TimerTask;

public class ProgressTask extends TimerTask {

    public final AudioPlayer2 panel;

    public ProgressTask(AudioPlayer2 panel){
        this.panel = panel;
    }

    @Override
    public void run(){
        try{
            if(AudioPlayer2.getPlayer(panel) == null)
                return;
            if(!AudioPlayer2.getPlayer(panel).isPlaying())
                return;
            int position = AudioPlayer2.getPlayer(panel).getCurrentPosition();
            if(position > AudioPlayer2.getPosition(panel)){
                Message msg = new Message();
                msg.what = 1;
                AudioPlayer2.getHandler(panel).sendMessage(msg);
            }
            AudioPlayer2.setPosition(panel, position);
            // Skipping the update while pressed keeps the progress from being moved under the
            // user's finger during a drag.
            if(AudioPlayer2.getPlayer(panel).isPlaying() && !AudioPlayer2.getSeekBar(panel).isPressed()){
                Message msg = new Message();
                msg.what = 0;
                AudioPlayer2.getHandler(panel).sendMessage(msg);
            }
        }catch(Throwable e){
            e.printStackTrace();
        }
    }
}
