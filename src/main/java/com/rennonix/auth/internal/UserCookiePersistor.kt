package com.rennonix.auth.internal

import android.annotation.SuppressLint
import android.content.Context

/**
 * A cookie persistor that saves cookies in a user private preferences file.  This is a mechanism
 * for kept user's cookies separate.
 */
@SuppressLint("ApplySharedPref")
internal class UserCookiePersistor(
  context: Context,
  userId: String
) : SharedPrefsCookiePersistor(context.getSharedPreferences(userId, Context.MODE_PRIVATE))
