/*
 * Drives a timed song-guessing quiz screen. The view model plays one audio question at a time and
 * reports it through onPrepared, which fills the progress text, stores the answer and loads the
 * options into a selectable list. Tapping an option compares it with the stored answer and opens a
 * success or error dialog. The buttons of those dialogs, in separate listener classes, move on,
 * retry, restart or close the screen. A five-minute countdown, built on the first question,
 * updates a seconds label and opens a timeout dialog when it ends.
 */
package com.lansadex.module_luck.view.ui.caigedaren

import android.graphics.Color
import android.view.View
import com.allen.library.shape.ShapeTextView
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.adapter.BaseRvSelectAdapter
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.utils.DialogUtils
import com.lansadex.module_luck.R
import com.lansadex.module_luck.databinding.ActivityCaigedarenBinding
import com.lansadex.module_luck.databinding.ItemCaigemingResultBinding
import com.lansadex.module_luck.utils.CountdownTimer
import com.lansadex.module_luck.viewmodel.CaiGeMingViewModel
import com.lansadex.module_luck.viewmodel.MediaData
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.sc.lib_ad.AdUtils

class CaiGeMingActivity : BaseActivity<CaiGeMingViewModel, ActivityCaigedarenBinding>(
    ActivityCaigedarenBinding::inflate,
    CaiGeMingViewModel::class.java
), CountdownTimer.CountdownListener {
    private lateinit var adapter: BaseRvSelectAdapter<String>

    // 答对了多少个问题。
    var correctNumber = 0

    // 倒计时。
    lateinit var countdownTimer: CountdownTimer

    // 当前局的答案
    private var answer: String = ""

    override fun initView() {

        // 设置音频回调
        getModel()?.setMediaPlayListener(object : CaiGeMingViewModel.MediaPlayListener {
            override fun onPrepared(mediaData: MediaData, current: Int, total: Int) {

                // The timer is built once, on the first prepared question; later questions reuse
                // it and only call start again.
                if (!this@CaiGeMingActivity::countdownTimer.isInitialized) {
                    // 倒计时
                    countdownTimer = CountdownTimer(
                        300_000L,  // 5 minutes in milliseconds
                        1000L,
                        this@CaiGeMingActivity
                    )
                }

                // 开始倒计时
                countdownTimer.start()

                // For example, current 3 and total 10 gives "3/10".
                val currentNumber = "$current/$total"
                val correctNumberText = "你已累计答对${correctNumber}题"

                // 给出一题音频的当前进度
                getBinding().currentNumber.text = currentNumber

                // 正确题目
                getBinding().correctNumber.text = correctNumberText

                // 存放当前局的正确答案。
                answer = mediaData.answer

                // 赋予这一局里面的选项值
                adapter.setNewData(mediaData.options.split("_"))
            }

            override fun onPlay() {
                getBinding().playImg.isSelected = true
            }

            override fun onPause() {
                getBinding().playImg.isSelected = false
            }

            override fun onCompletion() {
                getBinding().playImg.isSelected = false
            }

            override fun onTimeUpdate(currentTime: Int, totalTime: Int) {

            }
        })

        // 初始化rv
        initAdapter()

        getBinding().playLayout.setOnClickListener {
            getModel()?.playOrPause()
        }

        // 播放本局就可以了。
        getModel()?.next()

        // 加载广告
        AdUtils.getInstance().loadInformationFlowAd(this, getBinding().ad)
    }

    private fun initAdapter() {
        adapter = AdapterUtils.createRvSelectAdapter<String>(
                R.layout.item_caigeming_result
            ) { itemView, item, _, isSelected, _ ->
                // 绑定选项文字和选中状态
                val itemBinding = ItemCaigemingResultBinding.bind(itemView)
                itemBinding.itemResult.text = item
                itemBinding.itemResult.isSelected = isSelected
            }
        // The tapped item's text decides right or wrong; position is used only to find the row to
        // disable.
        adapter.setOnClickListener2 { item, position ->
            if (item == answer) {  // Correct answer
                // 答对 + 1
                correctNumber++

                showSuccessDialog()
            } else {  // Wrong answer
                // 关闭选中
                adapter.clearSelections()

                // 关闭点击
                val itemView: View = getBinding().rv.getChildAt(position)
                val itemResult = ItemCaigemingResultBinding.bind(itemView)
                itemResult.itemResult.isEnabled = false

                // 弹出窗口
                showErrorDialog(position)
            }
        }
        getBinding().rv.setAdapter(adapter)
    }

    /**
     * setCancelable(false) keeps the dialog open until its next button, through
     * SuccessNextClickListener, closes it and advances.
     */
    private fun showSuccessDialog() {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_caigeming_success) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val holder = DialogUtils.DialogHolder(dialog, v)
                v.findViewById<ShapeTextView>(R.id.next)
                    .setOnClickListener(SuccessNextClickListener(holder, this@CaiGeMingActivity))
            }
        })
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {})
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#77000000"))
    }

    // 传递position的原因是更新View为可点击状态
    private fun showErrorDialog(position: Int) {
        // The again button re-enables the row and asks the model to try again. The next button
        // re-enables it and advances, or shows the end dialog when no question is left.
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_caigeming_error) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val holder = DialogUtils.DialogHolder(dialog, v)
                v.findViewById<ShapeTextView>(R.id.again)
                    .setOnClickListener(ErrorRetryClickListener(holder, this@CaiGeMingActivity, position))
                v.findViewById<ShapeTextView>(R.id.next)
                    .setOnClickListener(ErrorNextClickListener(holder, this@CaiGeMingActivity, position))
            }
        })
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {})
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#77000000"))
    }

    /**
     * Shown when next() reports no question left. Restart resets the count to zero and exit closes
     * the screen. The countdown stops here; a restart starts it again with the first question.
     */
    fun showCoolDialog() {
        countdownTimer.cancel()
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_caigeming_cool) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val holder = DialogUtils.DialogHolder(dialog, v)
                v.findViewById<ShapeTextView>(R.id.restart)
                    .setOnClickListener(CoolRestartClickListener(holder, this@CaiGeMingActivity))
                v.findViewById<ShapeTextView>(R.id.exit)
                    .setOnClickListener(CoolExitClickListener(holder, this@CaiGeMingActivity))
            }
        })
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {})
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#77000000"))
    }

    /**
     * Playback follows the screen: resumed here and paused in onPause. The !! throws if getModel()
     * returns null.
     */
    override fun onResume() {
        // 跟随生命周期
        getModel()!!.resume()

        super.onResume()
    }

    override fun onPause() {
        // 跟随生命周期
        getModel()!!.pause()

        super.onPause()
    }


    /**
     * The callback is detached before release. The timer is then cancelled only if onPrepared ever
     * built it, because reading an unset lateinit throws.
     */
    override fun onDestroy() {
        // 停止回调
        getModel()!!.setMediaPlayListener(null)

        // 释放
        getModel()!!.release()

        // 停止计时器
        if (::countdownTimer.isInitialized) {
            countdownTimer.cancel()
        }

        super.onDestroy()

        // 销毁广告。
        AdUtils.getInstance().destroyInformationFlowAd()
    }

    override fun onTimeUpdate(secondsRemaining: Long, totalSeconds: Long) {
        // Shows the remaining time, for example "42s"; totalSeconds is not used.
        getBinding().timeText.text = "${secondsRemaining}s"
    }

    /**
     * The timeout dialog offers restart, which zeroes the count and restarts the model, or exit,
     * which finishes the activity; it cannot be cancelled.
     */
    override fun onFinished() {
        // 5 minutes have passed.

        // 显示对话框
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_caigeming_timeout) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val holder = DialogUtils.DialogHolder(dialog, v)
                v.findViewById<ShapeTextView>(R.id.restart)
                    .setOnClickListener(OnFinishedRestartClickListener(holder, this@CaiGeMingActivity))
                v.findViewById<ShapeTextView>(R.id.exit)
                    .setOnClickListener(OnFinishedExitClickListener(holder, this@CaiGeMingActivity))
            }
        })
            .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {})
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#77000000"))
    }
}
