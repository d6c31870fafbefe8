package com.rennonix.onboarding.ui

import android.widget.NumberPicker
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A wheel picker over [displayedValues], starting at [initialValue]. [onValueChangeListener] gets
 * the picker, the old index and the new index on each change. The platform wheel draws no
 * chevrons, so [debugDisableChevrons] changes nothing here.
 */
@Composable
internal fun RoleSelectorDialog(
    displayedValues: Array<String>,
    modifier: Modifier = Modifier,
    onValueChangeListener: (NumberPicker, Int, Int) -> Unit,
    initialValue: Int,
    debugDisableChevrons: Boolean,
) {
    AndroidView(
        factory = { context ->
            NumberPicker(context).apply {
                minValue = 0
                maxValue = displayedValues.size - 1
                this.displayedValues = displayedValues
                value = initialValue
                setOnValueChangedListener { picker, oldVal, newVal -> onValueChangeListener(picker, oldVal, newVal) }
            }
        },
        modifier = modifier,
    )
}
