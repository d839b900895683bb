package guru.ide

import javax.swing.Box

/**
 * Looks data up in the given map, which is held rather than copied.
 */
class DataContextBox (private val dataMap: MutableMap<String, Any>, axis: Int) : Box(0), DataHolder {
    override fun getData(str: String): Any? {
        return dataMap[str]
    }

    override fun getDataMap(): MutableMap<String, Any> {
        return dataMap
    }

    /**
     * Clears the caller's map as well, because the box holds the same instance.
     */
    override fun dispose() {
        getDataMap().clear()
    }

}
