/*
 * Folds Swing's three document callbacks into a single onDocumentChanged call. Implementers react
 * to insertions, removals and attribute changes alike, without reading the event.
 */
package guru.ide

import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

interface DocumentChangeListener : DocumentListener {

    fun onDocumentChanged()

    override fun insertUpdate(e: DocumentEvent?) {
        onDocumentChanged()
    }

    override fun removeUpdate(e: DocumentEvent?) {
        onDocumentChanged()
    }

    override fun changedUpdate(e: DocumentEvent?) {
        onDocumentChanged()
    }


}
