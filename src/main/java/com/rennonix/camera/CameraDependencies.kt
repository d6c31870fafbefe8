package com.rennonix.camera

import android.content.Context
import app.di.AppComponent
import di.appComponentProvider
import services.CameraServices

/**
 * What the camera screen (CameraFragment) takes from the application.
 */
interface CameraDependencies {
    fun services(): CameraServices
}

/**
 * The camera screen's dependencies, drawn from the application's root component: the signed-in
 * user's recording helpers. The camera screen is reached only while a user is signed in.
 */
fun cameraDependencies(context: Context): CameraDependencies =
    AppCameraDependencies(context.appComponentProvider() as AppComponent)

private class AppCameraDependencies(private val component: AppComponent) : CameraDependencies {
    override fun services(): CameraServices =
        CameraServices(checkNotNull(component.recordingHelperFactory) { "No user is signed in" })
}
