/*
 * Wraps a viewer-mode IntelliJ console that renders ANSI-coloured text and drops the previous/next
 * occurrence buttons from its toolbar. Text given to printAnsiText goes through one
 * AnsiEscapeDecoder, which splits it into coloured chunks and hands each chunk back to
 * coloredTextAvailable, where its attribute key is mapped to a console content type and printed.
 */
package guru.ide

import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.execution.process.AnsiEscapeDecoder
import com.intellij.execution.process.ProcessOutputType
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.ide.actions.NextOccurenceToolbarAction
import com.intellij.ide.actions.PreviousOccurenceToolbarAction
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.util.containers.toArray

/**
 * The true argument creates the console as a viewer rather than as a process-attached console.
 */
class FilteredConsoleView(project: Project) : ConsoleViewImpl(project, true), AnsiEscapeDecoder.ColoredTextAcceptor {
    private val decoder = AnsiEscapeDecoder()

    fun printNewLine() {
        print(System.lineSeparator(), ConsoleViewContentType.NORMAL_OUTPUT)
    }

    fun printAnsiText(text: String?) {
        // Null text is ignored; non-null text is decoded as if it were process stdout.
        if (text != null) {
            decoder.escapeText(text, ProcessOutputType.STDOUT, this)
        }
    }

    override fun coloredTextAvailable(text: String, attributes: Key<*>) {
        print(text, ConsoleViewContentType.getConsoleViewType(attributes))
    }

    override fun createConsoleActions(): Array<AnAction> {
        return super.createConsoleActions()
            .filter { it !is PreviousOccurenceToolbarAction && it !is NextOccurenceToolbarAction }
            .toArray(AnAction.EMPTY_ARRAY)
    }
}
