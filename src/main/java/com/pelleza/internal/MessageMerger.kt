package com.pelleza.internal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.pelleza.internal.core.protos.analyticalcore.Meta
import com.pelleza.internal.core.protos.link.api.LinkWorkflowEventResponse
import com.pelleza.internal.core.protos.link.api.LinkWorkflowStartResponse
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.GridSelectionImageItem
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.HyperlinkContent
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ListItem
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.Navigation
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.RenderedAsset
import pbandk.Message
import pbandk.decodeFromByteArray
import pbandk.encodeToByteArray

object MessageMerger {
    /**
     * Protobuf merge of [other] into [m]: decoding the two encodings one after the other sets the
     * fields other sets, appends its repeated entries and keeps the last oneof case.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Message> merge(m: T, other: Message?): T = if (other == null) m else
        m.descriptor.messageCompanion.decodeFromByteArray(m.encodeToByteArray() + other.encodeToByteArray()) as T

    fun mergeMeta(m: Meta, other: Message?) = merge(m, other)
    internal fun mergeLinkWorkflowEventResponse(m: LinkWorkflowEventResponse, other: Message?) = merge(m, other)
    fun mergeGridSelectionImageItem(m: GridSelectionImageItem, other: Message?) = merge(m, other)
    fun mergeHyperlinkContent(m: HyperlinkContent, other: Message?) = merge(m, other)
    fun mergeListItem(m: ListItem, other: Message?) = merge(m, other)
    fun mergeNavigation(m: Navigation, other: Message?) = merge(m, other)
    fun mergeRenderedAsset(m: RenderedAsset, other: Message?) = merge(m, other)
    fun mergeDimensions(m: RenderedAsset.Dimensions, other: Message?) = merge(m, other)

    /**
     * Listens, while Link runs, for the one-time codes the SMS retriever broadcasts.
     */
    fun setupSMSBroadcastReceiver(activity: Activity) {
        ContextCompat.registerReceiver(
            activity.applicationContext, smsReceiver, IntentFilter(SMS_RETRIEVED_ACTION), ContextCompat.RECEIVER_EXPORTED
        )
    }

    private const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = Logging.logger.log("SMS code received")
    }

    @Suppress("DEPRECATION")
    fun isConnectedToNetwork(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

fun mergeStartResponse(m: LinkWorkflowStartResponse, other: Message?) = MessageMerger.merge(m, other)

fun mergeStartResponseEvents(m: LinkWorkflowStartResponse.Events, other: Message?) = MessageMerger.merge(m, other)
