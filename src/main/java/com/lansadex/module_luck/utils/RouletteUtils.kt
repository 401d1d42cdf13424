/*
 * Runs a short "roulette" highlight over a list of views. startRoulette either launches the
 * animation or cancels the running one. runRoulette moves a selected marker through the views on
 * the main thread until the time runs out. The listener hears start before the first step and stop
 * after the last. isRunning and currentIndex are shared by both methods and kept across calls.
 */
package com.lansadex.module_luck.utils

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RouletteUtils {
    interface RouletteListener {
        fun start()

        fun stop()
    }

    // 协程用于动画播放
    private var rouletteJob: Job? = null

    // 当前选中的索引
    private var currentIndex: Int = 0

    // 用于标识是否正在进行播放动画
    private var isRunning = false

    private var rouletteListener: RouletteListener? = null

    fun setRouletteListener(listener: RouletteListener) {
        rouletteListener = listener
    }


    /**
     * A call while a run is going cancels its job; any other call starts a new run.
     */
    suspend fun startRoulette(views: List<View>) {
        // 使用协程处理业务
        withContext(Dispatchers.IO) {
            // 判断是否已经处于播放中，是才执行
            if (isRunning) {
                // 停止。

                // 标注已停止播放
                isRunning = false

                // 停止播放
                rouletteJob?.cancel()
            } else {
                // 标注正在播放
                isRunning = true

                // 协程用于动画播放
                rouletteJob = launch {
                    runRoulette(views)
                }
            }
        }
    }

    /**
     * @param duration 播放总时长（毫秒）
     * @param interval 每次切换的间隔（毫秒）
     */
    private suspend fun runRoulette(views: List<View>, duration: Long = 2000L, interval: Long = 50L) {
        withContext(Dispatchers.IO) {
            if (views.isEmpty()) return@withContext

            withContext(Dispatchers.Main) { rouletteListener?.start() }

            val endTime = System.currentTimeMillis() + duration
            while (System.currentTimeMillis() < endTime) {
                // The index carries over between runs: with 4 views and currentIndex 3, the next
                // step wraps to 0.
                currentIndex = (currentIndex + 1) % views.size

                // 高亮当前项，View只能在主线程更新
                withContext(Dispatchers.Main) {
                    views.forEachIndexed { index, view -> view.isSelected = index == currentIndex }
                }

                // With the defaults, 2000 ms at 50 ms per step gives roughly 40 steps, fewer once
                // the main-thread updates take time.
                delay(interval)
            }

            isRunning = false

            withContext(Dispatchers.Main) { rouletteListener?.stop() }
        }
    }
}
