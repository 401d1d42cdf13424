package com.lansadex.lib_base.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The base of the screens' view models; it holds the application context. */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
