/*
 * Builds a Swing panel where the user enters CI/CD variables as key/value rows, each with an
 * optional type selector, under a header and above a note row whose link opens cicdUrl in the
 * browser. The rows grow by themselves: one blank row exists at start, and the first edit to the
 * last row's key appends another blank row and shows a remove button on the edited row. Two
 * structures track the rows: rowIds keeps them in the same order as the children of rowsPanel, and
 * itemsByRowId maps each id to its input controls. Adding or removing a row calls the rerender
 * callback so the host can refresh. getVariables and getDuplicateKeys read the current inputs and
 * skip rows whose key is blank.
 */
package guru.ide

import com.intellij.icons.AllIcons
import com.intellij.ide.BrowserUtil
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.project.DumbAware
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBTextField
import com.intellij.ui.components.panels.HorizontalLayout
import com.intellij.ui.components.panels.VerticalLayout
import guru.ide.CommonTextBundle.getText
import java.awt.event.ActionEvent
import java.util.UUID
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

/**
 * showVarType decides whether every row gets a TypeComboBox, cicdUrl is the target of the note-row
 * link, and rerender is called after each row is appended or removed so the host can refresh the
 * layout.
 */
class CicdVariablesPanel(private val showVarType: Boolean, private val cicdUrl: String, private val rerender: () -> Unit): ComponentBuilder<CicdVariablesPanel>() {

    /**
     * Holds the controls of one row; varTypeComboBox is null for every row when showVarType is
     * false, and getVariables then reports a null type.
     */
    data class VarItem(val varTypeComboBox: TypeComboBox?, val inputKey: JBTextField, val inputValue: SplitTextField)

    /**
     * Assigned in buildMainPanel only after ComponentHelper.addPanel returns, so RowEmptyListener
     * checks isInitialized before reading it; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var rowsPanel: BackgroundPanel

    /**
     * Ids appear in the same order as the row panels inside rowsPanel, because addRow appends to
     * both, so a position in this list is also the child index in rowsPanel; removeRowAt depends
     * on this match.
     */
    private val rowIds = mutableListOf<UUID>()
    /**
     * mutableMapOf creates a LinkedHashMap, so values come back in row creation order, and
     * getVariables returns variables in the order the rows were added.
     */
    private val itemsByRowId = mutableMapOf<UUID, VarItem>()

    override fun createComponent(): JComponent {
        return wrapper { mainPanel ->
            buildMainPanel(this, mainPanel)
        }
    }

    /**
     * Stacks three sections with a vertical gap of 10: the header label, the rows panel, which is
     * also stored in owner.rowsPanel for later row additions, and the note row.
     */
    private fun buildMainPanel(owner: CicdVariablesPanel, mainPanel: BackgroundPanel) = mainPanel.apply {
        layout = VerticalLayout(10)

        ComponentHelper.addLabel(mainPanel) {
            configureHeaderLabel(it)
        }

        owner.rowsPanel = ComponentHelper.addPanel(mainPanel) { p ->
            initRowsPanel(owner, p)
        }

        ComponentHelper.addPanel(mainPanel) {
            buildNoteRow(owner, it)
        }
    }

    private fun configureHeaderLabel(label: TruncatingLabel) {
        // Only the header text goes through TextUtils.toHtml; the other labels set their bundle
        // text as it is.
        label.text = TextUtils.toHtml(getText(HEADER_TEXT_KEY))
    }

    private fun initRowsPanel(owner: CicdVariablesPanel, panel: BackgroundPanel) {
        panel.layout = VerticalLayout(10)
        // Seeds the panel with its first, blank row; later rows come only from RowEmptyListener.
        owner.addRow(panel)
    }

