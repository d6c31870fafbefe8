/*
 * Common contract for turning an Instant into display text.
 */
package com.rennonix.i18n

import java.time.Instant

interface InstantFormatter {
  fun format(instant: Instant): String;
}
