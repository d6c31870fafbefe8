/*
 * Shows a developer log screen with a header, a clear button, then a lazy list holding one row per
 * log string. LogItemContentLambda draws each row, LogItemKeyLambda supplies the content type, and
 * the button runs a shared ClearCacheAction.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.dev.DevFlagList

object LogScreen {

    @Composable
    fun Content(
        log: List<String>,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            LogScreenHeader()
            Spacer(modifier = Modifier.height(8.dp))
            Button(
                onClick = ClearCacheAction.inlineConstant,
                content = clearLogButton,
            )
            Spacer(modifier = Modifier.height(8.dp))
            LazyColumn {
                // log.size sets the row count, so every index given to both row helpers is valid
                // for log.
                items(log.size, contentType = LogItemKeyLambda(log)::bindItem) {
                    LogItemContentLambda(log).run { invoke(it) }
                }
            }
        }
    }

    @Composable
    private fun LogScreenHeader() {
        Text(text = "Analytics events")
    }

    class ClearCacheAction : () -> Unit {

        override operator fun invoke() {
            clearCache()
        }

        private fun clearCache() {
            // This empties the shared DevFlagList.items list; the log passed to Content is left as
            // it is.
            DevFlagList.items.clear()
        }

        companion object {
            /**
             * One instance is reused as onClick, so every composition passes the same object.
             */
            val inlineConstant = ClearCacheAction()
        }
    }
}
