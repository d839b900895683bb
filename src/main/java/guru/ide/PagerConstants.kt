package guru.ide

/**
 * Layout tuning constants used by [Pager].
 */
internal object PagerConstants {
    const val EDGE_GAP = 5
    const val FIRST_PAGE = 1
    /**
     * Pages shown on each side of the current page, so the window holds up to 9 numbers.
     */
    const val SIDE_PAGES = 4
    /**
     * Negative, so it can never equal a real page number.
     */
    const val ELLIPSIS = -1
}
