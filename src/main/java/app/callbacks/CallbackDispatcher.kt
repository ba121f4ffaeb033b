/*
 * Adapts a single object to many single-method callback interfaces. Each instance holds a `target`
 * and an integer `kind`. Each override casts `target` to the type that callback needs and forwards
 * to a static helper. Where several meanings share one method, it switches on `kind` to choose the
 * helper. The `kind` and `target` type must match the interface the instance is registered
 * through, because a mismatch fails the cast with `ClassCastException`. Methods that switch on
 * `kind` send any code they do not list to their `else` branch.
 */
package app.callbacks

import analytics.AnalyticsClient
import analytics.Schedule
import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResult
import codecs.CodecDescriptor
import compat.OnApplyWindowInsetsListener
import compat.WindowInsetsCompat
import codecs.CodecScorer
import com.applovin.impl.j5
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.inmobi.media.B1_2
import com.ironsource.B_2
import com.ironsource.C_2
import com.ironsource.E_2
import com.ironsource.I_2
import com.ironsource.L2_2
import com.ironsource.N2_2
import com.ironsource.Zb
import com.ironsource.o6_2
import com.ironsource.ua_2
import com.zalnoren.activity.ZalnoRenActivityBase
import com.mbridge.msdk.config.component.vc.VCCpt
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.ui.AdActivity
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.internal.widget.indicator.PagerIndicatorView
import conversion.Converter
import database.HelperConfiguration
import database.HelperFactory
import database.OpenHelper
import formats.TrackFormat
import listeners.ResultListener
import mapping.Mapper
import results.ResultCallback
import services.ServiceLocator
import storage.PlatformOpenHelper
import transforms.ValueTransformer
import java.util.concurrent.CountDownLatch

