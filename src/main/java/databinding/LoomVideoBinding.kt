package databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.rennonix.player.LoomPlayerView

/** View binding of layout/loom_video.xml: the root frame and the player view inside it. */
class LoomVideoBinding(
    private val rootView: FrameLayout,
    @JvmField val videoPlayerView: LoomPlayerView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
