/*
 * Defines the app's theme: named colour slots with light and dark palettes, a typography scale on
 * the inter font resources, and shape, gradient and colour-blending helpers. CustomTheme picks a
 * palette and makes the status bar transparent, with icons that match the theme. It then installs
 * a Material 3 scheme built from the palette, taking every other slot from the enclosing
 * MaterialTheme. It also provides the palette through LocalColors, which Theme.colorScheme reads
 * back. toScheme builds a scheme for use outside composition, with unmapped slots left
 * unspecified.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import ru.bradenix.trainer.core_ui.R

/**
 * colorScheme, shapes and typography read composition locals, so they work only in composition.
 * colorScheme gives the palette CustomTheme provided, or the light palette outside it. Shapes come
 * from the enclosing MaterialTheme, since CustomTheme sets none.
 */
object Theme {

    val colorScheme: Colors
        @Composable get() = LocalColors.current

    val shapes: Shapes
        @Composable get() = MaterialTheme.shapes

    val typography: Typography
        @Composable get() = MaterialTheme.typography


    /**
     * Built once on first access and then reused; they need no composition. Every slot that
     * toScheme does not map is Color.Unspecified.
     */
    val lightColorScheme: ColorScheme by lazy { lightColors().toScheme() }

    val darkColorScheme: ColorScheme by lazy { darkColors().toScheme() }
}

/**
 * The app's own colour slots, in the positional order lightColors() and darkColors() pass them.
 */
@Immutable
data class Colors(
    val background: Color,
    val primary: Color,
    val onPrimary: Color,
    val outline: Color,
    val outlineVariant: Color,
    val surfaceVariant: Color,
    val divider: Color,
    val onBackground: Color,
    val correct: Color,
    val incorrect: Color,
    val semicorrect: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val secondary: Color,
    val onSecondary: Color,
    val inverseOnSurface: Color,
    val onSurfaceVariant: Color,
    val lightBlue: Color,
    val accent: Color,
    val accentDark: Color,
    val tertiaryContainer: Color,
    val onTertiaryContainer: Color,
    val violet: Color
) {
    /**
     * Both alias existing slots, matching CustomTheme, which maps surface to background and
     * onSurface to onBackground.
     */
    val onSurface: Color get() = onBackground
    val dragHandleColor: Color get() = outline

    /** The background tinted with primary the way Material 3 tints raised surfaces. */
    fun surfaceColorAtElevation(elevation: Dp): Color =
        if (elevation.value == 0f) background
        else primary.copy(alpha = (4.5f * ln(elevation.value + 1) + 2f) / 100f).compositeOver(background)
}

// Text styles the screens read by name, on top of the Material 3 scale.
val Typography.body: TextStyle get() = bodyLarge
/**
 * copy keeps everything else from bodyLarge, so under CustomTheme this is medium weight at 18 sp
 * on 24 sp lines, with bodyLarge's letter spacing.
 */
val Typography.bodyBig: TextStyle get() = bodyLarge.copy(fontSize = 18.sp, lineHeight = 24.sp)
val Typography.label: TextStyle get() = labelLarge
val Typography.subtitle: TextStyle get() = titleSmall
val Typography.caption: TextStyle get() = bodySmall
val Typography.title: TextStyle get() = titleMedium
val Typography.theme: TextStyle get() = titleLarge
val Typography.textList: TextStyle get() = bodyMedium
val Typography.music: TextStyle get() = labelMedium
/**
 * Under CustomTheme labelLarge is medium weight, so only the weight changes.
 */
val Typography.labelWith: TextStyle get() = labelLarge.copy(fontWeight = FontWeight.SemiBold)
/**
 * headlineSmall is centred in the scale built below; this returns it start-aligned.
 */
val Typography.headlineWith: TextStyle get() = headlineSmall.copy(textAlign = TextAlign.Start)
val Typography.heading: TextStyle get() = headlineMedium
/**
 * The caption style, made semibold.
 */
val Typography.footnoteSemiBold: TextStyle get() = bodySmall.copy(fontWeight = FontWeight.SemiBold)

/**
 * Reading it with no provider gives a fresh light palette. Being static, a new value recomposes
 * everything under the provider, not only its readers.
 */
