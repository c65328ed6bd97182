/*
 * Sets up the SDK when the host app starts, by building the service graph and reading optional
 * base URLs from the manifest meta-data. Android creates content providers before the
 * application's onCreate, so SdkConfig.graph is in place before PassbaseButton's lazy providers
 * read it. The provider serves no data: query, getType, insert, delete and update all throw.
 */
package com.velvefen.passbase_sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import com.velvefen.passbase_sdk.config.SdkConfig
import com.velvefen.passbase_sdk.di.ServiceContainer
import com.velvefen.passbase_sdk.util.environment.AppEnvironment

class PBInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // This must come first, because everything that resolves through SdkConfig.graph depends
        // on it.
        SdkConfig.graph = ServiceContainer.Factory.create(context!!)
        // Backend and log-intake base URLs, when the host app's manifest names them
        val settings = context!!.packageManager.getApplicationInfo(context!!.packageName, PackageManager.GET_META_DATA).metaData
        // metaData is null when the manifest declares none, so both URLs are then passed as null.
        AppEnvironment.setUrls(settings?.getString("com.velvefen.passbase_sdk.API_URL"), settings?.getString("com.velvefen.passbase_sdk.LOG_URL"))
        // Returning true tells the system the provider loaded.
        return true
    }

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
