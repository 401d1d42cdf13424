package com.lansadex.lib_base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.DialogX

/**
 * Inflates the screen's binding, sets its root as the content, makes the view model when a model
 * class is given, then calls initView().
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB,
    private val modelClass: Class<VM>? = null
) : AppCompatActivity() {
    private lateinit var viewBinding: VB

    // null when no model class was given.
    private var model: VM? = null

    val binding: VB
        @JvmName("binding") get() = viewBinding

    fun getBinding(): VB = viewBinding

    fun getModel(): VM? = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogX shows its dialogs over the activity that it follows from here on.
        DialogX.init(this)
        viewBinding = inflate(layoutInflater)
        setContentView(viewBinding.root)
        model = modelClass?.let { ViewModelProvider(this).get(it) }
        initView()
    }

    abstract fun initView()

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // Runs at once on the main thread, else posts the block to it.
    fun launchMain(block: () -> Unit) = runOnUiThread(block)
}
