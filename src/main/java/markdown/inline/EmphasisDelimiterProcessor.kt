/*
 * Groups runs of delimiter tokens into entries on a shared delimiter stack during scan, then turns
 * matched opener and closer pairs into nodes in processDelimiters. When variant is 0 it handles
 * EMPH_DELIMITER runs and builds EMPH or STRONG nodes. For any other variant it handles b_2.g
 * runs, records them with the character '~', and builds nodes only for doubled matches.
 * processDelimiters reads each entry's closerIndex, where -1 means the entry has no match.
 */
package markdown.inline

import parsing.ParsingResultBuilder

import sequential.DelimiterInfo
import sequential.RangesIterator
import sequential.SequentialNode
import sequential.TokensIterator

import ranges.TextRange

import com.google.firebase.messaging.v

import delimiter.DelimiterParser
import emphasis.EmphasisRules
import lexer.MarkdownTokenTypes

/**
 * Delimiter parser for emphasis ([variant] 0) or strikethrough (any other [variant]).
 */
public class EmphasisDelimiterProcessor(val variant: Int) : DelimiterParser() {
  override fun scan(tokens: v, iterator: TokensIterator, delimiterStack: ArrayList<Any>): Int {
    var last = iterator
    when (variant) {
      0 -> {
        if (iterator.type() == MarkdownTokenTypes.EMPH_DELIMITER) {
          // Read once from the first token of the run, this value is compared with '*' at the
          // canOpenClose call and stored in every entry of the run.
          val delimiterRun = (iterator.source as v).B(iterator.info(0).start)

          // length counts the tokens in the run, including the first. delimiterCount caps the
          // extra tokens at 50, so a run spans at most 51 tokens.
          var length = 1
          var delimiterCount = 0
          // a run only continues with the same delimiter character
          while (delimiterCount < 50 &&
            last.nextType() == MarkdownTokenTypes.EMPH_DELIMITER
          ) {
            val next = last.advance()
            if ((next.source as v).B(next.info(0).start) != delimiterRun) {
              break
            }
            last = last.advance()
            ++length
            ++delimiterCount
          }

          // Both flags are computed once for the whole run, from its first and last tokens, and
          // every entry of the run shares them.
          val (canOpen, canClose) = DelimiterParser.canOpenClose(tokens, iterator, last, delimiterRun == '*')

          // One entry is pushed per token, each carrying the full run length. For example, three
          // '*' tokens at index 7 push entries 7, 8 and 9, each with length 3. Returning length
          // tells the caller how many tokens were consumed.
          for (i in 0 until length) {
            delimiterStack.add(DelimiterInfo(MarkdownTokenTypes.EMPH_DELIMITER, iterator.index + i, length, canOpen, canClose, delimiterRun))
          }

          return length
        }

        // Zero means the current token is not a delimiter and nothing was pushed.
        return 0
      }
      else -> {
        if (iterator.type() == org.intellij.markdown.flavours.gfm.b_2.g) {
          var length = 1
          var delimiterCount = 0
          // The same 50-token cap applies here, and every adjacent b_2.g token joins the run
          // without a character check.
          while (delimiterCount < 50 &&
            last.nextType() == org.intellij.markdown.flavours.gfm.b_2.g
          ) {
            last = last.advance()
            ++length
            ++delimiterCount
          }

          val (canOpen, canClose) = DelimiterParser.canOpenClose(tokens, iterator, last, true)

          for (i in 0 until length) {
            // Entries here record a length of 0 and the fixed character '~'.
            delimiterStack.add(DelimiterInfo(org.intellij.markdown.flavours.gfm.b_2.g, iterator.index + i, 0, canOpen, canClose, '~'))
          }

          return length
        }

        return 0
      }
    }
  }

  /**
   * Appends one node per matched pair to result.nodes. The stack is visited from the top down, so
   * entries are read in reverse order.
   */
  override fun processDelimiters(tokens: v, cache: RangesIterator, delimiterStack: ArrayList<Any>, result: ParsingResultBuilder) {
    // walks backwards; a doubled match also consumes the delimiter before it
    var skipNext = false
    for (i in (delimiterStack.size - 1) downTo 0) {
      if (skipNext) {
        skipNext = false
        continue
      }
      val opener = delimiterStack[i] as DelimiterInfo
      when (variant) {
        0 -> {
          if (opener.tokenType != MarkdownTokenTypes.EMPH_DELIMITER) {
            continue
          }
          // An entry with closerIndex -1 has no matching closer and yields no node.
          val closerIndex = opener.closerIndex
          if (closerIndex == -1) {
            continue
          }
          // When isDoubleDelimiter holds, the entry at i - 1 counts as part of this match and is
          // skipped on the next iteration.
          skipNext = EmphasisRules.isDoubleDelimiter(delimiterStack, i, closerIndex)
          val closer = delimiterStack[opener.closerIndex] as DelimiterInfo

          // Example: an opener at position 4 and a closer at position 9 give TextRange(3, 11) as
          // STRONG when doubled, and TextRange(4, 10) as EMPH otherwise.
          val node = if (skipNext) {
            SequentialNode(TextRange(opener.position - 1, closer.position + 2, 1), MarkdownTokenTypes.STRONG)
          } else {
            SequentialNode(TextRange(opener.position, closer.position + 1, 1), MarkdownTokenTypes.EMPH)
          }
          (result.nodes as ArrayList<SequentialNode>).add(node)
        }
        else -> {
          if (opener.tokenType != org.intellij.markdown.flavours.gfm.b_2.g) {
            continue
          }
          val closerIndex = opener.closerIndex
          if (closerIndex == -1) {
            continue
          }
          skipNext = EmphasisRules.isDoubleDelimiter(delimiterStack, i, closerIndex)
          val closer = delimiterStack[opener.closerIndex] as DelimiterInfo

          // Only doubled pairs produce a node here; a single matched pair adds nothing.
          if (skipNext) {
            (result.nodes as ArrayList<SequentialNode>).add(
              SequentialNode(TextRange(opener.position - 1, closer.position + 2, 1), org.intellij.markdown.flavours.gfm.b_2.a)
            )
          }
        }
      }
    }
  }

}
