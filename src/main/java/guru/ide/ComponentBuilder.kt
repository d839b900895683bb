/*
 * Gives UI builders a one-shot build step that runs the beforeBuild hook, stores the JComponent
 * from createComponent, runs afterBuild and returns the builder typed as its own subclass so calls
 * can chain. The component property can only be read after build, because it is lateinit and
 * reading it earlier throws. A second build call throws IllegalStateException with the
 * ErrorMessage text. Each builder instance gets its own random UUID when it is constructed.
 */
package guru.ide

import java.util.UUID
import javax.swing.JComponent

/**
 * T must be the subclass itself, as in class Foo : ComponentBuilder<Foo>, or the cast in build
 * returns a wrongly typed object.
 */
abstract class ComponentBuilder<T : ComponentBuilder<T>> {

    val uuid: UUID = UUID.randomUUID()
    /**
     * Only build assigns this, so it holds exactly the one component created by createComponent.
     */
    lateinit var component: JComponent
        private set

    protected abstract fun createComponent(): JComponent

    protected open fun beforeBuild() {}
    protected open fun afterBuild() {}

    /**
     * The cast is unchecked and only holds when the subclass passes itself as T.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): T {
        // Guards against rebuilding, which would replace the component that callers may already
        // have added to a parent.
        if (isBuilt()) {
            throw IllegalStateException(ErrorMessage().toString())
        }
        // Order matters: beforeBuild runs while component is still uninitialized, and afterBuild
        // can read the freshly created component.
        beforeBuild()
        component = createComponent()
        afterBuild()
        return this as T
    }

    /**
     * Reflects the lateinit state, so it turns true only after createComponent has returned inside
     * build.
     */
    fun isBuilt(): Boolean = ::component.isInitialized

    /**
     * The internal constructor limits creation to this module; build creates one only to produce
     * the exception text.
     */
    class ErrorMessage internal constructor() {

        /**
         * Overwritten before every use, so the output does not depend on earlier toString calls.
         */
        private var state = 0

        // Assembles the message bytes from shifted integer constants
        override fun toString(): String {
            // Each entry is the low eight bits of a constant shifted right without sign extension,
            // because toByte keeps only those bits.
            val bytes = ByteArray(38)
            state = 650877081
            bytes[0] = (state ushr 23).toByte()
            state = -331388004
            bytes[1] = (state ushr 21).toByte()
            state = 861477486
            bytes[2] = (state ushr 6).toByte()
            state = -1138069806
            bytes[3] = (state ushr 8).toByte()
            state = -1788376830
            bytes[4] = (state ushr 3).toByte()
            state = 1180621040
            bytes[5] = (state ushr 6).toByte()
            state = -1629571415
            bytes[6] = (state ushr 17).toByte()
            state = 1222375379
            bytes[7] = (state ushr 17).toByte()
            state = -2029805867
            bytes[8] = (state ushr 20).toByte()
            state = -1256651011
            bytes[9] = (state ushr 4).toByte()
            state = 1420679141
            bytes[10] = (state ushr 13).toByte()
            state = 853631836
            bytes[11] = (state ushr 23).toByte()
            state = -345056833
            bytes[12] = (state ushr 16).toByte()
            state = 683290219
            bytes[13] = (state ushr 15).toByte()
            state = 2122850308
            bytes[14] = (state ushr 8).toByte()
            state = -1177732792
            bytes[15] = (state ushr 13).toByte()
            state = -413143441
            bytes[16] = (state ushr 5).toByte()
            state = 21496725
            bytes[17] = (state ushr 14).toByte()
            state = 885194208
            bytes[18] = (state ushr 17).toByte()
            state = 2070385357
            bytes[19] = (state ushr 19).toByte()
            state = 2084562722
            bytes[20] = (state ushr 4).toByte()
            state = 2136557762
            bytes[21] = (state ushr 14).toByte()
            state = 48808906
            bytes[22] = (state ushr 9).toByte()
            state = 186919994
            bytes[23] = (state ushr 19).toByte()
            state = 762942446
            bytes[24] = (state ushr 16).toByte()
            state = 273974051
            bytes[25] = (state ushr 10).toByte()
            state = 1516071213
            bytes[26] = (state ushr 22).toByte()
            state = 1364959758
            bytes[27] = (state ushr 14).toByte()
            state = 1610720930
            bytes[28] = (state ushr 10).toByte()
            state = 1134636478
            bytes[29] = (state ushr 19).toByte()
            state = -586323709
            bytes[30] = (state ushr 8).toByte()
            state = 1098259570
            bytes[31] = (state ushr 12).toByte()
            state = 455407359
            bytes[32] = (state ushr 22).toByte()
            state = -24948812
            bytes[33] = (state ushr 11).toByte()
            state = 1754199139
            bytes[34] = (state ushr 9).toByte()
            state = 1180150576
            bytes[35] = (state ushr 20).toByte()
            state = 1714786421
            bytes[36] = (state ushr 10).toByte()
            state = 1025602804
            bytes[37] = (state ushr 11).toByte()
            // The 38 bytes are decoded as UTF-8 into the message.
            return String(bytes, Charsets.UTF_8)
        }

    }
}
