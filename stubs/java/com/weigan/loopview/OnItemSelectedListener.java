// Stand-in for the loopview library's OnItemSelectedListener (com.weigan:loopview is not served).
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
