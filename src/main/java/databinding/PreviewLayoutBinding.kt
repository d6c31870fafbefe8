package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.rennonix.android.R

/** View binding of layout/preview_layout.xml: the root frame and the preview player view inside it. */
class PreviewLayoutBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val videoPreview: PlayerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /** Inflates the layout without a parent; the caller attaches [getRoot]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PreviewLayoutBinding {
            val root = inflater.inflate(R.layout.preview_layout, null, false)
            val videoPreview = root.findViewById<PlayerView>(R.id.video_preview)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${root.resources.getResourceName(R.id.video_preview)}"
                )
            return PreviewLayoutBinding(root as FrameLayout, videoPreview)
        }
    }
}
