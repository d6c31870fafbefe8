package app.callbacks

import android.content.Context

/**
 * Callbacks that receive a [Context].
 */
interface ContextListener {
    fun onAttach(context: Context)

    fun onDetach(context: Context)
}
