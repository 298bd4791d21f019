/*
 * Builds tag-name-to-style pairs from the shared HtmlStyles values once, at class initialization.
 * Synonym tags share one style: b and strong, i and em, u and ins, and s, strike and del. The
 * heading tags h1 through h6 each get their own style.
 */
package app.ui.text;

import androidx.compose.ui.text.C_2;

import kotlin.Pair;
import kotlin.collections.A_2;

import styles.HtmlStyles;

public abstract class HtmlTags {
 /**
  * Typed as Object, so callers must cast it; it holds 19 pairs whose tag keys are all lowercase
  * and carry no angle brackets.
  */
 public static final Object tagStyles;

    static {
        // The styles are read into locals so both pair lists below pair tags with the same values.
        C_2 bold = HtmlStyles.bold;
        C_2 italic = HtmlStyles.italic;
        C_2 underline = HtmlStyles.underline;
        C_2 strikethrough = HtmlStyles.strikethrough;
        C_2 subscript = HtmlStyles.subscript;
        C_2 superscript = HtmlStyles.superscript;
        C_2 mark = HtmlStyles.mark;
        C_2 small = HtmlStyles.small;
        C_2 heading1 = HtmlStyles.heading1;
        C_2 heading2 = HtmlStyles.heading2;
        C_2 heading3 = HtmlStyles.heading3;
        C_2 heading4 = HtmlStyles.heading4;
        C_2 heading5 = HtmlStyles.heading5;
        C_2 heading6 = HtmlStyles.heading6;
        tagStyles = A_2.l(new Pair<>("b", bold), new Pair<>("strong", bold), new Pair<>("i", italic), new Pair<>("em", italic), new Pair<>("u", underline), new Pair<>("ins", underline), new Pair<>("s", strikethrough), new Pair<>("strike", strikethrough), new Pair<>("del", strikethrough), new Pair<>("sub", subscript), new Pair<>("sup", superscript), new Pair<>("mark", mark), new Pair<>("small", small), new Pair<>("h1", heading1), new Pair<>("h2", heading2), new Pair<>("h3", heading3), new Pair<>("h4", heading4), new Pair<>("h5", heading5), new Pair<>("h6", heading6));
        // Style-to-tag map; the result is not kept
        A_2.l(new Pair<>(bold, "b"), new Pair<>(italic, "i"), new Pair<>(underline, "u"), new Pair<>(strikethrough, "s"), new Pair<>(subscript, "sub"), new Pair<>(superscript, "sup"), new Pair<>(mark, "mark"), new Pair<>(small, "small"), new Pair<>(heading1, "h1"), new Pair<>(heading2, "h2"), new Pair<>(heading3, "h3"), new Pair<>(heading4, "h4"), new Pair<>(heading5, "h5"), new Pair<>(heading6, "h6"));
    }
}
