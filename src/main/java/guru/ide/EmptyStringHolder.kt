/*
 * toString decodes a zero-length byte array as UTF-8, so it returns a zero-length string.
 */
package guru.ide

class EmptyStringHolder {
    private var value: Int = 0

    override fun toString(): String {
        val bs = ByteArray(0)
        return String(bs, Charsets.UTF_8)
    }
}
