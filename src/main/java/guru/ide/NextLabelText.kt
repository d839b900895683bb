/*
 * Produces the resource-bundle key for the next-page label by assembling 23 bytes and decoding
 * them as UTF-8; Pager resolves the result with CommonTextBundle.getText.
 */
package guru.ide

/** Builds the bundle key for the "next page" button label. */
internal class NextLabelText {
    private var seed = 0

    /**
     * Each byte is the low eight bits of an int constant shifted right. The constant is written to
     * seed just before it is read, so the key is the same on every call and never depends on
     * earlier state.
     */
    override fun toString(): String {
        val bs = ByteArray(23)
        seed = 1437708391
        bs[0] = (seed ushr 15).toByte()
        seed = 2127117179
        bs[1] = (seed ushr 3).toByte()
        seed = 1900244834
        bs[2] = (seed ushr 11).toByte()
        seed = 673934124
        bs[3] = (seed ushr 11).toByte()
        seed = -1987347757
        bs[4] = (seed ushr 11).toByte()
        seed = -305266153
        bs[5] = (seed ushr 21).toByte()
        seed = 776123108
        bs[6] = (seed ushr 4).toByte()
        seed = -289906995
        bs[7] = (seed ushr 15).toByte()
        seed = -1942520300
        bs[8] = (seed ushr 21).toByte()
        seed = 1673952212
        bs[9] = (seed ushr 12).toByte()
        seed = 1126905198
        bs[10] = (seed ushr 19).toByte()
        seed = 1350602184
        bs[11] = (seed ushr 2).toByte()
        seed = 1171757610
        bs[12] = (seed ushr 21).toByte()
        seed = 1993134123
        bs[13] = (seed ushr 20).toByte()
        seed = -1036979673
        bs[14] = (seed ushr 15).toByte()
        seed = -986955192
        bs[15] = (seed ushr 13).toByte()
        seed = 244930767
        bs[16] = (seed ushr 14).toByte()
        seed = -1822050468
        bs[17] = (seed ushr 19).toByte()
        seed = 1635039349
        bs[18] = (seed ushr 10).toByte()
        // The constants for bytes 0 to 18 are the same as in PrevLabelText; only this constant and
        // the three after it differ.
        seed = 1857757546
        bs[19] = (seed ushr 24).toByte()
        seed = 632959669
        bs[20] = (seed ushr 7).toByte()
        seed = 888242731
        bs[21] = (seed ushr 17).toByte()
        seed = -1971607812
        bs[22] = (seed ushr 11).toByte()
        return String(bs, Charsets.UTF_8)
    }
}
