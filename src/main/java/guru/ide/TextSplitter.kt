/*
 * Holds a list of lines whose first entry can be replaced on its own. setItems keeps only
 * non-blank strings and returns the first one, and joinNonBlank rejoins the non-blank entries with
 * newlines.
 */
package guru.ide

class TextSplitter {

    private val items = mutableListOf<String?>()

    fun replaceFirst(s: String?): List<String?> {
        setFirst(s)
        return items
    }

    fun setItems(list: List<String?>?): String? {
        items.clear()
        if (list != null) {
            // Nulls and blank strings are dropped, so an input of only blanks yields null below.
            items.addAll(list.filterNotNull().filter { it.isNotBlank() })
        }
        return if (items.isEmpty()) {
            null
        } else items[0]
    }

    fun setFirst(s: String?) {
        if (items.isEmpty()) {
            items.add(s)
        } else {
            items[0] = s
        }
    }

    fun joinNonBlank(): String {
        return items.filterNotNull().filter { it.isNotBlank() }.joinToString("\n")
    }

}
