/*
 * Gathers the shared use-case-tips and continue-button composable lambdas under one object.
 */
package com.rennonix.recording.ui

object ComposeLambdas {
    val useCaseTipsLambda = UseCaseTipsContent.instance
    val continueButtonLambda = ContinueButtonContent.instance
}
