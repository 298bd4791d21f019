/*
 * Holds one paragraph's style, its ParagraphType and an ordered list of d_2 children, and maps
 * text offsets onto them. appendText and appendAnnotatedText each place the type's start span at
 * the running offset and seed an empty child if none exist. They then call each child in order,
 * threading the offset through every call.
 */
package ui.richtext

import paragraph.DefaultParagraph
import paragraph.ParagraphType

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.TextRange

import com.mohamedrejeb.richeditor.model.d_2

import format.SpanFormatter

class RichParagraph(
    var paragraphStyle: ParagraphStyle = defaultParagraphStyle,
    var type: ParagraphType = DefaultParagraph()
) {

    /**
     * appendText and appendAnnotatedText add one empty child when this list is empty, and
     * findOrCreateChild may cut it down to a single child.
     */
    val paragraphs: ArrayList<d_2> = arrayListOf()

    /**
     * Returns the first child whose e is non-empty, moved to start at index unless index is -1;
     * otherwise it returns the first non-null a(index) result. Example: index 10 with an e of
     * length 4 sets f to TextRange(10, 14).
     */
    fun findOrCreateChild(index: Int): d_2? {
        paragraphs.forEach { child ->
            if (child.e.length > 0) {
                if (index != -1)
                    child.f = TextRange(index, index + child.e.length)
                return child
            }
            val result = child.a(index)
            if (result != null)
                return result
        }

        // No span has text: keep only the first one, stripped of its children
        val first = paragraphs.firstOrNull()
        // Returns null only when the list was already empty.
        paragraphs.clear()
        if (first != null) {
            first.b.clear()
            if (index != -1)
                first.f = TextRange(index, index + first.e.length)
            paragraphs.add(first)
        }
        return first
    }

    fun appendText(
        breakCount: Int,
        index: Int,
        offset: Int,
        annotation: Boolean
    ): Pair<Int, d_2?> {
        // A preceding break takes one position. Example: breakCount 1, offset 20 and a start span
        // of length 2 place the span at 21 to 23, and counting continues at 23. An index of 22
        // then falls before 23, so the method returns findOrCreateChild(23).
        var currentOffset = if (breakCount > 0) offset + 1 else offset

        type.startSpan()
            .apply {
                c = this@RichParagraph
            }
            .f = TextRange(
            currentOffset,
            currentOffset + type.startSpan().e.length
        )

        currentOffset = currentOffset + type.startSpan().e.length

        // Seeding one child guarantees the loop below has something to call, starting empty at the
        // current offset.
        if (paragraphs.isEmpty()) {
            paragraphs.add(
                d_2(
                    c = this,
                    f = TextRange(currentOffset, currentOffset)
                )
            )
        }

        if(currentOffset > index)
            return currentOffset to findOrCreateChild(currentOffset)

        // Each child's f returns the next offset, and the first call that also returns a child
        // ends the search.
        paragraphs.forEach {
            val pair = it.f(index, currentOffset, annotation)
            currentOffset = pair.first
            if(pair.second != null)
                return pair
        }

        return currentOffset to null
    }

    fun appendAnnotatedText(
        breakCount: Int,
        index: Int,
        styleAt: Long
    ): Pair<Int, MutableList<Any>> {
        // Unlike appendText, the start offset here comes from index.
        var currentOffset = if (breakCount > 0) index + 1 else index

        type.startSpan()
            .apply {
                c = this@RichParagraph
            }
            .f = TextRange(
            currentOffset,
            currentOffset + type.startSpan().e.length
        )

        currentOffset = currentOffset + type.startSpan().e.length

        if (paragraphs.isEmpty()) {
            paragraphs.add(
                d_2(
                    c = this,
                    f = TextRange(currentOffset, currentOffset)
                )
            )
        }

        val inlineContent = mutableListOf<Any>()

        // Inline content from all children is concatenated in order while the offset advances.
        paragraphs.forEach {
            val pair = it.g(
                currentOffset,
                styleAt
            )

            inlineContent.addAll(pair.second)
            currentOffset = pair.first
        }

        return currentOffset to inlineContent
    }

    /**
     * True only if collapsing or the start span's j() holds, and every child's j() also holds. An
     * empty child list counts as passing.
     */
    fun isCollapsible(
        collapsing: Boolean
    ): Boolean =
        (collapsing || type.startSpan()
            .j()).let {
            it && (paragraphs.isEmpty() || paragraphs.all { it.j() })
        }

    override fun toString(): String {
        val builder = StringBuilder()

        builder.append(" - Start Text: ${type.startSpan()}\n")
        paragraphs.forEachIndexed { index, paragraph ->
            SpanFormatter.appendChild(builder, index, paragraph, " -")
        }

        return builder.toString()
    }

    companion object {
        val defaultParagraphStyle = ParagraphStyle()
        
        /**
         * Because this uses all(), a paragraph with no children returns true.
         */
        fun RichParagraph.allChildrenCollapsed(): Boolean =
            paragraphs.all { it.h() }
    }
}
