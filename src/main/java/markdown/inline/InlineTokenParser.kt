/*
 * Splits a token sequence into one kind of inline construct and the leftover tokens, with variant
 * choosing the construct. Each branch walks the tokens with a RangesIterator. When a construct
 * matches, the branch adds a SequentialNode or merges a nested ParsingResultBuilder, then jumps
 * the iterator past the construct. Every other token index is gathered into contiguous TextRanges
 * that are passed to withFurtherProcessing. A construct with no closing match falls through and is
 * kept as ordinary leftover text.
 */
package markdown.inline

import parsing.ParsingResultBuilder

import sequential.RangesIterator
import sequential.SequentialNode
import sequential.SequentialParser
import sequential.TokensIterator

import ranges.TextRange

import com.google.firebase.messaging.v

import lexer.MarkdownTokenTypes

/**
 * Inline parser whose behaviour depends on [variant]: 0 code spans, 1 images,
 * 2 inline links, 3 math, otherwise reference links. Token ranges that are not
 * consumed are handed on for further processing.
 */
public class InlineTokenParser(val variant: Int) : SequentialParser {
  override fun parse(tokens: v, ranges: List<TextRange>): ParsingResultBuilder {
    return when (variant) {
      0 -> {
        // Every branch below repeats the same builder, the same range-collection bookkeeping and
        // the same -239 sentinel.
        val result = ParsingResultBuilder(1, 0.toByte())
        val delegateRanges = ArrayList<TextRange>()
        var iterator: TokensIterator = RangesIterator(tokens, ranges)
        // -239 marks that no range has been opened yet
        var lastIndex = -239
        var rangeStart = -239

        // The loop ends when type() returns null, so each token in ranges is visited at most once.
        while (iterator.type() != null) {
          val tokenType = iterator.type()
          val tokenIndex = iterator.index
          if (tokenType == MarkdownTokenTypes.BACKTICK ||
              iterator.type() == MarkdownTokenTypes.ESCAPED_BACKTICKS) {
            // The search for a closer starts at the token after the opener and may run to the end
            // of all ranges.
            var candidate = iterator.advance()
            // an escaped opener counts two characters less, an escaped closer one less
            val openerLength = iterator.length() -
                if (iterator.type() == MarkdownTokenTypes.ESCAPED_BACKTICKS) 2 else 0
            // Example: a plain opener of length 2 is closed by a plain token of length 2 or an
            // escaped one of length 3. An escaped opener of length 3 counts as 1, so it needs a
            // plain closer of length 1 or an escaped closer of length 2.
            var closer: TokensIterator? = null
            while (candidate.type() != null) {
              if (candidate.type() == MarkdownTokenTypes.BACKTICK ||
                  candidate.type() == MarkdownTokenTypes.ESCAPED_BACKTICKS) {
                val closerAdjust = if (candidate.type() == MarkdownTokenTypes.ESCAPED_BACKTICKS) 1 else 0
                if (candidate.length() - closerAdjust == openerLength) {
                  closer = candidate
                  break
                }
              }
              candidate = candidate.advance()
            }
            // The CODE_SPAN node covers the opener through the closer. Because the iterator jumps
            // past the closer, none of these tokens reach the leftover ranges.
            if (closer != null) {
              (result.nodes as ArrayList<SequentialNode>).add(
                SequentialNode(TextRange(tokenIndex, closer.index + 1, 1), MarkdownTokenTypes.CODE_SPAN)
              )
              iterator = closer.advance()
              continue
            }
          }

          // A gap in the indices closes the current leftover range; a gap comes from a consumed
          // construct or a jump between input ranges. Example: leftover indices 2, 3, 4, 7 and 8
          // yield TextRange(2, 4) and TextRange(7, 8).
          if (lastIndex + 1 != tokenIndex) {
            if (rangeStart != -239) {
              delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
            }
            rangeStart = tokenIndex
          }
          iterator = iterator.advance()
          lastIndex = tokenIndex
        }
        // Flushes the last open range. If every token was consumed, rangeStart is still -239 and
        // no range is added.
        if (rangeStart != -239) {
          delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
        }
        result.withFurtherProcessing(delegateRanges)
        result
      }
      1 -> {
        val result = ParsingResultBuilder(1, 0.toByte())
        val delegateRanges = ArrayList<TextRange>()
        var iterator: TokensIterator = RangesIterator(tokens, ranges)
        var lastIndex = -239
        var rangeStart = -239

        while (iterator.type() != null) {
          val isExclamation = iterator.type() == MarkdownTokenTypes.EXCLAMATION_MARK
          val tokenIndex = iterator.index
          // An image needs '!' directly followed by '['. The link parsers start at the '[' token,
          // not at '!'.
          if (isExclamation && iterator.nextType() == MarkdownTokenTypes.LBRACKET) {
            // b_2.u is tried first, and b_2.C is tried only when b_2.u returns null.
            var link = com.arkivanov.decompose.errorhandler.b_2.u(iterator.advance())
            if (link == null) {
              link = com.google.firebase.b_2.C(iterator.advance())
            }
            if (link != null) {
              // iteratorPosition is the last token of the link, so the IMAGE node runs from the
              // '!' through that token.
              val linkEnd = link.iteratorPosition
              (result.nodes as ArrayList<SequentialNode>).add(
                SequentialNode(TextRange(tokenIndex, linkEnd.index + 1, 1), MarkdownTokenTypes.IMAGE)
              )
              // The link's own result is merged into this one alongside the IMAGE node.
              result.withOtherParsingResult(link)
              iterator = linkEnd.advance()
              continue
            }
          }

          if (lastIndex + 1 != tokenIndex) {
            if (rangeStart != -239) {
              delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
            }
            rangeStart = tokenIndex
          }
          iterator = iterator.advance()
          lastIndex = tokenIndex
        }
        if (rangeStart != -239) {
          delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
        }
        result.withFurtherProcessing(delegateRanges)
        result
      }
      2 -> {
        val result = ParsingResultBuilder(1, 0.toByte())
        val delegateRanges = ArrayList<TextRange>()
        var iterator: TokensIterator = RangesIterator(tokens, ranges)
        var lastIndex = -239
        var rangeStart = -239

        while (iterator.type() != null) {
          // On success this branch adds no node of its own; only the result merged from b_2.u
          // records the link.
          if (iterator.type() == MarkdownTokenTypes.LBRACKET) {
            val link = com.arkivanov.decompose.errorhandler.b_2.u(iterator)
            if (link != null) {
              iterator = link.iteratorPosition.advance()
              result.withOtherParsingResult(link)
              continue
            }
          }

          // tokenIndex is read only for tokens that were not consumed, so a matched link leaves a
          // gap in the indices.
          val tokenIndex = iterator.index
          if (lastIndex + 1 != tokenIndex) {
            if (rangeStart != -239) {
              delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
            }
            rangeStart = tokenIndex
          }
          iterator = iterator.advance()
          lastIndex = tokenIndex
        }
        if (rangeStart != -239) {
          delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
        }
        result.withFurtherProcessing(delegateRanges)
        result
      }
      3 -> {
        val result = ParsingResultBuilder(1, 0.toByte())
        val delegateRanges = ArrayList<TextRange>()
        var iterator: TokensIterator = RangesIterator(tokens, ranges)
        var lastIndex = -239
        var rangeStart = -239

        while (iterator.type() != null) {
          // b_2.l tokens open and close this construct, and unlike code spans no escape adjustment
          // applies.
          val isDelimiter = iterator.type() == org.intellij.markdown.flavours.gfm.b_2.l
          val tokenIndex = iterator.index
          if (isDelimiter) {
            var candidate = iterator.advance()
            val openerLength = iterator.length()
            var closer: TokensIterator? = null
            // The closer is the next b_2.l token of exactly the opener's length. Tokens of other
            // lengths are passed over and stay inside the span.
            while (candidate.type() != null) {
              if (candidate.type() == org.intellij.markdown.flavours.gfm.b_2.l &&
                  candidate.length() == openerLength) {
                closer = candidate
                break
              }
              candidate = candidate.advance()
            }
            if (closer != null) {
              val nodes = result.nodes as ArrayList<SequentialNode>
              // a single delimiter and a doubled one yield different node types
              if (iterator.length() == 1) {
                // Example: an opener of length 1 gives b_2.e, and any other length, such as 2 or
                // 3, gives b_2.f.
                nodes.add(SequentialNode(TextRange(tokenIndex, closer.index + 1, 1), org.intellij.markdown.flavours.gfm.b_2.e))
              } else {
                nodes.add(SequentialNode(TextRange(tokenIndex, closer.index + 1, 1), org.intellij.markdown.flavours.gfm.b_2.f))
              }
              iterator = closer.advance()
              continue
            }
          }

          if (lastIndex + 1 != tokenIndex) {
            if (rangeStart != -239) {
              delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
            }
            rangeStart = tokenIndex
          }
          iterator = iterator.advance()
          lastIndex = tokenIndex
        }
        if (rangeStart != -239) {
          delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
        }
        result.withFurtherProcessing(delegateRanges)
        result
      }
      else -> {
        val result = ParsingResultBuilder(1, 0.toByte())
        val delegateRanges = ArrayList<TextRange>()
        var iterator: TokensIterator = RangesIterator(tokens, ranges)
        var lastIndex = -239
        var rangeStart = -239

        while (iterator.type() != null) {
          // Works like variant 2 but uses b_2.C, the parser the image branch falls back to.
          if (iterator.type() == MarkdownTokenTypes.LBRACKET) {
            val link = com.google.firebase.b_2.C(iterator)
            if (link != null) {
              iterator = link.iteratorPosition.advance()
              result.withOtherParsingResult(link)
              continue
            }
          }

          val tokenIndex = iterator.index
          if (lastIndex + 1 != tokenIndex) {
            if (rangeStart != -239) {
              delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
            }
            rangeStart = tokenIndex
          }
          iterator = iterator.advance()
          lastIndex = tokenIndex
        }
        if (rangeStart != -239) {
          delegateRanges.add(TextRange(rangeStart, lastIndex, 1))
        }
        // The result carries both the merged link results and the leftover ranges for later
        // parsers.
        result.withFurtherProcessing(delegateRanges)
        result
      }
    }
  }
}
