/*
 * A file-private helper that wraps the given map in a new DataContextBox, passing 0 as the axis
 * argument.
 */
package guru.ide

private fun createBox(map: MutableMap<String, Any?>): DataContextBox {
    return DataContextBox(map, 0)
}
