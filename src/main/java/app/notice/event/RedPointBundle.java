/*
 * Serializable event pairing an int code with a list of red point items; the constructor and
 * setter store the caller's list itself, not a copy, and the setters let the fields change after
 * posting.
 */
package app.notice.event;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import java.io.Serializable;
import java.util.List;

/**
 * EventBus event: a change of red points; unreadCount 1 means the listed badges were cleared, 2 that they were marked read.
 */
public class RedPointBundle implements Serializable {

    private int unreadCount;
    private List<RedPointVo> redPoints;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public List<RedPointVo> getRedPoints() {
        return redPoints;
    }

    public void setRedPoints(List<RedPointVo> redPoints) {
        this.redPoints = redPoints;
    }

    /**
     * The code is not checked, so values other than 1 and 2 pass through unchanged.
     */
    public RedPointBundle(int unreadCount, List<RedPointVo> redPoints) {
        this.unreadCount = unreadCount;
        this.redPoints = redPoints;
    }
}
