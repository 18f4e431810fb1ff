/** Stand-in for chihane.jdselector's SelectedListener (library not served): gets one entry per level, top first. */
package chihane.jdselector;

import java.util.ArrayList;

public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> selectAbles);
}