/**
 * The codes used below are 1, 3, 4, 6, 8–11, 15, 16 and 20–24. `a()`, `c()`, `create`, `score`,
 * `then(result)`, `a(z)` and the consent `a` ignore `kind` entirely.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : ValueTransformer,
    DivPagerView.OnItemsUpdatedCallback,
    OnSuccessListener<Any?>,
    Mapper,
    com.applovin.impl.sdk.d_2.b_2,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Converter,
    E_2, N2_2, com.mbridge.msdk.config.activity.backdispatcher.b_2, ResultCallback, OnApplyWindowInsetsListener,
    HelperFactory, CodecScorer {

    /**
     * Kinds 24 and 22 route to the two web-view helpers. Any other kind assumes an `AdActivity`
     * target. The returned insets are whatever the helper returns, so consumption is decided
     * there.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (this.kind) {
            24 -> return WebView.a(this.target as WebView, view, insets)
            22 -> return AndroidWebViewContainer.b(this.target as AndroidWebViewContainer, view, insets)
            else -> return AdActivity.a(this.target as AdActivity, view, insets)
        }
    }

    /**
     * Ignores `kind`. The target must be an `e_2` from the same package as the options type.
     */
    override fun a(consentDialogOptions: com.applovin.impl.sdk.d_2.a_2) {
        com.applovin.impl.sdk.e_2.d(
            this.target as com.applovin.impl.sdk.e_2,
            consentDialogOptions
        )
    }

    override fun a() {
        VCCpt.g(this.target as VCCpt)
    }

    /**
     * Kind 23 expects a function target that receives the raw result. Kind 3 expects a
     * `ResultListener`. Every other kind requires the result itself to be an `AppSetIdInfo`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            23 -> AndroidAppSetIdDataSource.a(result, this.target as (Any?) -> Unit)
            3 -> B1_2.a(this.target as ResultListener, result)
            else -> AndroidPlatform.b(this.target as AndroidPlatform, result as AppSetIdInfo)
        }
    }

    /**
     * The name is checked before any helper is built. A null or zero-length name throws
     * `IllegalArgumentException`, so the two flags passed below are never reached without a name.
     */
    override fun create(configuration: HelperConfiguration): OpenHelper {
        val context = this.target as Context
        val callback = configuration.callback
        val name = configuration.name
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return PlatformOpenHelper(context, name, callback, true, true)
    }

    /**
     * Kind 1 returns the incoming `Schedule` unchanged. Kind 4 forwards to `r`. Every other kind,
     * including unlisted ones, treats the input as a `SessionEvent` for `EventGDTLogger`.
     */
    override fun apply(obj: Any?): Any? {
        return if (this.kind == 1) {
            val schedule = obj as Schedule
            val analyticsClient = this.target as AnalyticsClient
            schedule
        } else if (this.kind != 4) {
            EventGDTLogger.a(this.target as EventGDTLogger, obj as SessionEvent)
        } else {
            com.applovin.impl.sdk.ad.b_2.r(
                this.target as com.applovin.impl.sdk.ad.e_2,
                obj as j5
            )
        }
    }

    override fun c() {
        PagerIndicatorView.a(this.target as PagerIndicatorView)
    }

    /**
     * Kinds 8–11 each pair a different target type with the finished task. The default treats the
     * target as another `Task` handed to `FirebaseRemoteConfig.d` together with the incoming one.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (this.kind) {
            8 -> SessionReportingCoordinator.b(this.target as SessionReportingCoordinator, task)
            9 -> Utils.a(this.target as CountDownLatch, task)
            10 -> CrashlyticsWorker.d(this.target as Runnable, task)
            11 -> CrashlyticsWorker.e(this.target as SuccessContinuation<*, *>, task)
            else -> FirebaseRemoteConfig.d(this.target as Task<*>, task)
        }
    }

    /**
     * Ignores `kind`. The result must be a `ConfigContainer`, and the helper's task is returned
     * through an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        val responseHandler = this.target as ConfigFetchHandler.FetchResponse
        val container = result as ConfigContainer
        return ConfigFetchHandler.b(responseHandler, container) as Task<Any?>
    }

    /**
     * Kind 20 notifies the MRAID activity. Kind 21 logs the code and data before notifying the
     * VAST activity.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        if (this.kind != 20) {
            if (this.kind != 21) {
                this.target as ZalnoRenActivityBase
                // -1 is `Activity.RESULT_OK`. Only successful results reach the service locator,
                // always with request code 0; other result codes are dropped.
                if (activityResult.resultCode == -1) {
                    ServiceLocator.getInstance().onActivityResult(0, activityResult.resultCode, activityResult.getData())
                }
            } else {
                val companion = VastActivity.g
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + activityResult.getResultCode())
                MolocoLogger.info("VastActivity", "Activity result received: resultData=" + activityResult.getData())
                (this.target as VastActivity).f.a()
            }
        } else {
            (this.target as MraidActivity).i_2.a()
        }
    }

    /**
     * Kind 6 goes to the native-component proxy. Any other kind treats the target as a
     * remote-config listener.
     */
    override fun handle(provider: Provider<Any?>) {
        when (this.kind) {
            6 -> CrashlyticsNativeComponentDeferredProxy.b(this.target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(this.target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * Kinds 16 and 15 pick `Zb` and `L2_2`, and every other kind picks `o6_2`. All three receive
     * the same two arguments.
     */
    override fun a(log: C_2, str: I_2): B_2 {
        return when (this.kind) {
            16 -> Zb.l(this.target as Zb, log, str)
            15 -> L2_2.l(this.target as L2_2, log, str)
            else -> o6_2.b(this.target as o6_2, log, str)
        }
    }

    override fun a(z: Boolean): L2_2 {
        return ua_2.b(this.target as ua_2, z)
    }

    /**
     * Yields 1 for a supported format and 0 for an unsupported one. A failed decoder query yields
     * -1, which ranks it below an unsupported codec.
     */
    override fun score(obj: Any?): Int {
        val format = this.target as TrackFormat
        val codec = obj as CodecDescriptor
        return try {
            if (codec.supportsFormat(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }
    }
}
