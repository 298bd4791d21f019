/*
 * Keeps the profile screen's composable lambdas as properties of one object, so each is built
 * once, when the object is first accessed, and then shared by every caller. Each property wraps an
 * existing lambda with composableLambdaInstance, passing a fixed integer key and false for the
 * tracked flag. The declared function type shows the arity: the plain ones take a Composer and an
 * Int, and the others take one or two leading Any? arguments before those.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared, untracked composable lambda instances used by the profile screen.
object ProfileContentComposables {

	/**
	 * Function2 form: the block is invoked with only the current Composer and an Int, so it has no
	 * receiver or parameters.
	 */
	internal val lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
		295502792, false, ProfileContentLambda1
	)
	
	internal val lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(
		-1878129655, false, ProfileContentLambda12
	)
	
	/**
	 * Function4 form: two Any? arguments come before the Composer.
	 */
	internal val lambda_3: Function4<Any?, Any?, Composer, Int, Any?> = composableLambdaInstance(
		895446158, false, ProfileContentLambda13
	)
	
	internal val lambda_4: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		-461579838, false, ProfileContentLambda14
	)
	
	internal val lambda_5: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		1943422147, false, ProfileContentLambda15
	)
	
	internal val lambda_6: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		-51111825, false, ProfileContentLambda16
	)
	
	internal val lambda_7: Function2<Composer, Int, Any?> = composableLambdaInstance(
		725386638, false, ProfileContentLambda17
	)
	
	internal val lambda_8: Function2<Composer, Int, Any?> = composableLambdaInstance(
		-1171074963, false, ProfileContentLambda18
	)
	
	internal val lambda_9: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		1531240240, false, ProfileContentLambda19
	)
	
	internal val lambda_10: Function4<Any?, Any?, Composer, Int, Any?> = composableLambdaInstance(
		78628749, false, ProfileContentLambda2
	)
	
	internal val lambda_11: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		1983329139, false, ProfileContentLambda3
	)
	
	internal val lambda_12: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		2084851483, false, ProfileContentLambda4
	)
	
	internal val lambda_13: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		1690010834, false, ProfileContentLambda5
	)
	
	internal val lambda_14: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		480045474, false, ProfileContentLambda6
	)
	
	internal val lambda_15: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		-729286092, false, ProfileContentLambda7
	)
	
	/**
	 * The leading Any? argument receives the RowScope that LogoutButtonContent uses as its
	 * receiver, so a caller must pass a RowScope there.
	 */
	internal val lambda_16: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		893107919, false, LogoutButtonContent
	)
	
	/**
	 * Here the leading argument is the LazyItemScope receiver of LogoItemContent.
	 */
	internal val lambda_17: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		-1021635447, false, LogoItemContent
	)
	
	internal val lambda_18: Function2<Composer, Int, Any?> = composableLambdaInstance(
		-1782147671, false, ProfileContentLambda10
	)
	
	internal val lambda_19: Function3<Any?, Composer, Int, Any?> = composableLambdaInstance(
		-835469209, false, ProfileContentLambda11
	)
}
