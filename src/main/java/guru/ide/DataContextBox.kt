/*
 * A horizontal Swing box that answers data lookups from a caller-supplied map. Dispose empties
 * that same map.
 */
package guru.ide

import javax.swing.Box
import javax.swing.BoxLayout

class DataContextBox (override val dataMap: MutableMap<String, Any?>, axis: Int) : Box(BoxLayout.X_AXIS), DataHolder {
    override fun getData(dataId: String): Any? {
        return dataMap[dataId]
    }

    override fun dispose() {
        dataMap.clear()
    }

}
