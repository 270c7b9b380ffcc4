/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which the registry does not serve: only the members the app calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData {
    private final List<IRadarDataSet> mDataSets;
    private boolean mDrawValues = true;

    public RadarData(List<IRadarDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<IRadarDataSet> getDataSets() {
        return mDataSets;
    }

    /**
     * Only sets a flag here; the library passes the setting to every data set.
     */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }
}
