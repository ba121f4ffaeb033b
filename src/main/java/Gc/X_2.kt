package Gc

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.RenderedAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.RenderedAdStateMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** R8-merged mapping flow (Flow.map); 0: emits each upstream ad's render state. */
class X_2(
    private val upstream: Flow<RenderedAd?>,
    private val mapper: RenderedAdStateMapper,
    private val selector: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (selector) {
            0 -> upstream.collect { collector.emit(mapper(it)) }
            else -> error("unknown flow $selector")
        }
    }
}
