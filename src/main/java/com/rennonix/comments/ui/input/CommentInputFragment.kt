/*
 * Shows a bottom sheet whose Compose content lets the user save a text comment, open a link, or
 * start a video or audio reply, and hands the outcome back to the caller as a CommentInputResult.
 * onAttach pulls the logger, URL handler and image loader from the host component. onCreateView
 * reads the arguments and builds the Compose content, which calls back into the fragment's action
 * methods. Each action stores its outcome in commentInputResult and dismisses the sheet. The
 * stored value is published only in onDestroy under a fixed request key, where the listener
 * installed by registerResultListener unwraps it for onClosed.
 */
package com.rennonix.comments.ui.input

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import coil.ImageLoader
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.Screen
import com.rennonix.android.R
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commonui.BottomSheetLayoutListener
import com.rennonix.commonui.BottomSheetShowListener
import com.rennonix.commonui.LoomTheme
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.permissions.PermissionRequester
import app.navigation.links.UrlHandler

class CommentInputFragment : BottomSheetDialogFragment() {
    /**
     * Stays null until an action method sets it, so a sheet closed any other way, such as tapping
     * outside, reports null to onClosed.
     */
    var commentInputResult: CommentInputResult? = null

    lateinit var analyticsLogger: AnalyticsLogger

    lateinit var urlNavigator: UrlHandler

    lateinit var imageLoader: ImageLoader

    lateinit var sourceScreen: Screen

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val hostContext = requireContext()
        // findComponent is tried first and requireComponent is the fallback; the cast on the next
        // line throws ClassCastException if the component does not implement
        // CommentInputDependencies.
        val dependencies = ComposeUtils.findComponent(hostContext) ?: ComposeUtils.requireComponent(hostContext)
        val commentInputDependencies = dependencies as CommentInputDependencies
        this.analyticsLogger = commentInputDependencies.analyticsLogger()
        this.urlNavigator = commentInputDependencies.urlNavigator()
        this.imageLoader = commentInputDependencies.imageLoader()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // checkNotNull throws IllegalStateException if the fragment has no dialog when its view is
        // created.
        checkNotNull(dialog).setOnShowListener(BottomSheetShowListener())

