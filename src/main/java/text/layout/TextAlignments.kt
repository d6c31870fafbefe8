package text.layout

import android.text.Layout

internal object TextAlignments {

    /**
     * Returns an alignment that aligns the left edge of text to the left edge of the container.
     */
    val alignLeft: Layout.Alignment = Layout.Alignment.values().fold(
        initial = Layout.Alignment.ALIGN_NORMAL
    ) { result, alignment ->
        if (alignment.name == "ALIGN_LEFT") alignment else result
    }

    /**
     * Looked up by name, so ALIGN_NORMAL is used when the enum has no ALIGN_RIGHT; alignLeft works
     * the same way.
     */
    val alignRight: Layout.Alignment = Layout.Alignment.values().fold(
        initial = Layout.Alignment.ALIGN_NORMAL
    ) { result, alignment ->
        if (alignment.name == "ALIGN_RIGHT") alignment else result
    }
}
