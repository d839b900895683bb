package guru.ide

import com.intellij.ui.components.fields.ExpandableTextField
import com.intellij.util.Function

/**
 * Text field for editing splitting text with given splitter
 */

class SplitTextField(
    private val splitter: TextSplitter
) : ExpandableTextField(
    Function { s: String -> splitter.replaceFirst(s) },
    Function { strings: List<String> -> splitter.setItems(strings) }
) {


    // setFirst changes the splitter's state, which the expand and collapse functions also use.
    fun getJoinedText() : String {
        splitter.setFirst(this.text)
        return splitter.joinNonBlank()
    }

    companion object FACTORY {
        /**
         * Each field gets its own TextSplitter, so fields never share splitter state.
         */
        fun create(): SplitTextField {
            return SplitTextField(TextSplitter())
        }
    }
}
