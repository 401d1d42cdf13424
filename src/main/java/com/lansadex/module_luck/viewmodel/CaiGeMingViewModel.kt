package com.lansadex.module_luck.viewmodel

import android.app.Application
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.lansadex.lib_base.app.BaseViewModel
import org.json.JSONArray

/**
 * Plays one clip per question, in the order of assets/caigeming/questions.json, and reports
 * through the MediaPlayListener.
 */
class CaiGeMingViewModel(application: Application) : BaseViewModel(application) {
    interface MediaPlayListener {
        // current is 1-based.
        fun onPrepared(mediaData: MediaData, current: Int, total: Int)

        fun onPlay()

        fun onPause()

        fun onCompletion()

        // Milliseconds, once a second while the clip plays.
        fun onTimeUpdate(currentTime: Int, totalTime: Int)
    }

    private val questions: List<MediaData> = readQuestions()

    // The current question, -1 before the first.
    private var index = -1

    private var listener: MediaPlayListener? = null

    private var player: MediaPlayer? = null

    // Set when pause() stops a playing clip, so that resume() plays it on.
    private var pausedByScreen = false

    private val handler = Handler(Looper.getMainLooper())

    private val timeUpdate = object : Runnable {
        override fun run() {
            val player = player ?: return
            if (player.isPlaying) {
                listener?.onTimeUpdate(player.currentPosition, player.duration)
                handler.postDelayed(this, 1000L)
            }
        }
    }

    private fun readQuestions(): List<MediaData> {
        val text = getApplication<Application>().assets.open("caigeming/questions.json")
            .bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        return (0 until array.length()).map {
            val question = array.getJSONObject(it)
            MediaData(question.getString("audio"), question.getString("answer"), question.getString("options"))
        }
    }

    fun setMediaPlayListener(listener: MediaPlayListener?) {
        this.listener = listener
    }

    /** Prepares and plays the next question's clip; false when none is left. */
    fun next(): Boolean {
        if (index + 1 >= questions.size) return false
        index++
        val mediaData = questions[index]
        val player = player ?: MediaPlayer().also {
            it.setOnCompletionListener {
                handler.removeCallbacks(timeUpdate)
                listener?.onCompletion()
            }
            player = it
        }
        player.reset()
        getApplication<Application>().assets.openFd(mediaData.audio).use {
            player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
        }
        player.prepare()
        listener?.onPrepared(mediaData, index + 1, questions.size)
        play()
        return true
    }

    fun playOrPause() {
        val player = player ?: return
        if (player.isPlaying) {
            player.pause()
            handler.removeCallbacks(timeUpdate)
            listener?.onPause()
        } else {
            play()
        }
    }

    /** Plays the current clip again from its start. */
    fun tryAgain() {
        val player = player ?: return
        player.seekTo(0)
        play()
    }

    /** Goes back to the first question. */
    fun restart() {
        index = -1
        next()
    }

    fun resume() {
        if (pausedByScreen) {
            pausedByScreen = false
            play()
        }
    }

    fun pause() {
        if (player?.isPlaying == true) {
            pausedByScreen = true
            playOrPause()
        }
    }

    fun release() {
        handler.removeCallbacks(timeUpdate)
        player?.release()
        player = null
    }

    private fun play() {
        val player = player ?: return
        player.start()
        listener?.onPlay()
        handler.removeCallbacks(timeUpdate)
        timeUpdate.run()
    }
}
