package com.rennonix.android.databinding

import androidx.camera.view.PreviewView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of camera_fragment.xml, as view binding generates them. */
class CameraFragmentBinding(
    val root: ConstraintLayout,
    val cameraControls: ComposeView,
    val viewFinder: PreviewView,
)
