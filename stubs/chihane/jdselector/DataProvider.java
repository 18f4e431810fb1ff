/**
 * Stand-in for chihane.jdselector's DataProvider (library not served): asked by the Selector for
 * the entries of a level (currentDeep) under the entry preId picked at the level above.
 */
package chihane.jdselector;

import java.util.List;

public interface DataProvider {
    void provideData(int currentDeep, int preId, int position, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