        // The !! throws if the dialog layout lacks touch_outside; tapping there dismisses without
        // setting a result.
        checkNotNull(dialog).findViewById<View>(R.id.touch_outside)!!.setOnClickListener {
            dismiss()
        }
        // this.view is the ComposeView returned by onCreateView, so the early return only guards
        // against null.
        val bottomSheet = this.view ?: return
        val bottomSheetListener = BottomSheetLayoutListener(this, bottomSheet)
        bottomSheet.viewTreeObserver.addOnGlobalLayoutListener(bottomSheetListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The key check keeps an absent timestamp as null rather than the 0 that getInt would
        // return.
        val timestampArg = if (requireArguments().containsKey("COMMENT_INPUT_TIMESTAMP_ARG")) {
            requireArguments().getInt("COMMENT_INPUT_TIMESTAMP_ARG")
        } else {
            null
        }

        val commentThreadViewStates =
            if (requireArguments().containsKey("COMMENT_INPUT_COMMENT_THREAD_VIEW_STATES_ARG")) {
                val threadArgs = requireArguments()
                // The typed getParcelable overload exists only from API 33, so older versions use
                // the deprecated untyped call.
                if (Build.VERSION.SDK_INT >= 33) {
                    threadArgs.getParcelable(
                        "COMMENT_INPUT_COMMENT_THREAD_VIEW_STATES_ARG",
                        CommentThreadViewState::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    threadArgs.getParcelable<CommentThreadViewState>("COMMENT_INPUT_COMMENT_THREAD_VIEW_STATES_ARG")
                }
            } else {
                null
            }

        val args = requireArguments()
        val sourceScreenArg = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable("COMMENT_INPUT_SOURCE_SCREEN", Screen::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<Screen>("COMMENT_INPUT_SOURCE_SCREEN")
        }
        // The source screen argument is required, and a missing value throws here; every analytics
        // event below reads sourceScreen.
        sourceScreen = checkNotNull(sourceScreenArg)

        return ComposeView(requireActivity()).also { composeView ->
            composeView.setContent {
                val viewModel = mavericksViewModel<CommentInputViewModel, CommentInputViewState>()
                // collectAsState recomposes CommentInputHost whenever the view model publishes a
                // new state.
                val state = viewModel.collectAsState()
                LoomTheme {
                    // CommentInputHost is constructed and then invoked with (); it receives the
                    // fragment so the UI can call saveTextResult, openLink and the record methods.
                    CommentInputHost(
                        fragment = this@CommentInputFragment,
                        timestampInSecs = timestampArg,
                        commentInputViewModel = viewModel,
                        threadViewStates = commentThreadViewStates,
                        commentInputViewState = state,
                    )()
                }
            }
        }
    }

    /**
     * The text reaches the caller only after dismiss leads to onDestroy, which publishes
     * commentInputResult.
     */
    internal fun saveTextResult(commentArg: String) {
        analyticsLogger.log(AnalyticsEvent("save", sourceScreen.analyticsName, sourceScreen))
        this.commentInputResult = CommentInputResult.TextResult(commentArg)
        dismiss()
    }

    internal fun openLink(link: String) {
        // When handleUrl returns false, the link could not be handled, and a short toast is shown
        // instead.
        if (!urlNavigator.handleUrl(link, findNavController(), requireContext())) {
            Toast.makeText(
                requireContext(),
                getText(R.string.cannot_open_link_error),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    fun recordVideoReply(permissionRequester: PermissionRequester, threadCommentId: String?) {
        analyticsLogger.log(AnalyticsEvent("record_a_video_reply", sourceScreen.analyticsName, sourceScreen))

        // Both camera and microphone are required; if either is denied, the result becomes a
        // PermissionsNotGranted error, so the caller receives an Error rather than null.
        permissionRequester.requestPermissions(
            permissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            onAllGranted = {
                commentInputResult = CommentInputResult.RecordingReplyResult(
                    threadCommentId,
                    ReplyMediaType.VIDEO,
                )
                dismiss()
            },
            onAnyPermissionDenied = {
                commentInputResult = CommentInputResult.Error(
                    CommentInputResult.ErrorType.PermissionsNotGranted,
                )
                dismiss()
            },
        )
    }

    fun recordAudioReply(permissionRequester: PermissionRequester, threadCommentId: String?) {
        analyticsLogger.log(AnalyticsEvent("record_an_audio_reply", sourceScreen.analyticsName, sourceScreen))

        // Follows the same flow as recordVideoReply, but requests only the microphone and reports
        // ReplyMediaType.AUDIO.
        permissionRequester.requestPermissions(
            permissions = listOf(Manifest.permission.RECORD_AUDIO),
            onAllGranted = {
                commentInputResult = CommentInputResult.RecordingReplyResult(
                    threadCommentId,
                    ReplyMediaType.AUDIO,
                )
                dismiss()
            },
            onAnyPermissionDenied = {
                commentInputResult = CommentInputResult.Error(
                    CommentInputResult.ErrorType.PermissionsNotGranted,
                )
                dismiss()
            },
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs whenever the fragment is destroyed, so a null result is delivered too and onClosed
        // still fires.
        val result = bundleOf(
            "COMMENT_INPUT_TEXT_RESULT_BUNDLE_KEY" to this.commentInputResult,
        )
        setFragmentResult("COMMENT_INPUT_FRAGMENT_RESULT_REQUEST_KEY", result)
    }

    // Shows this sheet and delivers its result to onClosed once it is destroyed.
    fun registerResultListener(
        fragmentManager: FragmentManager,
        callbackLifecycleOwner: LifecycleOwner,
        onClosed: (CommentInputResult?) -> Unit,
    ) {
        // The listener is registered right after show; because the result is set only in
        // onDestroy, it is in place before any result can arrive.
        show(fragmentManager, "COMMENT_INPUT_FRAGMENT_TAG")

        fragmentManager.setFragmentResultListener(
            "COMMENT_INPUT_FRAGMENT_RESULT_REQUEST_KEY",
            callbackLifecycleOwner,
            { requestKey, result ->
                if (requestKey == "COMMENT_INPUT_FRAGMENT_RESULT_REQUEST_KEY") {
                    @Suppress("DEPRECATION")
                    onClosed(result.get("COMMENT_INPUT_TEXT_RESULT_BUNDLE_KEY") as? CommentInputResult)
                }
            },
        )
    }
}
