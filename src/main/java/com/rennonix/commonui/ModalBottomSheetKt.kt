/*
 * Wraps the Material 3 ModalBottomSheet with this module's defaults: a sheet rounded only at the
 * top by 10.dp, no tonal elevation, container and scrim colors read from LocalColors, and the
 * standard drag handle. contentColor defaults to contentColorFor the chosen container, so
 * overriding containerColor also changes the default content color. Every parameter is passed
 * straight through, and content runs inside the sheet's ColumnScope.
 */
package com.rennonix.commonui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet as MaterialModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Opt-in is required because SheetState and the Material sheet are marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    shape: Shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
    tonalElevation: Dp = 0.dp,
    containerColor: Color = LocalColors.current.colorSlot13,
    contentColor: Color = contentColorFor(containerColor),
    scrimColor: Color = LocalColors.current.colorSlot18.value,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    content: @Composable ColumnScope.() -> Unit
) {
    MaterialModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        scrimColor = scrimColor,
        dragHandle = dragHandle
    ) {
        content()
    }
}
