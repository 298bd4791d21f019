/*
 * Turns LaTeX-style math in text into plain Unicode. replaceCodeMarkdown is the only public entry
 * point. It runs a fixed chain of private passes in this order: code fences, fractions, roots,
 * blackboard-bold letters, then a table of command-to-symbol swaps. Each pass works on the output
 * of the one before it. Fraction, root and table results go through mathString, which returns its
 * input unchanged.
 */
package ru.bradenix.trainer.coredomain

fun String.replaceCodeMarkdown(): String {
    // Fractions run before roots, so `\sqrt{\frac{1}{2}}` first becomes `\sqrt{1/2}` and then
    // `√1/2`. The table runs last and only sees what the regex passes left behind.
    return replace("```", "`")
        .replaceFractions()
        .replaceSqrt()
        .replaceMathBBToSymbol()
        .let { mathPairs.fold(it) { acc, pair -> acc.replace(pair.first, mathString(pair.second)) } }
}

/**
 * Entries are applied top to bottom as plain substring replacements, so their order decides
 * overlaps. `\subseteq` must come before `\subset`, and `\int!!!int` before `\int`, or the shorter
 * command would consume the prefix and leave a stray tail. When a key appears twice, only its
 * first entry can match, because every occurrence is already gone by the time the second entry
 * runs. The list is built once, on first use.
 */
private val mathPairs by lazy {
    listOf(
        "\\(" to "(",
        "\\)" to ")",
        "\\[" to "[",
        "\\]" to "]",
        "\\quad" to "  ",
        "\\neg" to "¬",
        "\\pm" to "±",
        "\\mp" to "∓",
        "\\div" to "÷",
        "\\%" to "%",
        "\\oplus" to "⊕",
        "\\otimes" to "⊗",
        "\\odot" to "⊙",
        "\\setminus" to "∖",
        "\\int!!!int!!!int" to "∭",
        "\\int!!!int" to "∬",
        "\\int" to "∫",
        "\\cdot" to "\u00b7",
        "\\to" to "→",
        "\\infty" to "∞",
        "\\Rightarrow" to "⇒",
        "\\Leftrightarrow" to "⇔",
        "\\forall" to "∀",
        "\\partial" to "∂",
        "\\exists" to "∃",
        "\\emptyset" to "∅",
        "\\nabla" to "∇",
        "\\not\\in" to "∉",
        "\\in" to "∈",
        "\\notin" to "∉",
        "\\prod" to "∏",
        "\\sum" to "∑",
        "\\surd" to "√",
        "\\wedge" to "∧",
        "\\land" to "∧",
        "\\vee" to "∨",
        "\\lor" to "∨",
        "\\lnot" to "!",
        "\\cap" to "∩",
        "\\cup" to "∪",
        "\\int" to "∫",
        "\\approx" to "≈",
        "\\neq" to "≠",
        "\\equiv" to "≡",
        "\\leq" to "≤",
        "\\geq" to "≥",
        "\\subseteq" to "⊆",
        "\\subsetneq" to "⊊",
        "\\supseteq" to "⊇",
        "\\supsetneq" to "⊋",
        "\\subset" to "⊂",
        "\\supset" to "⊃",
        "^\\circ" to "°",
        "\\times" to "×",
        "\\lfloor" to "⌊",
        "\\rfloor" to "⌋",
        "\\lceil" to "⌈",
        "\\rceil" to "⌉",
        "\\nexists" to "∄",
        "\\Delta" to "\u0394",
        "\\sphericalangle" to "∢",
        "\\measuredangle" to "∡",
        "\\angle" to "∠",
        "\\cong" to "≅",
        "\\widehat" to "◡",
        "\\parallel" to "∥",
        "\\perp" to "⊥",
        "\\triangle" to "△",
        "\\sim" to "\u223c",
        "\\overline" to "",
        "\\overrightarrow" to "",
        "\\aleph_0" to "ℵ",
        "\\alpha" to "α",
        "\\kappa" to "κ",
        "\\psi" to "ψ",
        "\\digamma" to "z",
        "\\Delta" to "\u2206",
        "\\Theta" to "Θ",
        "\\beta" to "β",
        "\\lambda" to "λ",
        "\\rho" to "ρ",
        "\\varepsilon" to "ε",
        "\\Gamma" to "Γ",
        "\\Upsilon" to "Υ",
        "\\chi" to "χ",
        "\\mu" to "\u00b5",
        "\\sigma" to "σ",
        "\\varkappa" to "κ",
        "\\Lambda" to "Λ",
        "\\Xi" to "Ξ",
        "\\delta" to "δ",
        "\\nu" to "ν",
        "\\tau" to "τ",
        "\\varphi" to "φ",
        "\\Omega" to "\u2126",
        "\\epsilon" to "ε",
        "\\theta" to "θ",
        "\\varpi" to "π",
        "\\Phi" to "Φ",
        "\\aleph" to "ℵ",
        "\\eta" to "η",
        "\\omega" to "ω",
        "\\upsilon" to "υ",
        "\\varrho" to "ρ",
        "\\Pi" to "Π",
        "\\gamma" to "γ",
        "\\phi" to "φ",
        "\\xi" to "ξ",
        "\\varsigma" to "ς",
        "\\Psi" to "Ψ",
        "\\iota" to "ι",
        "\\pi" to "π",
        "\\zeta" to "ζ",
        "\\vartheta" to "ϑ",
        "\\Sigma" to "Σ",
    )
}

