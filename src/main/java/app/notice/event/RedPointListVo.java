/*
 * Serializable event wrapping a list of red point items; the constructor and setter store the
 * caller's list itself, not a copy, and the list can be replaced after posting.
 */
package app.notice.event;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import java.io.Serializable;
import java.util.List;

/**
 * EventBus event: red point notices that have just arrived and been saved.
 */
public class RedPointListVo implements Serializable {

    private List<RedPointVo> redPoints;

    public List<RedPointVo> getRedPoints() {
        return redPoints;
    }

    public void setRedPoints(List<RedPointVo> redPoints) {
        this.redPoints = redPoints;
    }

    public RedPointListVo(List<RedPointVo> redPoints) {
        this.redPoints = redPoints;
    }
}