    /**
     * Lays out a note label with an icon, the external link and a hint label side by side with a
     * gap of 3.
     */
    private fun buildNoteRow(owner: CicdVariablesPanel, noteRow: BackgroundPanel) {
        noteRow.layout = HorizontalLayout(3)

        ComponentHelper.addLabel(noteRow) {
            configureNoteLabel(it)
        }

        ComponentHelper.addActionLink(noteRow) {
            configureLinkAction(owner, it)
        }

        ComponentHelper.addLabel(noteRow) {
            configureHintLabel(it)
        }
    }

    private fun configureNoteLabel(label: TruncatingLabel) {
        label.icon = AllIcons.General.Note
        label.text = getText(NOTE_TEXT_KEY)
    }

    private fun configureLinkAction(owner: CicdVariablesPanel, actionLink: ActionLink) {
        actionLink.text = getText(LINK_TEXT_KEY)
        actionLink.setExternalLinkIcon()
        // Each click opens the link target again; the listener keeps no state between clicks.
        actionLink.addActionListener { event ->
            openCicdUrl(owner, event)
        }
    }

    private fun openCicdUrl(owner: CicdVariablesPanel, event: ActionEvent) {
        // Opens the cicdUrl given to the constructor in the system browser through
        // BrowserUtil.browse.
        BrowserUtil.browse(owner.cicdUrl)
    }

    private fun configureHintLabel(label: TruncatingLabel) {
        label.text = getText(HINT_TEXT_KEY)
    }

    /**
     * A random UUID names the row without tying it to its position, so the id stays valid while
     * rows before it are removed. The id is appended to rowIds before the row's controls are
     * built, so the new row counts as the last row from then on.
     */
    private fun addRow(rows: JPanel) {
        val rowId = UUID.randomUUID()
        rowIds.add(rowId)

        ComponentHelper.addPanel(rows) {
            buildRowControls(rowId, rows, it)
        }
    }

    /**
     * Each row holds its fields panel followed by its remove button, with a gap of 4.
     */
    private fun buildRowControls(rowId: UUID, rows: JPanel, rowControls: BackgroundPanel) {
        rowControls.layout = HorizontalLayout(4)

        // The callback gets the row's index at click time and removes that child from this rows
        // panel.
        val removeAction = RemoveRowAction(rowId) { removeIdx ->
            removeRowAt(rows, rowId, removeIdx)
        }

        // The button gets its own clone of the action's template presentation, so changes to this
        // button's presentation do not reach the shared template.
        val removeButton = ActionButton(
            removeAction,
            removeAction.templatePresentation.clone(),
            "unknown",
            ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE
        )
        // Starts hidden so the trailing blank row cannot be removed; RowEmptyListener shows it
        // once the row is no longer last.
        removeButton.isVisible = false

        ComponentHelper.addPanel(rowControls) {
            buildRowFields(rowId, removeButton, it)
        }

        // Added after the fields panel, so the button sits at the right end of the row.
        rowControls.add(removeButton)
    }

    /**
     * All three removals use the same row: with rows [A, B, C], removing B gives removeIdx 1,
     * which drops child 1 from the panel, entry 1 from rowIds and B's VarItem, leaving [A, C] in
     * step with each other. Refreshing the layout is left to the rerender callback.
     */
    private fun removeRowAt(rows: JPanel, rowId: UUID, removeIdx: Int) {
        rows.remove(removeIdx)
        rowIds.removeAt(removeIdx)
        itemsByRowId.remove(rowId)
        rerender()
    }

    /**
     * Declared inner so actionPerformed can read the enclosing panel's current rowIds; DumbAware
     * lets the platform run the action while the IDE is indexing.
     */
    private inner class RemoveRowAction(
        private val rowId: UUID,
        private val onRemove: (Int) -> Unit
    ) : AnAction(
        getText(REMOVE_VAR_TEXT_KEY),
        getText(REMOVE_VAR_DESC_KEY),
        AllIcons.Vcs.Remove
    ), DumbAware {
        /**
         * The index is looked up on each click because removing earlier rows shifts positions. An
         * index of -1 means the id is no longer listed, and the click then does nothing.
         */
        override fun actionPerformed(event: AnActionEvent) {
            val idx = rowIds.indexOf(rowId)
            if (idx != -1) {
                onRemove(idx)
            }
        }
    }

