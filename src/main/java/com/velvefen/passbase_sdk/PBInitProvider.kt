package com.velvefen.passbase_sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.di.ServiceContainer

/**
 * Runs in the process start-up before Application.onCreate, so the service graph exists before any
 * PassbaseButton reads it through its lazy providers.
 */
class PBInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The context is always set by the time onCreate is called, so the non-null assertion
        // holds here.
        SdkConfig.graph = ServiceContainer.Factory.create(context!!)
        return true
    }

    /**
     * This provider only serves as a start-up hook and exposes no data; every content operation
     * below throws.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        throw Exception("unimplemented")
    }

    override fun getType(uri: Uri): String? {
        throw Exception("unimplemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw Exception("unimplemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw Exception("unimplemented")
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int {
        throw Exception("unimplemented")
    }
}
