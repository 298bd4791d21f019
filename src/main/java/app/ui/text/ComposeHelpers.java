/*
 * Static helpers for Compose UI code: text-unit and dimension conversions against a ScreenDensity,
 * small string, log and map builders, and wrappers that forward calls to a composer in a fixed
 * order. The class is abstract, has only static methods and holds no state, though several helpers
 * mutate a StringBuilder, HashMap or ArrayList passed in. Both sp conversions use the same 1.03
 * font-scale cutoff and unit constant, so spToPx and pxToSp choose the linear or converter path by
 * the same test.
 */
package app.ui.text;

import lambdas.ComposableLambda;

import unit.ScreenDensity;
import unit.DpDimensions;
import unit.DpStrings;
import unit.TextUnitTypes;
import unit.TextUnits;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.y;
import androidx.compose.ui.graphics.G_2;
import androidx.compose.ui.graphics.x;
import androidx.compose.ui.layout.K_2;

import binding.Binding;

import com.google.common.reflect.w;

import dimension.DimensionPairs;

import fontscale.ScaleConverter;
import fontscale.ScaleConverters;

import geometry.PackedSize;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.i_2;

import logging.Logger;

import size.SizePairs;

import validation.IntChecks;

public abstract class ComposeHelpers {
    /**
     * Runs content with composer and i first, and only then calls composer.r with the flag.
     */
    public static void invokeAndSetFlag(int i, ComposableLambda content, o_2 composer, boolean bool) {
        content.invoke(composer, i);
        composer.r(bool);
    }
    public static void setKeyAndInvoke(int i, o_2 composer, int changed, ComposableLambda content) {
        composer.k0(i);
        composer.b(changed, content);
    }
    /**
     * The message is prefix followed by count, e.g. prefix "size=" and count 3 log "size=3" under
     * tag.
     */
    public static void logMessage(int count, String prefix, String tag) {
        Logger.log(tag, new StringBuilder(prefix).append(count).toString());
    }
    /**
     * Stores s under string2 and i2 under string; if both keys are equal, the second put wins and
     * only i2 remains.
     */
    public static void putTwoEntries(int s, HashMap map, String string2, int i2, String string) {
        map.put(string2, s);
        map.put(string, i2);
    }
    public static void appendLong(long l, String str, StringBuilder builder) {
        builder.append(x.j(l)).append(str);
    }
    public static void resetWith(w ref, long minColor) {
        ref.v().s();
        ref.T(minColor);
    }
    public static void logConcatenated(String str, String prefix, String tag) {
        Logger.log(tag, new StringBuilder(str).append(prefix).toString());
    }
    public static void putTwoBoxedEntries(HashMap map, String key1, Integer val1, int val2, String key2) {
        map.put(key1, val1);
        map.put(key2, val2);
    }
    public static boolean isPastThreshold(androidx.compose.animation.core.d_2 data, long time) {
        return time >= data.c();
    }
    /**
     * Positive and negative infinity both map to Integer.MAX_VALUE; finite values round half up,
     * e.g. 10.5 gives 11 and -2.5 gives -2, and NaN gives 0 through Math.round.
     */
    public static int dpToRoundedPx(ScreenDensity density, float value) {
        float roundedValue = density.toPx(value);
        if (Float.isInfinite(roundedValue)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(roundedValue);
    }
    /**
     * Rejects any packed value whose unit type is not the sp constant, then scales the value
     * linearly or through a per-scale converter.
     */
    public static float spToPx(ScreenDensity density, long sp) {
        // 4294967296L is the Sp unit type
        if (!TextUnitTypes.isSame(TextUnits.typeOf(sp), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        float[] scales = ScaleConverters.scales;
        // Below a font scale of 1.03 the value is scaled linearly
        if (!(density.getFontScale() >= 1.03f)) {
            return TextUnits.valueOf(sp) * density.getFontScale();
        }
        // A NaN font scale also fails the >= test and stays linear; at 1.03 or above, a null
        // converter falls back to the same product, e.g. 14 sp at scale 1.5 gives 21.
        ScaleConverter fontScaleConverter = ScaleConverters.forScale(density.getFontScale());
        if (fontScaleConverter == null) {
            return TextUnits.valueOf(sp) * density.getFontScale();
        }
        return fontScaleConverter.toDp(TextUnits.valueOf(sp));
    }
    /**
     * Splits the packed value into its horizontal and vertical halves, converts each through
     * density.toDp and repacks them; the sentinel is returned before it could be split.
     */
    public static long toPixelOffset(ScreenDensity density, long dpOffset) {
        // 9205357640488583168L is a sentinel that is passed through unchanged
        if (dpOffset != 9205357640488583168L) {
            float horizontal = PackedSize.horizontal(dpOffset);
            return DimensionPairs.pack(density.toDp(horizontal), density.toDp(PackedSize.vertical(dpOffset)));
        }
        return 9205357640488583168L;
    }
    /**
     * Runs the value through density.textToDp and then density.toPx, after the same sp-type check
     * as spToPx.
     */
    public static float spToDp(ScreenDensity density, long sp) {
        if (!TextUnitTypes.isSame(TextUnits.typeOf(sp), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        return density.toPx(density.textToDp(sp));
    }
    /**
     * Same shape as toPixelOffset, but it reads width and height with DpDimensions, converts with
     * density.toPx and repacks with SizePairs.combine.
     */
    public static long dpOffsetToPx(ScreenDensity density, long dpOffset) {
        if (dpOffset != 9205357640488583168L) {
            return SizePairs.combine(density.toPx(DpDimensions.width(dpOffset)), density.toPx(DpDimensions.height(dpOffset)));
        }
        return 9205357640488583168L;
    }
    /**
     * Below 1.03, or with a NaN scale, it divides by the font scale, e.g. 28 at scale 1.0 stays
     * 28; otherwise it uses the converter's toSp, or the same division when no converter exists,
     * and packs the float with the sp unit constant.
     */
    public static long pxToSp(ScreenDensity density, float value) {
        float[] scales = ScaleConverters.scales;
        boolean scaled = density.getFontScale() >= 1.03f;
        if (!scaled) {
            return kotlin.reflect.x.f0(value / density.getFontScale(), 4294967296L);
        }
        ScaleConverter fontScaleConverter = ScaleConverters.forScale(density.getFontScale());
        return kotlin.reflect.x.f0(fontScaleConverter != null ? fontScaleConverter.toSp(value) : value / density.getFontScale(), 4294967296L);
    }
    /**
     * Computes targetValue * (lerpFraction - start) + currentValue, e.g. 0.75, 0.25, 4 and 1 give
     * 4 * 0.5 + 1 = 3.
     */
    public static float lerp(float lerpFraction, float start, float targetValue, float currentValue) {
        return targetValue * (lerpFraction - start) + currentValue;
    }
    /**
     * Uses raw float bits, so 0.0f and -0.0f hash differently and all NaNs share one value; the
     * product wraps on overflow, e.g. seed 0, multiplier 31 and value 1.0f give 31 * 1065353216,
     * which wraps to -1333788672.
     */
    public static int hashCombine(int seed, int multiplier, float value) {
        return multiplier * (seed + Float.floatToIntBits(value));
    }
    /**
     * Appends measurable.q(constraints) to result as a side effect; the returned sum does not
     * depend on that element.
     */
    public static int addAndSum(K_2 measurable, long constraints, ArrayList result, int addend, int increment) {
        result.add(measurable.q(constraints));
        return addend + increment;
    }
    /**
     * The new instance is both passed to composer.k0 and returned, so the caller and the composer
     * hold the same object.
     */
    public static androidx.compose.foundation.interaction.n_2 rememberInteractionSource(o_2 composer) {
        androidx.compose.foundation.interaction.n_2 value = new androidx.compose.foundation.interaction.n_2();
        composer.k0(value);
        return value;
    }
    public static y rememberCoroutineHolder(kotlinx.coroutines.internal.c_2 scope, o_2 composer) {
        y holder = new y(scope);
        composer.k0(holder);
        return holder;
    }
    public static String concatLong(long l, String str) {
        return new StringBuilder(str).append(l).toString();
    }
    /**
     * Appends to the caller's builder, so the returned string includes whatever the builder
     * already held, e.g. "n=" plus 5 and ";" gives "n=5;".
     */
    public static String buildLongString(long l, String str, StringBuilder builder) {
        StringBuilder sb = builder;
        sb.append(l);
        sb.append(str);
        return sb.toString();
    }
    public static String concatStringIntChar(String str, int i, char c) {
        return new StringBuilder(str).append(i).append(c).toString();
    }
    public static String buildFloatString(StringBuilder builder, float value, char c2) {
        builder.append(value);
        builder.append(c2);
        return builder.toString();
    }
    public static String buildIntString(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }
    public static String buildTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
    public static String buildBooleanString(StringBuilder builder, boolean bl, char suffix) {
        builder.append(bl);
        builder.append(suffix);
        return builder.toString();
    }
    public static StringBuilder concatIntStrings(int num, String prefix, String suffix) {
        return new StringBuilder(prefix).append(num).append(suffix);
    }
    public static StringBuilder concatThreeStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
    public static HashMap singletonClassMap(Class cls, Binding value) {
        HashMap result = new HashMap();
        result.put(cls, value);
        return result;
    }
    /**
     * Copying before wrapping means later changes to the argument do not show through the result;
     * the values themselves are shared, not copied.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return DesugarCollections.unmodifiableMap(new HashMap(map));
    }
    public static Pair toPair(String str, int r, int g, int b) {
        return i_2.e(str, x.a(G_2.f(r, g, b)));
    }
    public static void appendDpString(float dp, StringBuilder sb, String str) {
        sb.append(DpStrings.format(dp)).append(str);
    }
    public static void logAllInts(int i1, int i2, int i3, int i4, int i5) {
        IntChecks.check(i1);
        IntChecks.check(i2);
        IntChecks.check(i3);
        IntChecks.check(i4);
        IntChecks.check(i5);
    }
}