    /**
     * Builds the optional type combo, the key field and the value field from left to right, then
     * records them under rowId for getVariables.
     */
    private fun buildRowFields(rowId: UUID, removeButton: ActionButton, rowFields: BackgroundPanel) {
        rowFields.layout = HorizontalLayout(7)

        var varTypeComboBox: TypeComboBox? = null
        if (showVarType) {
            varTypeComboBox = TypeComboBox()
            rowFields.add(varTypeComboBox)
        }

        val inputKey = ComponentHelper.addTextField(rowFields) {
            configureKeyField(rowId, removeButton, it)
        }

        val inputValue = ComponentHelper.addSplitTextField(rowFields) {
            configureValueField(it)
        }

        // Stored only after both text fields exist; a VarItem is never partly filled.
        itemsByRowId[rowId] = VarItem(varTypeComboBox, inputKey, inputValue)
    }

    /**
     * The listener gets this row's id and remove button, so a later edit can show the right button
     * and compare against the right id.
     */
    private fun configureKeyField(rowId: UUID, removeButton: ActionButton, inputKey: JBTextField) {
        inputKey.columns = 25
        inputKey.emptyText.text = getText(KEY_EMPTY_TEXT_KEY)
        // Every change to the key document calls RowEmptyListener, including deletions and edits
        // that leave the key empty.
        inputKey.document.addDocumentListener(RowEmptyListener(this, rowId, removeButton))
    }

    /**
     * Value fields use a proportional font and a tooltip; unlike key fields they have no listener,
     * so editing a value never adds a row.
     */
    private fun configureValueField(inputValue: SplitTextField) {
        inputValue.columns = 25
        inputValue.isMonospaced = false
        inputValue.emptyText.text = getText(VALUE_EMPTY_TEXT_KEY)
        inputValue.toolTipText = getText(VALUE_TOOLTIP_KEY)
    }

    // Editing the key of the last row appends a fresh empty row and reveals this row's remove button.
    private class RowEmptyListener(
        private val owner: CicdVariablesPanel,
        private val rowId: UUID,
        private val removeButton: ActionButton
    ) : DocumentChangeListener,
        DocumentListener {
        /**
         * Acts only while this row is last. Example: with rows [r1], typing in r1 appends r2 and
         * shows r1's button; further edits to r1 do nothing because r2 is now last, and typing in
         * r2 appends r3.
         */
        override fun onDocumentChanged() {
            // The isInitialized check covers edits made before rowsPanel is stored; last() would
            // throw NoSuchElementException if rowIds were empty.
            if (owner::rowsPanel.isInitialized && owner.rowIds.last() == rowId) {
                owner.addRow(owner.rowsPanel)
                removeButton.isVisible = true
                owner.rerender()
            }
        }

        /**
         * All three DocumentListener callbacks go to the same handler, so insertions, removals and
         * attribute changes are treated the same.
         */
        override fun insertUpdate(e: DocumentEvent?) = onDocumentChanged()
        override fun removeUpdate(e: DocumentEvent?) = onDocumentChanged()
        override fun changedUpdate(e: DocumentEvent?) = onDocumentChanged()
    }

    /**
     * Reads every row's controls at the time of the call. The type falls back to ParamType.ENV
     * when the combo's selection is not a ParamType, and stays null when the row has no combo.
     */
    fun getVariables() = itemsByRowId.values.map { item ->
        val varType = item.varTypeComboBox?.let { it.model.selectedItem as? ParamType ?: ParamType.ENV }
        // A null key text becomes an empty string, so the blank filter below drops it together
        // with the trailing empty row.
        val key = item.inputKey.text ?: ""
        // The value is whatever getJoinedText returns from the SplitTextField; a row with a key
        // but an empty value is still kept.
        ParamItem(varType, key, item.inputValue.getJoinedText())
    }.filter { it.key.isNotBlank() }

