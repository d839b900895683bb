package guru.ide

import com.intellij.ui.JBColor

/**
 * Theme colours of the pager, the pagination bar and the status badges, a light and a dark value each.
 */
object UiColors {
    fun border(): JBColor = JBColor(0xD0D7DE, 0x4E5157)

    fun hover(): JBColor = JBColor(0xEAEEF2, 0x393B40)

    fun background(): JBColor = JBColor(0xFFFFFF, 0x2B2D30)

    fun selected(): JBColor = JBColor(0xD4E2FF, 0x2E436E)

    fun disabled(): JBColor = JBColor(0xA8ADBD, 0x6F737A)

    fun fillColor(): JBColor = background()

    fun normalBorder(): JBColor = border()

    fun hoverBorder(): JBColor = JBColor(0x3574F0, 0x548AF7)

    fun disabledForeground(): JBColor = disabled()

    fun badgeText(): JBColor = JBColor(0xFFFFFF, 0xFFFFFF)

    /**
     * Fill of a status badge: green for passed, orange for warnings, red for failed, blue while in progress.
     */
    fun status(status: JobStatus): JBColor = when (status) {
        JobStatus.SUCCESS -> JBColor(0x108548, 0x2DA160)
        JobStatus.SUCCESS_WITH_WARNING, JobStatus.FAILED_ALLOWED_TO_FAIL -> JBColor(0xAB6100, 0xC17D10)
        JobStatus.FAILED -> JBColor(0xDD2B0E, 0xEC5941)
        JobStatus.RUNNING, JobStatus.PENDING, JobStatus.PREPARING, JobStatus.WAITING_FOR_RESOURCE -> JBColor(0x1F75CB, 0x428FDC)
        else -> JBColor(0x737278, 0x89888D)
    }
}
