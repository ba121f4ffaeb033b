/*
 * Holds process-wide singletons for ad rendering and external links. The renderer lazy is set up
 * once, when the object is initialized. createRenderer builds a new MediaRendererFactory on every
 * call, taking the media cache repository and error reporting service from their own locators at
 * that moment.
 */
package com.moloco.sdk.service_locator

import android.content.Intent
import android.net.Uri
import app.ad.core.MediaRendererFactory
import core.ExternalLinkHandler
import util.LazyFactory

import com.moloco.sdk.internal.RendererLazyInitializer
import com.moloco.sdk.internal.error.ErrorReportingService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository

internal object ServiceLocator {
    val rendererLazy = LazyFactory.create(RendererLazyInitializer(17))

    // Links open in the browser, as a new task started from the application context.
    private val linkHandler = ExternalLinkHandler { url ->
        locator.ServiceLocator.getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Returns the same handler instance on every call.
     */
    fun externalLinkHandler(): ExternalLinkHandler = linkHandler

    fun createRenderer(): MediaRendererFactory {
        val mediaCacheRepository: MediaCacheRepository = MediaCacheService.repository.value
        val errorReportingService: ErrorReportingService = ErrorReportingLocator.errorReportingService()
        return MediaRendererFactory(9, mediaCacheRepository, errorReportingService)
    }
}
