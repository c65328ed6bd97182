package com.pelleza.internal

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * What the loading screen's view model is built from.
 */
class LoadingModule(val application: Application)

class LoadingViewModel(val loadingModule: LoadingModule) : ViewModel()

class LoadingViewModelFactory(private val loadingModule: LoadingModule) : ViewModelProvider.Factory {
    /**
     * Returns LoadingViewModel whatever modelClass asks for; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoadingViewModel(loadingModule) as T
}
