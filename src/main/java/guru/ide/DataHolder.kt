/*
 * Exposes a shared mutable map as IDE data-provider lookups and empties that map on dispose.
 */
package guru.ide

import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.DataProvider

interface DataHolder : Disposable, DataProvider {
    val dataMap: MutableMap<String, Any?>

    override fun getData(dataId: String): Any? = dataMap[dataId]

    override fun dispose() {
        dataMap.clear()
    }
}
