/*
 * Clock function returning the local date-time, used by the flag repository.
 */
package com.rennonix.featureflags

import java.time.LocalDateTime

val currentTimeSupplier: () -> LocalDateTime = { LocalDateTime.now() }
