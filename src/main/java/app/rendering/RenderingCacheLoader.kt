/*
 * Turns the rendering configuration carried by an ad response into RenderingParams and then
 * reports cache statistics for every asset URL the rendering's components reference.
 * getCacheParams converts the protobuf watermark, viewability, orientation, cache type and phases,
 * then hands the result to buildCacheParams. That call descends through collectAssets,
 * Phase.assetList and dynamicAssetList to DynamicAssetRef.assetList, which looks up each URL in
 * the CacheContext in parallel. All lookups share one lazily created scope. Any conversion or
 * lookup failure, or a missing configuration, ends in an empty map rather than an exception.
 */
package app.rendering

import android.graphics.Color
import assets.createCacheContext
import cache.CacheContext
import cache.CachedAsset
import config.RenderingSource
import db.Main
import db.isValidUrl
import db.parseColorOrNull
import events.EventBinding
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.Rendering.Phase.Event.EventName
import io.bidmachine.protobuf.rendering.WatermarkAlgorithm
import io.bidmachine.protobuf.rendering.WatermarkLocation
import io.bidmachine.protobuf.rendering.WatermarkPayloadType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import layout.Animation
import layout.AnimationType
import layout.CacheType
import layout.DynamicAssetRef
import layout.EventType
import layout.ImageBackground
import layout.Phase
import layout.PhaseMethod
import layout.RenderingParams
import layout.ScreenOrientation
import layout.UrlListValue
import layout.WatermarkPosition
import logging.DebugLog
import mapper.mapAnimations
import mapper.mapBackground
import mapper.mapViewComponent
import mapping.ViewMappingContext
import response.ResponseData
import tasks.EventTask
import tasks.mapTasks
import viewability.parseViewability
import visibility.VisibilityParams
import watermark.Watermark
import java.util.EnumMap
import java.util.LinkedList

/**
 * Разбирает конфигурацию рендеринга из ответа и собирает параметры закэшированных ресурсов
 * для всех фаз и их компонентов.
 */