val LocalColors =
    staticCompositionLocalOf<Colors> { lightColors() }

/**
 * Dark mode follows the system unless isDarkTheme is given. autoColorIcons = false leaves the
 * status bar untouched.
 */
@Composable
fun CustomTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    autoColorIcons: Boolean = true,
    content: @Composable () -> Unit
) {

    val colors = if (isDarkTheme) darkColors() else lightColors()

    if (autoColorIcons) {
        val systemUiController = rememberSystemUiController()
        val useDarkIcons = !isDarkTheme
        // SideEffect runs after every successful composition, so the status bar is set again on
        // each recomposition. Dark icons go with the light theme.
        SideEffect {
            systemUiController.setStatusBarColor(
                Color.Transparent,
                darkIcons = useDarkIcons
            )
        }
    }

    val typography = Typography(interFontFamily())
    // Read before the MaterialTheme below is entered, so this is the enclosing scheme, or the
    // library default when there is none. The slots the palette lacks, such as tertiary, error,
    // inverse, scrim and the surface containers, are copied from it.
    val currTheme = MaterialTheme.colorScheme

    // Inside, LocalContentColor is set to onBackground, so text and icons without an explicit
    // colour use it.
    MaterialTheme(
        colorScheme = ColorScheme(
            primary = colors.primary,
            onPrimary = colors.onPrimary,
            primaryContainer = colors.primaryContainer,
            onPrimaryContainer = colors.onPrimaryContainer,
            inversePrimary = currTheme.inversePrimary,

            secondary = colors.secondary,
            onSecondary = colors.onSecondary,
            secondaryContainer = colors.secondaryContainer,
            onSecondaryContainer = colors.onSecondaryContainer,

            tertiary = currTheme.tertiary,

            onTertiary = currTheme.onTertiary,

            tertiaryContainer = colors.tertiaryContainer,
            onTertiaryContainer = colors.onTertiaryContainer,
            background = colors.background,
            onBackground = colors.onBackground,
            surface = colors.background,
            onSurface = colors.onBackground,
            surfaceVariant = colors.surfaceVariant,
            onSurfaceVariant = colors.onSurfaceVariant,
            surfaceTint = colors.primary,
            inverseSurface = currTheme.inverseSurface,
            inverseOnSurface = currTheme.inverseOnSurface,
            error = currTheme.error,
            onError = currTheme.onError,
            errorContainer = currTheme.errorContainer,
            onErrorContainer = currTheme.onErrorContainer,
            outline = colors.outline,
            outlineVariant = colors.outlineVariant,
            scrim = currTheme.scrim,

            surfaceBright = currTheme.surfaceBright,
            surfaceDim = currTheme.surfaceDim,
            surfaceContainer = currTheme.surfaceContainer,
            surfaceContainerHigh = currTheme.surfaceContainerHigh,
            surfaceContainerHighest = currTheme.surfaceContainerHighest,
            surfaceContainerLow = currTheme.surfaceContainerLow,
            surfaceContainerLowest = currTheme.surfaceContainerLowest,
        ),
        typography = typography,
        content = {
            CompositionLocalProvider(
                LocalColors provides colors,
                LocalContentColor provides colors.onBackground,
                content = content
            )
        }
    )
}

/**
 * Five weights from font resources; Compose matches any other requested weight to the closest of
 * these.
 */
private fun interFontFamily() = FontFamily(
    Font(R.font.inter_light, FontWeight.Light),
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_medium, FontWeight.Medium),
    Font(R.font.inter_semibold, FontWeight.SemiBold),
    Font(R.font.inter_bold, FontWeight.Bold)
)

/**
 * Arguments are positional, so their order must follow the Colors constructor: the 25 values fill
 * its 25 slots in sequence. Reordering a field there shifts colours here without a compile error.
 */
