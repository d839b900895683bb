package guru.ide

import javax.swing.Box

/**
 * Looks data up in the given map, which is held rather than copied.
 */
class DataContextBox (override val dataMap: MutableMap<String, Any?>, axis: Int) : Box(0), DataHolder {
    override fun getData(str: String): Any? {
        return dataMap[str]
    }

    /**
     * Clears the caller's map as well, because the box holds the same instance.
     */
    override fun dispose() {
        dataMap.clear()
    }

}