    /**
     * Keys are compared exactly as typed, so case and surrounding spaces matter. Example: keys [A,
     * B, A] group to {A=[A, A], B=[B]}, and only A has more than one entry, giving [A]. Each
     * duplicated key is reported once.
     */
    fun getDuplicateKeys(): List<String> =
        getVariables().map { it.key }.groupBy { it }.filter { it.value.size > 1 }.map { it.key }

    /**
     * Each text key is built once, when the companion is initialised, by decoding a byte array as
     * UTF-8; getText then looks it up in CommonTextBundle.
     */
    private companion object {
        /**
         * Used by configureHeaderLabel for the header text.
         */
        val HEADER_TEXT_KEY: String = String(byteArrayOf(
            (-101344808 ushr 2).toByte(),
            (2042782121 ushr 8).toByte(),
            (-1732635759 ushr 3).toByte(),
            (1269805445 ushr 22).toByte(),
            (-698116725 ushr 16).toByte(),
            (-525832711 ushr 5).toByte(),
            (563839290 ushr 14).toByte(),
            (1318232161 ushr 21).toByte(),
            (1225941473 ushr 8).toByte(),
            (-1259812274 ushr 23).toByte(),
            (925468774 ushr 23).toByte(),
            (-752333166 ushr 19).toByte(),
            (-372542011 ushr 18).toByte(),
            (-2055163160 ushr 4).toByte(),
            (1802292502 ushr 16).toByte(),
            (-777241602 ushr 13).toByte(),
            (-397562787 ushr 5).toByte(),
            (-1579590738 ushr 14).toByte(),
            (-2076814048 ushr 15).toByte()
        ), Charsets.UTF_8)
        /**
         * Used by configureNoteLabel for the text next to the note icon.
         */
        val NOTE_TEXT_KEY: String = String(byteArrayOf(
            (-101344808 ushr 2).toByte(),
            (2042782121 ushr 8).toByte(),
            (-1732635759 ushr 3).toByte(),
            (1269805445 ushr 22).toByte(),
            (-698116725 ushr 16).toByte(),
            (-525832711 ushr 5).toByte(),
            (563839290 ushr 14).toByte(),
            (1318232161 ushr 21).toByte(),
            (1225941473 ushr 8).toByte(),
            (-1259812274 ushr 23).toByte(),
            (925468774 ushr 23).toByte(),
            (-752333166 ushr 19).toByte(),
            (-372542011 ushr 18).toByte(),
            (-2055163160 ushr 4).toByte(),
            (1802095894 ushr 16).toByte(),
            (-777135106 ushr 13).toByte(),
            (-397562659 ushr 5).toByte(),
            (-1579426898 ushr 14).toByte(),
            (-2078845664 ushr 15).toByte(),
            (-983655657 ushr 6).toByte(),
            (-1022703981 ushr 19).toByte(),
            (1051804135 ushr 15).toByte(),
            (-726496070 ushr 5).toByte(),
            (-1739751406 ushr 13).toByte(),
            (-1719568520 ushr 11).toByte(),
            (259211674 ushr 2).toByte(),
            (2116342747 ushr 9).toByte(),
            (1270728863 ushr 10).toByte(),
            (286512955 ushr 4).toByte(),
            (-787026299 ushr 5).toByte()
        ), Charsets.UTF_8)
        /**
         * Used by configureLinkAction as the link caption.
         */
        val LINK_TEXT_KEY: String = String(byteArrayOf(
            (-101344808 ushr 2).toByte(),
            (2042782121 ushr 8).toByte(),
            (-1732635759 ushr 3).toByte(),
            (1269805445 ushr 22).toByte(),
            (-698116725 ushr 16).toByte(),
            (-525832711 ushr 5).toByte(),
            (563839290 ushr 14).toByte(),
            (1318232161 ushr 21).toByte(),
            (1225941473 ushr 8).toByte(),
            (-1259812274 ushr 23).toByte(),
            (925468774 ushr 23).toByte(),
            (-752333166 ushr 19).toByte(),
            (-372542011 ushr 18).toByte(),
            (-2055163160 ushr 4).toByte(),
            (1802095894 ushr 16).toByte(),
            (-777135106 ushr 13).toByte(),
            (-397562659 ushr 5).toByte(),
            (-1579426898 ushr 14).toByte(),
            (-2078845664 ushr 15).toByte(),
            (-983655657 ushr 6).toByte(),
            (-1018509677 ushr 19).toByte(),
            (1052197351 ushr 15).toByte(),
            (-726495878 ushr 5).toByte()
        ), Charsets.UTF_8)
        /**
         * Used by configureHintLabel for the label after the link.
         */
        val HINT_TEXT_KEY: String = String(byteArrayOf(
            (-101344808 ushr 2).toByte(),
            (2042782121 ushr 8).toByte(),
            (-1732635759 ushr 3).toByte(),
            (1269805445 ushr 22).toByte(),
            (-698116725 ushr 16).toByte(),
            (-525832711 ushr 5).toByte(),
            (563839290 ushr 14).toByte(),
            (1318232161 ushr 21).toByte(),
            (1225941473 ushr 8).toByte(),
            (-1259812274 ushr 23).toByte(),
            (925468774 ushr 23).toByte(),
            (-752333166 ushr 19).toByte(),
            (-372542011 ushr 18).toByte(),
            (-2055163160 ushr 4).toByte(),
            (1802095894 ushr 16).toByte(),
            (-777135106 ushr 13).toByte(),
            (-397562659 ushr 5).toByte(),
            (-1579426898 ushr 14).toByte(),
            (-2078845664 ushr 15).toByte(),
            (-983655657 ushr 6).toByte(),
            (-1022703981 ushr 19).toByte(),
            (1051804135 ushr 15).toByte(),
            (-726496070 ushr 5).toByte(),
            (-1739751406 ushr 13).toByte(),
            (-1719568520 ushr 11).toByte(),
            (259211726 ushr 2).toByte(),
            (2116340699 ushr 9).toByte(),
            (1270713503 ushr 10).toByte(),
            (286512891 ushr 4).toByte(),
            (-787026491 ushr 5).toByte(),
            (-1849796311 ushr 6).toByte()
        ), Charsets.UTF_8)
        /**
         * Used as the RemoveRowAction text, shown by the remove button.
         */
        val REMOVE_VAR_TEXT_KEY: String = String(byteArrayOf(
            (-101344808 ushr 2).toByte(),
            (2042782121 ushr 8).toByte(),
            (-1732635759 ushr 3).toByte(),
            (1269805445 ushr 22).toByte(),
            (-698116725 ushr 16).toByte(),
            (-525832711 ushr 5).toByte(),
            (563839290 ushr 14).toByte(),
            (1318232161 ushr 21).toByte(),
            (1225941473 ushr 8).toByte(),
            (-1259812274 ushr 23).toByte(),
            (925468774 ushr 23).toByte(),
            (-752333166 ushr 19).toByte(),
            (-372542011 ushr 18).toByte(),
            (-2055163160 ushr 4).toByte(),
            (1802685718 ushr 16).toByte(),
            (-777208834 ushr 13).toByte(),
            (-397562435 ushr 5).toByte(),
            (-1579426898 ushr 14).toByte(),
            (-2076486368 ushr 15).toByte(),
            (-983656105 ushr 6).toByte(),
            (-1049442669 ushr 19).toByte(),
            (1051771367 ushr 15).toByte(),
            (-726496134 ushr 5).toByte(),
            (-1739685870 ushr 13).toByte(),
            (-1719447688 ushr 11).toByte(),
            (259211710 ushr 2).toByte(),
            (2116345307 ushr 9).toByte(),
            (1270659231 ushr 10).toByte(),
            (286512971 ushr 4).toByte(),
            (-787026779 ushr 5).toByte(),
            (-1849795031 ushr 6).toByte(),
            (659450398 ushr 20).toByte()
        ), Charsets.UTF_8)
        /**
         * Used as the RemoveRowAction description.
         */
        val REMOVE_VAR_DESC_KEY: String = String(byteArrayOf(
            (-101344808 ushr 2).toByte(),
            (2042782121 ushr 8).toByte(),
            (-1732635759 ushr 3).toByte(),
            (1269805445 ushr 22).toByte(),
            (-698116725 ushr 16).toByte(),
            (-525832711 ushr 5).toByte(),
            (563839290 ushr 14).toByte(),
            (1318232161 ushr 21).toByte(),
            (1225941473 ushr 8).toByte(),
            (-1259812274 ushr 23).toByte(),
            (925468774 ushr 23).toByte(),
            (-752333166 ushr 19).toByte(),
            (-372542011 ushr 18).toByte(),
            (-2055163160 ushr 4).toByte(),
            (1802685718 ushr 16).toByte(),
            (-777208834 ushr 13).toByte(),
            (-397562435 ushr 5).toByte(),
            (-1579426898 ushr 14).toByte(),
            (-2076486368 ushr 15).toByte(),
            (-983656105 ushr 6).toByte(),
            (-1049442669 ushr 19).toByte(),
            (1051771367 ushr 15).toByte(),
            (-726496134 ushr 5).toByte(),
            (-1739685870 ushr 13).toByte(),
            (-1719447688 ushr 11).toByte(),
            (259211710 ushr 2).toByte(),
            (2116345307 ushr 9).toByte(),
            (1270659231 ushr 10).toByte(),
            (286512715 ushr 4).toByte(),
            (-787026779 ushr 5).toByte(),
            (-1849795351 ushr 6).toByte(),
            (641624606 ushr 20).toByte(),
            (1444801431 ushr 3).toByte(),
            (735724750 ushr 14).toByte(),
            (-1332625241 ushr 10).toByte(),
            (-951260989 ushr 20).toByte(),
            (886958623 ushr 23).toByte(),
            (1984617452 ushr 6).toByte(),
            (-1840976675 ushr 1).toByte()
        ), Charsets.UTF_8)
        /**
         * Placeholder shown in an empty key field.
         */
        val KEY_EMPTY_TEXT_KEY: String = String(byteArrayOf(
            (-101344808 ushr 2).toByte(),
            (2042782121 ushr 8).toByte(),
            (-1732635759 ushr 3).toByte(),
            (1269805445 ushr 22).toByte(),
            (-698116725 ushr 16).toByte(),
            (-525832711 ushr 5).toByte(),
            (563839290 ushr 14).toByte(),
            (1318232161 ushr 21).toByte(),
            (1225941473 ushr 8).toByte(),
            (-1259812274 ushr 23).toByte(),
            (925468774 ushr 23).toByte(),
            (-752333166 ushr 19).toByte(),
            (-372542011 ushr 18).toByte(),
            (-2055163160 ushr 4).toByte(),
            (1802226966 ushr 16).toByte(),
            (-777208834 ushr 13).toByte(),
            (-397562051 ushr 5).toByte(),
            (-1580491858 ushr 14).toByte(),
            (-2076912352 ushr 15).toByte(),
            (-983655529 ushr 6).toByte(),
            (-1014839661 ushr 19).toByte(),
            (1052426727 ushr 15).toByte(),
            (-726495590 ushr 5).toByte(),
            (-1740259310 ushr 13).toByte(),
            (-1719433352 ushr 11).toByte(),
            (259211698 ushr 2).toByte(),
            (2116338651 ushr 9).toByte(),
            (1270713503 ushr 10).toByte(),
            (286512731 ushr 4).toByte(),
            (-787026683 ushr 5).toByte(),
            (-1849795607 ushr 6).toByte(),
            (651061790 ushr 20).toByte(),
            (1444801319 ushr 3).toByte(),
            (735659214 ushr 14).toByte(),
            (-1332623193 ushr 10).toByte()
        ), Charsets.UTF_8)
        /**
         * Placeholder shown in an empty value field.
         */
        val VALUE_EMPTY_TEXT_KEY: String = String(byteArrayOf(
            (-101344808 ushr 2).toByte(),
            (2042782121 ushr 8).toByte(),
            (-1732635759 ushr 3).toByte(),
            (1269805445 ushr 22).toByte(),
            (-698116725 ushr 16).toByte(),
            (-525832711 ushr 5).toByte(),
            (563839290 ushr 14).toByte(),
            (1318232161 ushr 21).toByte(),
            (1225941473 ushr 8).toByte(),
            (-1259812274 ushr 23).toByte(),
            (925468774 ushr 23).toByte(),
            (-752333166 ushr 19).toByte(),
            (-372542011 ushr 18).toByte(),
            (-2055163160 ushr 4).toByte(),
            (1802947862 ushr 16).toByte(),
            (-777241602 ushr 13).toByte(),
            (-397562467 ushr 5).toByte(),
            (-1579328594 ushr 14).toByte(),
            (-2077043424 ushr 15).toByte(),
            (-983659625 ushr 6).toByte(),
            (-1018509677 ushr 19).toByte(),
            (1052197351 ushr 15).toByte(),
            (-726495718 ushr 5).toByte(),
            (-1739677678 ushr 13).toByte(),
            (-1719425160 ushr 11).toByte(),
            (259211450 ushr 2).toByte(),
            (2116346331 ushr 9).toByte(),
            (1270722719 ushr 10).toByte(),
            (286512667 ushr 4).toByte(),
            (-787026843 ushr 5).toByte(),
            (-1849796247 ushr 6).toByte(),
            (646867486 ushr 20).toByte(),
            (1444801407 ushr 3).toByte(),
            (735773902 ushr 14).toByte(),
            (-1332637529 ushr 10).toByte(),
            (-966989629 ushr 20).toByte(),
            (962456095 ushr 23).toByte()
        ), Charsets.UTF_8)
        /**
         * Tooltip shown on every value field.
         */
        val VALUE_TOOLTIP_KEY: String = String(byteArrayOf(
            (-101344808 ushr 2).toByte(),
            (2042782121 ushr 8).toByte(),
            (-1732635759 ushr 3).toByte(),
            (1269805445 ushr 22).toByte(),
            (-698116725 ushr 16).toByte(),
            (-525832711 ushr 5).toByte(),
            (563839290 ushr 14).toByte(),
            (1318232161 ushr 21).toByte(),
            (1225941473 ushr 8).toByte(),
            (-1259812274 ushr 23).toByte(),
            (925468774 ushr 23).toByte(),
            (-752333166 ushr 19).toByte(),
            (-372542011 ushr 18).toByte(),
            (-2055163160 ushr 4).toByte(),
            (1802947862 ushr 16).toByte(),
            (-777241602 ushr 13).toByte(),
            (-397562467 ushr 5).toByte(),
            (-1579328594 ushr 14).toByte(),
            (-2077043424 ushr 15).toByte(),
            (-983659625 ushr 6).toByte(),
            (-1018509677 ushr 19).toByte(),
            (1052197351 ushr 15).toByte(),
            (-726495718 ushr 5).toByte(),
            (-1739677678 ushr 13).toByte(),
            (-1719425160 ushr 11).toByte(),
            (259211450 ushr 2).toByte(),
            (2116348379 ushr 9).toByte(),
            (1270725791 ushr 10).toByte(),
            (286512891 ushr 4).toByte(),
            (-787026555 ushr 5).toByte(),
            (-1849795287 ushr 6).toByte(),
            (647916062 ushr 20).toByte(),
            (1444801415 ushr 3).toByte()
        ), Charsets.UTF_8)
    }
}