internal fun lightColors() = Colors(
    Color(0xFFFFFFFF),
    Color(0xFF0065FF),
    Color(0xFFFFFFFF),
    Color(0xFFDADFE4),
    Color(0xFF737C89),
    Color(0xFFEDEFF3),
    Color(0xFFE7ECEF),
    Color(0xFF333333),
    Color(0xFF5CD13F),
    Color(0xFFF83333),
    Color(0xFFFC9D0E),
    Color(0xFFE4EFFF),
    Color(0xFF0065FF),
    Color(0xFFDDE1F9),
    Color(0xFF151B2C),
    Color(0xFF585E71),
    Color(0xFFFFFFFF),
    Color(0xFFF1F4F9),
    Color(0xFF45464F),
    Color(0xFF29A8E9),
    Color(0xFF0066FF),
    Color(0xFF003E89),
    Color(0xFFFFFBC0),
    Color(0xFF1A1800),
    Color(0xFF7130FB)
)

/**
 * Same positional order as lightColors, with each slot holding its dark counterpart.
 */
internal fun darkColors() = Colors(
    Color(0xFF1C1C1C),
    Color(0xFF92BEFF),
    Color(0xFF023075),
    Color(0xFF4D545C),
    Color(0xFFA9B0B6),
    Color(0xFFB2B3B6),
    Color(0xFFA8AFB6),
    Color(0xFFFFFFFF),
    Color(0xFF4CAF50),
    Color(0xFFE53935),
    Color(0xFFD38F29),
    Color(0xFF4770C9),
    Color(0xFFFFFFFF),
    Color(0xFF414659),
    Color(0xFFDDE1F9),
    Color(0xFFC1C6DD),
    Color(0xFF2A3042),
    Color(0xFF45464F),
    Color(0xFFC5C6D0),
    Color(0xFF0083AC),
    Color(0xFF0043AA),
    Color(0xFF002D63),
    Color(0xFF423E00),
    Color(0xFFDDD89F),
    Color(0xFF2E1464)
)

/**
 * Same mapping as CustomTheme, except that slots with no palette field are Color.Unspecified
 * instead of inherited.
 */
fun Colors.toScheme(): ColorScheme = ColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    primaryContainer = primaryContainer,
    onPrimaryContainer = onPrimaryContainer,
    inversePrimary = Color.Unspecified,

    secondary = secondary,
    onSecondary = onSecondary,
    secondaryContainer = secondaryContainer,
    onSecondaryContainer = onSecondaryContainer,

    tertiary = Color.Unspecified,

    onTertiary = Color.Unspecified,

    tertiaryContainer = tertiaryContainer,
    onTertiaryContainer = onTertiaryContainer,
    background = background,
    onBackground = onBackground,
    surface = background,
    onSurface = onBackground,
    surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant,
    surfaceTint = primary,
    inverseSurface = Color.Unspecified,
    inverseOnSurface = Color.Unspecified,
    error = Color.Unspecified,
    onError = Color.Unspecified,
    errorContainer = Color.Unspecified,
    onErrorContainer = Color.Unspecified,
    outline = outline,
    outlineVariant = outlineVariant,
    scrim = Color.Unspecified,

    surfaceBright = Color.Unspecified,
    surfaceDim = Color.Unspecified,
    surfaceContainer = Color.Unspecified,
    surfaceContainerHigh = Color.Unspecified,
    surfaceContainerHighest = Color.Unspecified,
    surfaceContainerLow = Color.Unspecified,
    surfaceContainerLowest = Color.Unspecified,
)

/**
 * Overloads the Material 3 Typography constructor by taking only a font family. All 15 styles use
 * that family, and only headlineSmall sets an alignment. Letter spacing in em scales with font
 * size, e.g. 0.1 em at 14 sp is 1.4 sp.
 */
@Stable
fun Typography(
    fontFamily: FontFamily
): Typography {
    return Typography(
        displayLarge = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 28.sp,
            lineHeight = 36.sp,
            letterSpacing = 0.sp
        ),
        displayMedium = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            lineHeight = 24.sp
        ),
        displaySmall = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 36.sp,
            lineHeight = 44.sp,
            letterSpacing = 0.sp
        ),
        headlineLarge = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 24.sp,
            lineHeight = 32.sp,
            letterSpacing = 0.sp
        ),
        headlineMedium = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp,
            lineHeight = 28.sp,
            letterSpacing = 0.sp
        ),
        headlineSmall = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            lineHeight = 26.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        ),
        titleLarge = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.SemiBold,
            fontSize = 22.sp,
            lineHeight = 28.sp,
            letterSpacing = 0.sp
        ),
        titleMedium = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            letterSpacing = 0.1.em
        ),
        titleSmall = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            letterSpacing = 0.1.em
        ),
        bodyLarge = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            lineHeight = 20.sp,
            letterSpacing = 0.5.em
        ),
        bodyMedium = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            lineHeight = 18.sp,
            letterSpacing = 0.25.em
        ),
        bodySmall = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 14.sp,
            letterSpacing = 0.4.em
        ),
        labelLarge = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            letterSpacing = 0.1.em
        ),
        labelMedium = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = 0.5.em
        ),
        labelSmall = TextStyle(
            fontFamily = fontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = 10.sp,
            lineHeight = 16.sp,
            letterSpacing = 0.sp
        ),
    )
}


