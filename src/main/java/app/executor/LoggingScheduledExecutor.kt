/*
 * Single-thread scheduled executor that, after every task, hands the task, any throwable it raised
 * and the logger to c0_2.L.
 */
package app.executor

import androidx.activity.c0_2
import java.util.concurrent.ScheduledThreadPoolExecutor
import telemetry.feature.Logger

class LoggingScheduledExecutor(
  val logger: Logger,
) : ScheduledThreadPoolExecutor(1) {
  override fun afterExecute(r: Runnable?, t: Throwable?) {
    super.afterExecute(r, t)
    c0_2.L(r, t, logger)
  }
}
