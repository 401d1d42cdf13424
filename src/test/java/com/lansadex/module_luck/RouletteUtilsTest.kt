/*
 * Tests RouletteUtils by running startRoulette on an IO coroutine while the test thread plays the
 * Robolectric main looper, draining what the roulette posts and sampling which of three views are
 * selected. The listener appends to events, and each sampling pass adds the selected indices to
 * selections. The first test expects a run of at least 2000 ms, a start then a stop, every view
 * selected at some point, and exactly one selected at the end. The second expects a second call to
 * cancel the first run without any stop.
 */
package com.lansadex.module_luck

import android.os.Looper
import android.view.View
import com.lansadex.module_luck.utils.RouletteUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouletteUtilsTest {
    /**
     * The indices 0, 1 and 2 of these views are what selections is compared against.
     */
    private val views = List(3) { View(RuntimeEnvironment.getApplication()) }
    private val events = mutableListOf<String>()
    /**
     * A set, so an index seen selected on many passes counts once; it is filled only inside
     * runMain.
     */
    private val selections = mutableSetOf<Int>()
    private val roulette = RouletteUtils().apply {
        setRouletteListener(object : RouletteUtils.RouletteListener {
            override fun start() {
                events += "start"
            }

            override fun stop() {
                events += "stop"
            }
        })
    }

    /**
     * The IO dispatcher keeps the roulette off the test thread, which stays free to idle the main
     * looper; tests poll the returned Job.
     */
    private fun startRoulette(): Job = CoroutineScope(Dispatchers.IO).launch { roulette.startRoulette(views) }

    // The test thread is the main one: it runs what the roulette hands to it until done says so.
    private fun runMain(done: () -> Boolean) {
        // A 10 s cap, so a run that never completes ends the loop and fails an assertion instead
        // of hanging the test.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Sampled about every 5 ms, so a selection that lasts less than one pass can go
            // unseen.
            selections += views.indices.filter { views[it].isSelected }
            Thread.sleep(5)
        }
        // Runs whatever was posted between the last pass and done turning true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun movesTheSelectionForAboutTwoSecondsAndLeavesOne() {
        val started = System.currentTimeMillis()
        val run = startRoulette()
        runMain { run.isCompleted }
        // Elapsed time is counted from before the launch, so it includes the time taken to start
        // the coroutine.
        assertTrue(System.currentTimeMillis() - started >= 2000)
        assertEquals(listOf("start", "stop"), events)
        assertEquals(setOf(0, 1, 2), selections)
        assertEquals(1, views.count { it.isSelected })
    }

    @Test
    fun aSecondCallCancelsTheRunWithoutStop() {
        val run = startRoulette()
        // Waits until start is recorded, so the second call arrives in the middle of a run.
        runMain { events.isNotEmpty() }
        val cancel = startRoulette()
        runMain { run.isCompleted && cancel.isCompleted }
        // 2200 ms is longer than the 2000 ms the first test expects a run to take, so a stop from
        // the cancelled run would have been posted by now; the idle after lets it run.
        Thread.sleep(2200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start"), events)
    }
}
