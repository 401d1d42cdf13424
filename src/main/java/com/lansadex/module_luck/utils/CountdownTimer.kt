package com.lansadex.module_luck.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts totalMillis down on the main thread, telling the listener the seconds left every
 * intervalMillis, and then that the time is up. start() begins again from totalMillis.
 */
class CountdownTimer(
    private val totalMillis: Long,
    private val intervalMillis: Long,
    private val listener: CountdownListener
) {
    interface CountdownListener {
        fun onTimeUpdate(secondsRemaining: Long, totalSeconds: Long)

        fun onFinished()
    }

    private val handler = Handler(Looper.getMainLooper())

    private var endTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            val remaining = endTime - SystemClock.elapsedRealtime()
            // Rounded up, so that the first tick shows the whole time.
            listener.onTimeUpdate((remaining.coerceAtLeast(0) + 999) / 1000, totalMillis / 1000)
            if (remaining <= 0) {
                listener.onFinished()
            } else {
                handler.postDelayed(this, minOf(intervalMillis, remaining))
            }
        }
    }

    fun start() {
        cancel()
        endTime = SystemClock.elapsedRealtime() + totalMillis
        tick.run()
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
