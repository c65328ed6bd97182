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

/**
 * Merge helpers for the generated messages, plus the SMS and network helpers used while Link runs.
 */
object MessageMerger {
    /**
     * Protobuf merge of [other] into [message]: decoding the two encodings one after the other sets
     * the fields other sets, appends its repeated entries and keeps the last oneof case.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Message> merge(message: T, other: Message?): T = if (other == null) message else
        message.descriptor.messageCompanion.decodeFromByteArray(message.encodeToByteArray() + other.encodeToByteArray()) as T

    /**
     * Typed wrappers over merge; each returns the type it is given.
     */
    fun mergeMeta(message: Meta, other: Message?) = merge(message, other)
    internal fun mergeLinkWorkflowEventResponse(message: LinkWorkflowEventResponse, other: Message?) = merge(message, other)
    fun mergeGridSelectionImageItem(message: GridSelectionImageItem, other: Message?) = merge(message, other)
    fun mergeHyperlinkContent(message: HyperlinkContent, other: Message?) = merge(message, other)
    fun mergeListItem(message: ListItem, other: Message?) = merge(message, other)
    fun mergeNavigation(message: Navigation, other: Message?) = merge(message, other)
    fun mergeRenderedAsset(message: RenderedAsset, other: Message?) = merge(message, other)
    fun mergeDimensions(message: RenderedAsset.Dimensions, other: Message?) = merge(message, other)

    /**
     * Listens, while Link runs, for the one-time codes the SMS retriever broadcasts.
     */
    fun setupSMSBroadcastReceiver(activity: Activity) {
        // Registered on the application context, so the activity is used only to reach that
        // context.
        ContextCompat.registerReceiver(
            activity.applicationContext, smsReceiver, IntentFilter(SMS_RETRIEVED_ACTION), ContextCompat.RECEIVER_EXPORTED
        )
    }

    private const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"

    private val smsReceiver = object : BroadcastReceiver() {
        // Only logs that a code arrived; the intent's contents are not read.
        override fun onReceive(context: Context, intent: Intent) = Logging.logger.log("SMS code received")
    }

    @Suppress("DEPRECATION")
    fun isConnectedToNetwork(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

/**
 * Top-level forms of merge for the start response types.
 */
fun mergeStartResponse(message: LinkWorkflowStartResponse, other: Message?) = MessageMerger.merge(message, other)

fun mergeStartResponseEvents(message: LinkWorkflowStartResponse.Events, other: Message?) = MessageMerger.merge(message, other)
