package dialog

/**
 * The app's Material-styled alert dialog builder, under the name the older fragment screens use.
 */
typealias AlertDialogBuilder = app.ui.dialog.MaterialStyledAlertDialogBuilder
