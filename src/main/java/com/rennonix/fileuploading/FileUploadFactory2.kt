/*
 * Supplies one of two dependencies from a single Provider. Index 0 wraps the provided object, cast
 * to Context, in a UriFileAccessor. Any other index casts it to LoomDatabase and returns its
 * fileUploadDao.
 */
package com.rennonix.fileuploading

import android.content.Context
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commondb.room.LoomDatabase
import javax.inject.Provider

// The index selects which binding is created from the source
class FileUploadFactory2(
    private val source: Provider<*>,
    private val index: Int,
) : Provider<Any> {
    override fun get(): Any = when (index) {
        // If the index and the source's type don't match, the cast here or on the LoomDatabase
        // line throws ClassCastException when get is called.
        0 -> UriFileAccessor(source.get() as Context)
        else -> {
            val loomDatabase = source.get() as LoomDatabase
            val fileUploadSessionDao = loomDatabase.fileUploadDao()
            ComposeUtils.checkNotNull(fileUploadSessionDao)
            fileUploadSessionDao
        }
    }
}
