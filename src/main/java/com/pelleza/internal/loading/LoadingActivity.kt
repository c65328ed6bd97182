/*
 * Shows the loading layout, starts LinkWebViewActivity at once and finishes itself in the same
 * onCreate. The result target is forwarded, so LinkWebViewActivity answers the original caller
 * directly. The view model is created lazily from LoadingModule.
 */
package com.pelleza.internal.loading

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelleza.internal.BaseActivity
import com.pelleza.internal.LoadingModule
import com.pelleza.internal.LoadingViewModel
import com.pelleza.internal.LoadingViewModelFactory
import com.pelleza.internal.MessageMerger
import com.pelleza.internal.link.LinkWebViewActivity
import com.pelleza.link.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Activity which sets up a loading view model and then redirects to the LinkWebViewActivity.
 */
class LoadingActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    private val loadingViewModel: LoadingViewModel by viewModels {
        LoadingViewModelFactory(
            LoadingModule(
                application
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
        startActivity(Intent(this, LinkWebViewActivity::class.java).apply {
            // FORWARD_RESULT hands this activity's result target to LinkWebViewActivity. CLEAR_TOP
            // reuses an existing instance in the task, which then receives the intent through
            // onNewIntent.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_FORWARD_RESULT
        })
        finish()
        // finish only schedules destruction, so this setup still runs afterwards.
        MessageMerger.setupSMSBroadcastReceiver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object
}
