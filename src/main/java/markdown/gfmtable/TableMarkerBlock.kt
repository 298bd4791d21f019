/*
 * Turns table lines into TableTokens sent to sink. The constructor emits a whole-line token and
 * the first line's cells. After that, d handles each later line: the first one becomes a delimiter
 * token, and each one after becomes a row token followed by its cells. The block ends when a line
 * fails the '|' check or yields no tokens. callCount is the only state that tells these cases
 * apart, so d must run once per line, in order.
 */
package markdown.gfmtable

import cellsplit.CellSplitter
import constraintutil.ConstraintText
import elements.ElementType
import okhttp3.internal.connection.m_2
import org.intellij.markdown.parser.g_2
import org.intellij.markdown.parser.markerblocks.MarkerBlock
import ranges.TextRange
import tokens.TableToken

internal class TableMarkerBlock(
    state: org.intellij.markdown.parser.c_2,
    constraints: org.intellij.markdown.parser.constraints.c_2,
    private val sink: m_2,
    private val columnCount: Int,
) : org.intellij.markdown.parser.markerblocks.c_2(constraints, g_2(sink)) {
    /**
     * Holds the value 1 only while d handles the line right after the first.
     */
    private var callCount = 0

    init {
        // The whole-line token goes out before the cell tokens, matching the order d uses for
        // later rows.
        sink.a(listOf(TableToken(TextRange(state.c, state.d(), 1), org.intellij.markdown.flavours.gfm.b_2.c)))
        sink.a(parseCells(state))
    }

    override fun b(): Boolean = false

    override fun c(state: org.intellij.markdown.parser.c_2): Int = state.d()

    override fun d(
        state: org.intellij.markdown.parser.c_2,
        currentConstraints: org.intellij.markdown.parser.constraints.c_2
    ): org.intellij.markdown.parser.markerblocks.b_2 = if (++callCount == 1) {
        // The line after the header is the delimiter row
        sink.a(listOf(TableToken(TextRange(state.c + 1, state.d(), 1), org.intellij.markdown.flavours.gfm.b_2.h)))
        org.intellij.markdown.parser.markerblocks.b_2.e
    } else {
        // A failed '|' check on the line text ends the block before any splitting.
        if (!kotlin.text.p_2.l0(state.d, '|')) {
            org.intellij.markdown.parser.markerblocks.b_2.f
        } else {
            val cells = parseCells(state)

            // An empty list means the line produced neither cells nor separators.
            if (cells.isEmpty()) {
                org.intellij.markdown.parser.markerblocks.b_2.f
            } else {
                // The row token spans from the first token's start to the last token's end, so it
                // can begin at a separator when the leading part was not kept as a cell.
                sink.a(
                    listOf(TableToken(
                            TextRange(
                                cells.first().range.start,
                                cells.last().range.end,
                                1),
                            org.intellij.markdown.flavours.gfm.b_2.d,
                        )) +
                        cells
                )

                org.intellij.markdown.parser.markerblocks.b_2.e
            }
        }
    }

    override fun e(): MarkerBlock.ClosingAction = MarkerBlock.ClosingAction.DONE

    override fun f(): ElementType = org.intellij.markdown.flavours.gfm.b_2.b

    override fun g(state: org.intellij.markdown.parser.c_2): Boolean =
        state.b == -1

    // Splits the current line into cell and separator tokens, stopping after columnCount cells
    private fun parseCells(state: org.intellij.markdown.parser.c_2): ArrayList<TableToken> {
        val result = ArrayList<TableToken>()
        // offset holds absolute positions, so every token range lines up with the split text.
        var offset = if (state.b == -1) {
            state.c + ConstraintText.prefixLength(a, state.d) + 1
        } else {
            state.c
        }

        val cellTexts = CellSplitter.split(ConstraintText.stripPrefix(a, state.d))
        var cellsCount = 0

        for ((index, cellStr) in cellTexts.withIndex()) {
            // Parts between index 0 and k(cellTexts) always count as cells. The two end parts
            // count only when the w0 check is false.
            if (!kotlin.text.p_2.w0(cellStr) || index in 1..kotlin.collections.p_2.k(cellTexts) - 1) {
                result += TableToken(TextRange(offset, offset + cellStr.length, 1), org.intellij.markdown.flavours.gfm.b_2.k)
                ++cellsCount
            }

            // For example, a kept part of length 3 at offset 10 yields cell 10..13 and, if index <
            // k, separator 13..14, leaving offset at 14.
            offset += cellStr.length
            if (index < kotlin.collections.p_2.k(cellTexts)) {
                result += TableToken(TextRange(offset, offset + 1, 1), org.intellij.markdown.flavours.gfm.b_2.h)
            }

            // This step runs even when no separator token was added, so offset always moves past
            // one character after each part.
            ++offset

            // With columnCount 2, a third part never becomes a cell. Any text left up to state.d()
            // becomes one b_2.h token.
            if (cellsCount >= columnCount) {
                if (offset < state.d()) {
                    result += TableToken(TextRange(offset, state.d(), 1), org.intellij.markdown.flavours.gfm.b_2.h)
                }

                break
            }
        }

        return result
    }
}