private fun String.replaceFractions(): String {
    // Neither argument may contain `}`, so `\frac{a+b}{c}` becomes `a+b/c` with no parentheses
    // added. An argument with nested braces fails the match and stays as written.
    return replace(Regex("\\\\frac\\{([^}]*)\\}\\{([^}]*)\\}")) { matchResult ->
        val numerator = matchResult.groupValues[1]
        val denominator = matchResult.groupValues[2]
        mathString("$numerator/$denominator")
    }
}

private fun String.replaceMathBBToSymbol(): String {
    val replacementMap = mapOf(
        "A" to "𝔸",
        "B" to "𝔹",
        "C" to "ℂ",
        "D" to "𝔻",
        "E" to "𝔼",
        "F" to "𝔽",
        "G" to "𝔾",
        "H" to "ℍ",
        "I" to "𝕀",
        "J" to "𝕁",
        "K" to "𝕂",
        "L" to "𝕃",
        "M" to "𝕄",
        "N" to "ℕ",
        "O" to "𝕆",
        "P" to "ℙ",
        "Q" to "ℚ",
        "R" to "ℝ",
        "S" to "𝕊",
        "T" to "𝕋",
        "U" to "𝕌",
        "V" to "𝕍",
        "W" to "𝕎",
        "X" to "𝕏",
        "Y" to "𝕐",
        "Z" to "ℤ"
    )

    // Only a single-letter argument matches. The letter is uppercased before lookup, so
    // `\mathbb{r}` and `\mathbb{R}` both give ℝ.
    return replace(Regex("""\\mathbb\{([A-Za-z])\}""")) { match ->
        val letter = match.groupValues[1].uppercase()[0].toString()
        replacementMap[letter] ?: letter
    }
}

private fun String.replaceSqrt(): String {
    return replace(Regex("""\\sqrt(?:\[([^]]+)])?\{([^}]*)\}""")) { match ->
        val degree = match.groupValues[1].takeIf { it.isNotEmpty() }?.toIntOrNull()
        val radicand = match.groupValues[2]

        // Если указана степень, пишем (степень)√выражение, иначе √выражение
        val replacement = if (degree != null) "($degree)√$radicand" else "√$radicand"
        mathString(replacement)
    }
}

// Возвращает строку без изменений
private fun mathString(string: String) = string
