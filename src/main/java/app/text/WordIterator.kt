package app.text

import app.chars.CharSequenceCharacterIterator
import java.text.BreakIterator
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * A utility class for iterate through the words in the given text.
 */
class WordIterator(
    text: CharSequence, start: Int, end: Int,
    locale: Locale
) {

    init {
        // Both bounds may equal text.length, so an empty range at the very end is accepted.
        require(!(start < 0 || start > text.length)) { "input start index is outside the CharSequence" }
        require(!(end < 0 || end > text.length)) { "input end index is outside the CharSequence" }

        val iterator = BreakIterator.getWordInstance(locale)

        // Context bounds around the range, so boundaries at the range edges are seen in context.
        val contextSize: Int = 50
        val bufferStart: Int = max(0, start - contextSize)
        val bufferEnd: Int = min(text.length, end + contextSize)

        // The range together with its surrounding context is handed to the break iterator.
        iterator.setText(CharSequenceCharacterIterator(text, bufferStart, bufferEnd))
    }

}