class RenderingCacheLoader(
    private val config: RenderingSource?,
) : CacheParamsProvider<ResponseData> {

    /**
     * Read when the loader is constructed. The scope below is created only on the first asset
     * lookup.
     */
    private val ioDispatcher = Main.instance.io()
    /**
     * Created on first use and shared by all lookups of this loader. Jobs started in it are not
     * children of the calling coroutine, and one failed lookup leaves the scope to the others.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + ioDispatcher) }

    /**
     * Any exception thrown while converting or fetching assets is logged and yields an empty map,
     * as does a missing or default rendering configuration. Cancellation of the caller propagates.
     */
    override suspend fun getCacheParams(response: ResponseData): Map<String, Any> {
        // A value that is not a Rendering returns an empty map before any conversion work starts.
        return try {
            response.getObject("rendering_configuration", null) as? Rendering ?: return emptyMap()
            // Each return@conversion null inside this block leaves params null, and the elvis
            // after the block turns that into an empty map.
            val params = run conversion@{
                val rendering = response.getObject("rendering_configuration", null)
                if (rendering !is Rendering || rendering == Rendering.getDefaultInstance()) return@conversion null
                val visibilityParams = VisibilityParams.defaultParams
                // A watermark is built only for ALGORITHM_VISIBLE. Any other algorithm, or no
                // configuration at all, leaves it null.
                val watermark = rendering.watermarkConfiguration?.let { watermarkConfig ->
                    when (watermarkConfig.algorithm) {
                        WatermarkAlgorithm.ALGORITHM_VISIBLE -> Watermark(
                            watermarkText = when (watermarkConfig.payloadType) {
                                // Only PAYLOAD_BID_ID reads the bid id; every other payload type
                                // uses the creative id. A missing string becomes an empty text,
                                // and an unparsable base colour falls back to black.
                                WatermarkPayloadType.PAYLOAD_BID_ID -> response.getString("bidId")
                                else -> response.getString("creativeId")
                            } ?: "",
                            backgroundColor = parseColorOrNull(watermarkConfig.baseColorRgb) ?: Color.BLACK,
                            position = when (watermarkConfig.location) {
                                // Bottom-left, invalid and unrecognised locations all fall through
                                // to BOTTOM_LEFT.
                                WatermarkLocation.LOCATION_TOP_LEFT -> WatermarkPosition.TOP_LEFT
                                WatermarkLocation.LOCATION_TOP_CENTER -> WatermarkPosition.TOP_CENTER
                                WatermarkLocation.LOCATION_TOP_RIGHT -> WatermarkPosition.TOP_RIGHT
                                WatermarkLocation.LOCATION_BOTTOM_CENTER -> WatermarkPosition.BOTTOM_CENTER
                                WatermarkLocation.LOCATION_BOTTOM_RIGHT -> WatermarkPosition.BOTTOM_RIGHT
                                else -> WatermarkPosition.BOTTOM_LEFT
                            }
                        )

                        else -> null
                    }
                }
                // Unparsable viewability data aborts the whole conversion, so the caller gets an
                // empty map, not params without viewability.
                val viewability = parseViewability(rendering.viewabilityConfiguration) ?: run {
                    DebugLog.warning { "Invalid OMID metadata, omid measurement will not be available" }
                    return@conversion null
                }
                // One mapping context is shared by every ad and control component of every phase.
                val mappingContext = ViewMappingContext(12, false)
                val phases = LinkedList<Phase>()
                val customParams = HashMap<String, String>()
                // A null orientation leaves the choice to the system. Invalid values are logged as
                // errors and values outside the known cases as warnings, but both still end as
                // null.
                val orientation = when (val renderingOrientation = rendering.orientation) {
                    Rendering.Orientation.ORIENTATION_PORTRAIT -> ScreenOrientation.Portrait
                    Rendering.Orientation.ORIENTATION_LANDSCAPE -> ScreenOrientation.Landscape
                    Rendering.Orientation.ORIENTATION_SYSTEM -> null
                    Rendering.Orientation.ORIENTATION_INVALID, Rendering.Orientation.UNRECOGNIZED -> {
                        DebugLog.error { "Invalid orientation: $renderingOrientation" }
                        null
                    }

                    // The enum comes from a Java getter, so null is matched explicitly instead of
                    // failing the when.
                    null -> null
                    else -> {
                        DebugLog.warning { "Unknown orientation: $renderingOrientation" }
                        null
                    }
                }
                val background = mapBackground(rendering.background)
                customParams.clear()
                rendering.customParamsMap?.let { customParams.putAll(it) }
                // Any case that yields null here is replaced by FullLoad when RenderingParams is
                // built.
                val cacheType = when (val renderingCacheType = rendering.cacheType) {
                    Rendering.CacheType.CACHE_TYPE_FULL_LOAD -> CacheType.FullLoad
                    Rendering.CacheType.CACHE_TYPE_PARTIAL_LOAD -> CacheType.PartialLoad
                    Rendering.CacheType.CACHE_TYPE_STREAM_LOAD -> CacheType.StreamLoad
                    Rendering.CacheType.CACHE_TYPE_INVALID, Rendering.CacheType.UNRECOGNIZED -> {
                        DebugLog.error { "Invalid cache type: $renderingCacheType" }
                        null
                    }

                    null -> null
                    else -> {
                        DebugLog.warning { "Unknown cache type: $renderingCacheType" }
                        null
                    }
                }
                // Copied into a mutable list so it can be sorted. sortBy is stable, so phases with
                // equal sequence keep their input order; for sequences [2, -1, 0] the loop sees
                // -1, 0, 2.
                val phaseList = rendering.phasesList.toMutableList()
                phaseList.sortBy { it.sequence }
                // Фаза с sequence == -1 общая для всех остальных фаз
                var commonPhase: Phase? = null
                // If several phases carry sequence -1, each overwrites commonPhase, so the last
                // one in sorted order wins.
                for (phase in phaseList) {
                    // A phase equal to the default protobuf instance is skipped entirely and ends
                    // up neither in phases nor as commonPhase.
                    val converted = if (phase == null || phase == Rendering.Phase.getDefaultInstance()) {
                        null
                    } else {
                        val sequence = phase.sequence
                        val ads = ArrayList<DynamicAssetRef>()
                        val controls = ArrayList<DynamicAssetRef>()
                        val methods = ArrayList<PhaseMethod>()
                        val events = HashMap<String, MutableMap<EventType, MutableList<EventTask>>>()
                        val phaseParams = HashMap<String, String>()
                        val animations = EnumMap<AnimationType, Animation>(AnimationType::class.java)
                        val stateGroups = ArrayList<String>()
                        val phaseBackground = mapBackground(phase.background)
                        animations.clear()
                        animations.putAll(mapAnimations(phase.animationsList).toMap())
                        stateGroups.clear()
                        stateGroups.addAll(phase.stateGroupsList.toMutableList())
                        phaseParams.clear()
                        phase.customParamsMap?.let { phaseParams.putAll(it) }
                        // An unparsable or missing phase colour falls back to black.
                        val backgroundColor = parseColorOrNull(phase.backgroundColor) ?: Color.BLACK
                        // Components that mapViewComponent cannot map are dropped silently; order
                        // is otherwise preserved.
                        for (component in phase.adsList) {
                            mapViewComponent(component, mappingContext)?.let { ads.add(it) }
                        }
                        for (component in phase.controlsList) {
                            mapViewComponent(component, mappingContext)?.let { controls.add(it) }
                        }
                        // Events are grouped first by source, then by EventType. Two events with
                        // the same source and type, carrying tasks [a] and [b, c], end up as one
                        // list [a, b, c].
                        for (event in phase.eventsList) {
                            val binding = if (event != null && event != Rendering.Phase.Event.getDefaultInstance()) {
                                val eventType = when (val name = event.name) {
                                    EventName.EVENT_NAME_ON_IMPRESSION -> EventType.OnImpression
                                    EventName.EVENT_NAME_ON_BILLABLE_IMPRESSION -> EventType.OnBillableImpression
                                    EventName.EVENT_NAME_ON_CLICK -> EventType.OnClick
                                    EventName.EVENT_NAME_ON_PROGRESS -> EventType.OnProgress
                                    EventName.EVENT_NAME_ON_NAVIGATE -> EventType.OnNavigate
                                    EventName.EVENT_NAME_ON_MUTE -> EventType.OnMute
                                    EventName.EVENT_NAME_ON_UNMUTE -> EventType.OnUnMute
                                    EventName.EVENT_NAME_ON_PAUSE -> EventType.OnPause
                                    EventName.EVENT_NAME_ON_RESUME -> EventType.OnResume
                                    EventName.EVENT_NAME_ON_SKIP -> EventType.OnSkip
                                    EventName.EVENT_NAME_ON_CLOSE -> EventType.OnClose
                                    EventName.EVENT_NAME_ON_START -> EventType.OnStart
                                    EventName.EVENT_NAME_ON_FIRST_QUARTILE -> EventType.OnFirstQuartile
                                    EventName.EVENT_NAME_ON_MIDPOINT -> EventType.OnMidpoint
                                    EventName.EVENT_NAME_ON_THIRD_QUARTILE -> EventType.OnThirdQuartile
                                    EventName.EVENT_NAME_ON_COMPLETE -> EventType.OnComplete
                                    EventName.EVENT_NAME_ON_USE_CUSTOM_CLOSE -> EventType.OnUseCustomClose
                                    EventName.EVENT_NAME_ON_SCHEDULED -> EventType.OnScheduled
                                    EventName.EVENT_NAME_ON_EXPAND -> EventType.OnExpand
                                    EventName.EVENT_NAME_ON_COLLAPSE -> EventType.OnCollapse
                                    EventName.EVENT_NAME_ON_CLICK_RESOLVED -> EventType.OnClickResolved
                                    null -> null
                                    else -> {
                                        DebugLog.warning { "Unknown event name: $name" }
                                        null
                                    }
                                }
                                // An unmapped or unknown event name produces no binding, so its
                                // tasks are discarded.
                                if (eventType != null) {
                                    EventBinding(eventType, event.source, mapTasks(event.tasksList))
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            // Bindings whose task list is empty add nothing, so the map never
                            // holds empty source or type entries.
                            if (binding != null && binding.tasks.isNotEmpty()) {
                                events.getOrPut(binding.source) { EnumMap(EventType::class.java) }
                                    .getOrPut(binding.type) { ArrayList() }
                                    .addAll(binding.tasks)
                            }
                        }
                        // Only the method name is carried over from each protobuf method.
                        for (component in phase.methodsList) {
                            methods.add(PhaseMethod(component.name))
                        }
                        Phase(
                            sequence,
                            phaseBackground,
                            backgroundColor,
                            ads,
                            controls,
                            methods,
                            events,
                            phaseParams,
                            animations,
                            stateGroups,
                        )
                    }
                    // Ascending sort puts -1 first, so for [-1, 0, 2] the -1 phase becomes
                    // commonPhase and phases holds 0 and 2 in that order.
                    if (converted != null) {
                        if (phase.sequence == -1) {
                            commonPhase = converted
                        } else {
                            phases.add(converted)
                        }
                    }
                }
                RenderingParams(
                    cacheType ?: CacheType.FullLoad,
                    phases,
                    viewability,
                    visibilityParams,
                    commonPhase,
                    orientation,
                    background,
                    watermark,
                    customParams,
                )
            } ?: return emptyMap()
            // Asset lookups run only after the whole conversion has succeeded.
            buildCacheParams(params)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DebugLog.logThrowable(e)
            emptyMap()
        }
    }

    /**
     * Without a RenderingSource no lookups run. The key is added only when at least one cached
     * asset was found, so an empty map means no cache data.
     */
    suspend fun buildCacheParams(params: RenderingParams): Map<String, Any> {
        val assets = config?.let { source ->
            collectAssets(params, createCacheContext(source.cacheConfig))
        }
        return buildMap {
            if (!assets.isNullOrEmpty()) {
                put("adaptive_resources_cache", assets)
            }
        }
    }

    /**
     * Assets of the common phase come first, followed by those of the other phases in their sorted
     * sequence order.
     */
    suspend fun collectAssets(
        params: RenderingParams,
        context: CacheContext,
    ): List<Any> = buildList {
        params.commonPhase?.assetList(context)?.also { phaseAssets ->
            addAll(phaseAssets)
        }
        params.phases
            .flatMap { phase -> phase.assetList(context) }
            .also { phaseAssets -> addAll(phaseAssets) }
    }

    /**
     * Ads are listed before controls. Both are tagged with this phase's sequence, so common-phase
     * entries carry -1.
     */
    suspend fun Phase.assetList(context: CacheContext): List<Any> = buildList {
        dynamicAssetList(ads, sequence, context).also { dynamicAssets ->
            addAll(dynamicAssets)
        }
        dynamicAssetList(controls, sequence, context).also { dynamicAssets ->
            addAll(dynamicAssets)
        }
    }

    /**
     * One entry is produced per cached asset, not per component. A component with three cached
     * URLs yields three entries sharing the same view and phase.
     */
    suspend fun dynamicAssetList(
        assets: ArrayList<DynamicAssetRef>,
        phaseCode: Int,
        context: CacheContext,
    ): List<Any> = assets.flatMap { asset ->
        asset.assetList(context).map { value ->
            mapOf(
                "view" to asset.view,
                "phase" to phaseCode,
                "cache" to mapOf(
                    "size" to value.size,
                    "mime" to value.mime,
                    "asset_usage_frequency" to value.frequency,
                    "created_at" to value.createdDate.time,
                    "last_used_at" to value.lastUsedDate.time,
                    "ping" to value.ping.inWholeMilliseconds,
                    "download_time" to value.downloadTime.inWholeMilliseconds,
                )
            )
        }
    }

    /**
     * Returns only assets the cache context reports for this component's URLs; a lookup returning
     * null is dropped.
     */
    suspend fun DynamicAssetRef.assetList(
        context: CacheContext,
    ): List<CachedAsset> {
        // URLs are gathered in this order: asset source list, fallback URL, media files URL, then
        // background image list. Only the fallback and media URLs are checked with isValidUrl.
        // distinct keeps the first occurrence, so [a, b] plus fallback a gives [a, b].
        val urls = mutableListOf<String>().apply {
            (assetSource?.value as? UrlListValue)?.also { urlList -> addAll(urlList.urls) }
            fallbackAssetUrl?.takeIf { it.isValidUrl() }?.also { add(it) }
            mediaFilesAssetUrl?.takeIf { it.isValidUrl() }?.also { add(it) }
            (style.background?.content as? ImageBackground)?.also { imageBackground ->
                (imageBackground.image.source.value as? UrlListValue)?.also { urlList -> addAll(urlList.urls) }
            }
        }.distinct()
        // Each URL is looked up concurrently in the shared scope, and results keep URL order.
        // awaitAll fails as soon as any lookup throws, and getCacheParams turns that failure into
        // an empty map.
        return urls
            .map { url -> scope.async { context.getCachedAsset(url) } }
            .awaitAll()
            .filterNotNull()
    }

}
