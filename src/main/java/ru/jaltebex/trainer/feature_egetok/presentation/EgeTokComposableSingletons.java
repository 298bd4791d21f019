/*
 * Creates five composable wrappers once, when the class loads, and keeps four of them as static
 * fields that every caller shares. Each wrapper pairs a fixed integer key with a generated lambda
 * singleton, and each is built with false as its last argument.
 */
package ru.jaltebex.trainer.feature_egetok.presentation;

public abstract class EgeTokComposableSingletons {
    /**
     * Each field name ends with the number passed as the first argument, so changing a key means
     * editing both to keep them matched.
     */
    public static final androidx.compose.runtime.internal.a_2 contentLambda$602180939 = new androidx.compose.runtime.internal.a_2(-602180939, ComposableSingletons$EgeTokContentKt$lambda_1$1 .INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 contentLambda$1044455988 = new androidx.compose.runtime.internal.a_2(1044455988, ComposableSingletons$EgeTokContentKt$lambda_2$1 .INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 contentLambda$617266627 = new androidx.compose.runtime.internal.a_2(617266627, ComposableSingletons$EgeTokContentKt$lambda_3$1 .INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 contentLambda$1569672314 = new androidx.compose.runtime.internal.a_2(1569672314, ComposableSingletons$EgeTokContentKt$lambda_4$1 .INSTANCE, false);

    static {
        // The fifth lambda is created but not kept.
        new androidx.compose.runtime.internal.a_2(-1620510281, ComposableSingletons$EgeTokContentKt$lambda_5$1 .INSTANCE, false);
    }
}
