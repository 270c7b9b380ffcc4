/*
 * Appends one chat message map to the owner's shared messages list, then has both of the owner's
 * list adapters redraw from that list.
 */
package app.live.callback;

import java.util.Map;

public class ChatMessageAddRunnable implements Runnable {
    public final LiveBaseActivity owner;
    public final Map map;

    public ChatMessageAddRunnable(final LiveBaseActivity owner, final Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public void run() {
        this.owner.messages.add(this.map);
        this.owner.fullAdapter.notifyDataSetChanged();
        this.owner.adapter.notifyDataSetChanged();
    }
}
