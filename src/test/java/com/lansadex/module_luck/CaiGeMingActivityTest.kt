/*
 * Drives the quiz screen under Robolectric by clicking its options and buttons and running the
 * main looper on fake time. The tests cover answering, wrong options, restarting or exiting from
 * the end and timeout dialogs, and following the screen's lifecycle. Each click helper idles
 * afterwards, so posted work has run before the asserts.
 */
package com.lansadex.module_luck

import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lansadex.module_luck.view.ui.caigedaren.CaiGeMingActivity
import com.lansadex.module_luck.viewmodel.CaiGeMingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CaiGeMingActivityTest {
    // A device reads each clip's length from its file; the shadow player is told it.
    @Before
    fun clips() {
        // Every clip reports 60 000 ms and no preparation delay; this is set before each test,
        // ahead of the player being prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    /**
     * JUnit makes a new instance per test, so each test builds its own activity.
     */
    private val controller = Robolectric.buildActivity(CaiGeMingActivity::class.java)

    private fun open(): CaiGeMingActivity = controller.setup().get().also { idle() }

    /**
     * Zero runs only tasks already due; a larger value moves the fake clock, so idle(1) lets the
     * countdown fall from 300s to 299s.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun CaiGeMingActivity.option(position: Int): TextView = getBinding().rv.getChildAt(position) as TextView

    private fun CaiGeMingActivity.click(position: Int) {
        option(position).performClick()
        idle()
    }

    private fun CaiGeMingActivity.press(id: Int) {
        window.decorView.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Checks the counter, such as 1/3, and that the correct-count text carries the given number.
     */
    private fun CaiGeMingActivity.shows(number: String, correct: Int) {
        assertEquals(number, getBinding().currentNumber.text.toString())
        assertEquals("你已累计答对${correct}题", getBinding().correctNumber.text.toString())
    }

    @Test
    fun opensOnTheFirstQuestionAndAnswersRight() {
        val activity = open()
        activity.shows("1/3", 0)
        assertEquals(listOf("歌曲一", "歌曲二", "歌曲三", "歌曲四"), (0..3).map { activity.option(it).text.toString() })
        assertEquals("300s", activity.getBinding().timeText.text.toString())
        assertTrue(activity.getBinding().playImg.isSelected)
        idle(1)
        assertEquals("299s", activity.getBinding().timeText.text.toString())

        activity.getBinding().playLayout.performClick()
        assertFalse(activity.getBinding().playImg.isSelected)
        activity.getBinding().playLayout.performClick()
        assertTrue(activity.getBinding().playImg.isSelected)

        // Option 0 is right on question one: it stays selected, next lifts the count to 1, and the
        // new question starts with nothing selected.
        activity.click(0)
        assertTrue(activity.option(0).isSelected)
        activity.press(R.id.next)
        activity.shows("2/3", 1)
        assertEquals("歌曲五", activity.option(0).text.toString())
        assertFalse(activity.option(0).isSelected)
    }

    private fun CaiGeMingActivity.player(): MediaPlayer =
        CaiGeMingViewModel::class.java.getDeclaredField("player").also { it.isAccessible = true }
            .get(getModel()) as MediaPlayer

    @Test
    fun aWrongOptionIsDisabledUntilAgainOrNext() {
        val activity = open()
        // Five seconds in, so that again can be seen to rewind.
        idle(5)
        activity.click(1)
        assertFalse(activity.option(1).isEnabled)
        assertFalse(activity.option(1).isSelected)
        // A wrong pick neither selects the option nor stops the clip.
        assertTrue(activity.player().currentPosition >= 5000)

        activity.press(R.id.again)
        assertTrue(activity.option(1).isEnabled)
        activity.shows("1/3", 0)
        assertTrue(activity.player().isPlaying)
        assertTrue(activity.player().currentPosition < 5000)

        activity.click(3)
        assertFalse(activity.option(3).isEnabled)
        activity.press(R.id.next)
        assertTrue(activity.option(3).isEnabled)
        // Only wrong options were picked, so the count stays 0.
        activity.shows("2/3", 0)
    }

    private fun CaiGeMingActivity.answerAll() {
        // Two of these three picks count as right, giving 2 at the end.
        listOf(0, 2, 0).forEach {
            click(it)
            press(R.id.next)
        }
    }

    @Test
    fun theEndDialogRestartsOrExits() {
        val activity = open()
        activity.answerAll()
        activity.shows("3/3", 2)
        activity.press(R.id.restart)
        activity.shows("1/3", 0)

        activity.answerAll()
        activity.press(R.id.exit)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTimeoutDialogRestartsOrExits() {
        val activity = open()
        activity.click(0)
        activity.press(R.id.next)
        // Three hundred seconds of fake time run the countdown out, and the dialog with restart
        // and exit comes up.
        idle(300)
        assertEquals("0s", activity.getBinding().timeText.text.toString())
        activity.press(R.id.restart)
        activity.shows("1/3", 0)
        assertEquals("300s", activity.getBinding().timeText.text.toString())

        idle(300)
        activity.press(R.id.exit)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun followsTheScreensLifecycle() {
        val activity = open()
        // Pausing the screen pauses the clip and resuming plays it on, as the play image's
        // selected state shows.
        controller.pause()
        assertFalse(activity.getBinding().playImg.isSelected)
        controller.resume()
        assertTrue(activity.getBinding().playImg.isSelected)

        controller.pause().stop().destroy()
        idle()
        // ZERO here means nothing is left queued on the main looper after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }
}
