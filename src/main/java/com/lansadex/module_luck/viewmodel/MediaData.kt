package com.lansadex.module_luck.viewmodel

/**
 * One question: the clip to play (a path in the app's assets), the answer, and the choices joined
 * by "_".
 */
data class MediaData(
    val audio: String,
    val answer: String,
    val options: String
)
