package com.pelleza.internal.screens.buttonwithaccordion

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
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
import y0.b.b0.g

internal class ButtonWithAccordionFragment : 
    WorkflowPaneFragment<ButtonWithAccordionViewModel>(ButtonWithAccordionViewModel::class.java) {

    lateinit var binding: ButtonWithAccordionBinding
    val disposables = y0.b.z.a()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ButtonWithAccordionBinding.inflate(inflater, container, false).also {
        // Stored before the root view is returned, so that onViewCreated can read it; reading this
        // lateinit field before onCreateView runs throws.
        binding = it
    }.root

    override fun onDestroy() {
        // Releases every subscription added to this container in onViewCreated before the
        // superclass tears down.
        disposables.a()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription is added to disposables at the end of this chain, so it lives until
        // onDestroy.
        viewModel.relay.c().b(1)
            .j().c(1)
            .b(y0.b.i0.b.b())
            .a(y0.b.y.b.a.a())
            .a({ rendering ->
                with(rendering) {
                    binding.plaidInstitution.bindInstitution(institution)

                    binding.plaidLogo.setImage(headerAsset)
                    binding.plaidPrimaryButton.setOptionalText(button?.title?.resolve(resources))

                    binding.plaidButtonDisclaimer.setLocalizedText(buttonDisclaimer)
                    binding.plaidPaneHeader.setOptionalText(header?.resolve(resources))
                    // Each emission appends one new AccordionItemView per item to
                    // plaidItemsLayout.
                    items.forEach {
                        val item = AccordionItemView(binding.root.context, null, 0)
                        // A missing label gives an empty title instead of a null one.
                        item.setTitle(it.label?.resolve(item.resources) ?: "")
                        // Only the dark appearance asset is used; with no icon, no asset or no
                        // bytes, setIcon is never called.
                        it.icon?.darkAppearance?.let {asset ->
                            asset.bytes?.let { bytes ->
                                val bitmap = BitmapFactory.decodeByteArray(bytes.a(), 0, bytes.a().size)
                                val d = BitmapDrawable(item.resources , bitmap)
                                item.setIcon(d)
                            }
                        }
                        // A missing detail gives empty info text, like the title.
                        item.setInfo(it.detail?.resolve(item.resources) ?: "")
                        binding.plaidItemsLayout.addView(item)
                    }
                }
            }, ErrorLogger)
            .let { y0.b.h0.a.a(disposables, it) }
    }

    override fun onPaneCleared() { 
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object ErrorLogger : g<Any> {
        /**
         * The error is cast to Throwable, so anything else passed here throws ClassCastException.
         */
        override fun accept(throwable: Any) {
            Logging.log(7, throwable as Throwable, null)
        }
    }
}
