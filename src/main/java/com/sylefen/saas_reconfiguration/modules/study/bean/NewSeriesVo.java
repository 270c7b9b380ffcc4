/*
 * Read-only serializable series holding a long id, a name and its NewTopicalVo entries;
 * ClassOrSeriesVo carries lists of these.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;
import java.io.Serializable;
import java.util.List;

public class NewSeriesVo implements Serializable {
    private long seriesId;
    private String seriesName;
    /**
     * Null when never filled, so callers that iterate it must check for null first.
     */
    private List<NewTopicalVo> topicals;

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public List<NewTopicalVo> getTopicals() {
        return topicals;
    }
}
