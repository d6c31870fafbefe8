/*
 * Shows one layout resource and adds no code of its own.
 */
package com.rennonix.dev

import androidx.appcompat.app.AppCompatActivity
import com.rennonix.android.R

class ComposeInAppPlaygroundActivity : AppCompatActivity(R.layout.inapp_compose_playground_activity)