/**
 * An Int argument is a percentage of the shorter side, so a 300 x 60 dp shape gets 12 dp corners.
 */
val Shapes.midLarge: RoundedCornerShape
    get() = RoundedCornerShape(20)

/**
 * Fixed 20 dp corners on one edge only, top here and bottom in midLargeBottom. Stacked with no
 * gap, the two read as one block rounded at all four corners.
 */
val Shapes.midLargeTop: RoundedCornerShape
    get() = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )

val Shapes.midLargeBottom: RoundedCornerShape
    get() = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 20.dp,
        bottomStart = 20.dp,
    )

/**
 * Ignores the receiver: it returns the value lightColors puts in the violet slot, even under the
 * dark palette.
 */
val Colors.violetDefault: Color
    get() = Color(0xFF7130FB)

/**
 * Likewise the light palette's primary value, whichever palette is active.
 */
val Colors.primaryDefault: Color
    get() = Color(0xFF0065FF)

/**
 * The direction comes from a fixed angle. A point half the diagonal from the centre along that
 * angle, clamped into the bounds with y flipped, is the end, and its mirror through the centre is
 * the start. On a 200 x 100 area, an end of (150, 80) gives a start of (50, 20). The three stops
 * sit at 0, 0.5 and 1, so the second colour fills the half nearest the end.
 */
fun PixieGradient(size: Size): Brush {
    val angleCos = cos(4.2760568338336755).toFloat()
    val angleSin = sin(4.2760568338336755).toFloat()
    val radius = sqrt(
        size.width.pow(2) + size.height.pow(2)
    ) / 2

    // Point on the circle around the center, clamped to the bounds and flipped vertically
    val relativeCenter = (size.center + Offset(
        angleCos * radius,
        angleSin * radius
    )).let {
        // x is held in 0..width. y is held in 0..height and then measured from the bottom, so y =
        // 30 on a height of 100 becomes 70.
        Offset(
            x = min(it.x.coerceAtLeast(0f), size.width),
            y = size.height - min(it.y.coerceAtLeast(0f), size.height)
        )
    }

    return Brush.linearGradient(
        colors = listOf(
            0xFF00EDB4, 0xFF0065FF, 0xFF0065FF
        ).map { Color(it) },
        start = Offset(size.width, size.height) - relativeCenter,
        end = relativeCenter
    )
}

/**
 * Centre and radius are left at their defaults, which Compose resolves to the centre of the drawn
 * area and half its shorter side. The first colour of each pair is the one at the centre.
 */
fun StrikeGradient(hasStrike: Boolean): Brush {
    val listColors = if (hasStrike) listOf(
        0xFFFFE816,
        0xFFFF7700
    ).map { Color(it) }
    else listOf(
        0xFFF1F1F1,
        0xFF939393
    ).map { Color(it) }
    return Brush.radialGradient(
        colors = listColors,
    )
}

/**
 * blendARGB interpolates each channel, alpha included, toward black. The default 0.2 takes a
 * channel of 200 to 160; 0 leaves the colour unchanged and 1 gives opaque black.
 */
fun Color.darken(fraction: Float = 0.2f) =
    Color(ColorUtils.blendARGB(this.toArgb(), Color.Black.toArgb(), fraction))

/**
 * Same per-channel interpolation toward the given colour; 0.5 gives the midpoint, e.g. channels of
 * 0 and 200 become 100.
 */
fun Color.blend(color: Color, fraction: Float = 0.2f) =
    Color(ColorUtils.blendARGB(this.toArgb(), color.toArgb(), fraction))
