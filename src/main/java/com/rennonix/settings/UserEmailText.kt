/*
 * Composable callable that shows a fixed email string as text, coloured from LocalLoomColors'
 * colorSlot12 at composition time.
 */
package com.rennonix.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.rennonix.commonui.LocalLoomColors

class UserEmailText(private val userEmail: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            userEmail,
            color = LocalLoomColors.current.colorSlot12,
        )
    }
}
