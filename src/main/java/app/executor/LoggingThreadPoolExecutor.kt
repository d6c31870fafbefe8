/*
 * Thread pool with one core thread that, after every task, passes the task, any throwable and the
 * logger to c0_2.L.
 */
package app.executor

import androidx.activity.c0_2
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import telemetry.feature.Logger

class LoggingThreadPoolExecutor(
  maxConnectionCount: Int,
  keepAliveTimeInMills: Long,
  taskQueue: LinkedBlockingDeque<Runnable>,
  val logger: Logger,
) : ThreadPoolExecutor(1, maxConnectionCount, keepAliveTimeInMills, TimeUnit.MILLISECONDS, taskQueue) {
  override fun afterExecute(r: Runnable?, t: Throwable?) {
    super.afterExecute(r, t)
    c0_2.L(r, t, logger)
  }
}
