package com.moloco.sdk.service_locator

import app.ad.core.MediaRendererFactory
import util.LazyFactory

import com.moloco.sdk.internal.RendererLazyInitializer
import com.moloco.sdk.internal.error.ErrorReportingService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository

internal object ServiceLocator {
    val rendererLazy = LazyFactory.create(RendererLazyInitializer(17))

    /**
     * Builds a new MediaRendererFactory on every call, reading the cache repository and error
     * reporting service at call time.
     */
    fun createRenderer(): MediaRendererFactory {
        val mediaCacheRepository: MediaCacheRepository = MediaCacheService.repository.value
        val errorReportingService: ErrorReportingService = ErrorReportingLocator.errorReportingService()
        return MediaRendererFactory(9, mediaCacheRepository, errorReportingService)
    }
}
