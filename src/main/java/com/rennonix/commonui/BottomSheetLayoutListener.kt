/*
 * Expands the comment input fragment's bottom sheet once layout has run, setting its behavior to
 * expanded with zero peek height, then unregisters itself so later layouts leave the sheet alone.
 */
package com.rennonix.commonui

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rennonix.android.R
import com.rennonix.comments.ui.input.CommentInputFragment

class BottomSheetLayoutListener(
    private val fragment: CommentInputFragment,
    private val root: View,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The cast throws unless the fragment's dialog exists and is a BottomSheetDialog.
        val bottomSheetDialog = fragment.dialog as BottomSheetDialog
        val sheetInternal =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheetInternal)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setPeekHeight(0)
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
