/*
 * Renders one workflow pane from the view model's rendering: an institution, logo, header, primary
 * button, disclaimer and a list of accordion rows. onCreateView inflates the binding, then
 * onViewCreated subscribes once to the view model relay and fills the views on the main thread.
 * The subscription is held in a composite disposable that is cleared in onDestroy, and errors go
 * to a logger.
 */
package com.pelleza.internal.screens.buttonwithaccordion

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelleza.internal.AccordionItemView
import com.pelleza.internal.ButtonWithAccordionBinding
import com.pelleza.internal.Logging
import com.pelleza.internal.bindInstitution
import com.pelleza.internal.resolve
import com.pelleza.internal.setImage
import com.pelleza.internal.setLocalizedText
import com.pelleza.internal.setOptionalText
import com.pelleza.internal.screens.WorkflowPaneFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

internal class ButtonWithAccordionFragment : 
    WorkflowPaneFragment<ButtonWithAccordionViewModel>(ButtonWithAccordionViewModel::class.java) {

    /**
     * Set in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ButtonWithAccordionBinding
    val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ButtonWithAccordionBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // take(1) means only the first rendering is drawn, and retry(1) resubscribes once if the
        // relay errors before it emits.
        viewModel.relay.hide().take(1)
            .distinctUntilChanged().retry(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rendering ->
                with(rendering) {
                    binding.plaidInstitution.bindInstitution(institution)

                    binding.plaidLogo.setImage(headerAsset)
                    binding.plaidPrimaryButton.setOptionalText(button?.title?.resolve(resources))

                    binding.plaidButtonDisclaimer.setLocalizedText(buttonDisclaimer)
                    binding.plaidPaneHeader.setOptionalText(header?.resolve(resources))
                    // Rows are appended to plaidItemsLayout without clearing it first.
                    items.forEach {
                        val item = AccordionItemView(binding.root.context, null, 0)
                        // A null label, like a null detail below, becomes an empty string.
                        item.setTitle(it.label?.resolve(item.resources) ?: "")
                        // Only the dark-appearance icon is used, so a row gets no icon when that
                        // asset or its bytes are null.
                        it.icon?.darkAppearance?.let {asset ->
                            asset.bytes?.let { bytes ->
                                val bitmap = BitmapFactory.decodeByteArray(bytes.array, 0, bytes.array.size)
                                val drawable = BitmapDrawable(item.resources , bitmap)
                                item.setIcon(drawable)
                            }
                        }
                        item.setInfo(it.detail?.resolve(item.resources) ?: "")
                        binding.plaidItemsLayout.addView(item)
                    }
                }
            }, ErrorLogger)
            .let { disposables.add(it) }
    }

    override fun onPaneCleared() { 
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the subscription's error as Any, casts it to Throwable, and logs it at ASSERT
     * priority with null as the third argument.
     */
    private object ErrorLogger : Consumer<Any> {
        override fun accept(throwable: Any) {
            Logging.log(Log.ASSERT, throwable as Throwable, null)
        }
    }
}
