/*
 * Gathers many one-argument callbacks into one class: the captured target and the integer kind
 * decide, inside invoke, how the argument is cast and what is done with it. Branches install a
 * client plugin, close an engine or dispose a handle, finish or cancel jobs from a completion
 * cause, open or record a database, percent-encode URL bytes, fill serialization descriptor
 * builders, collect JSON nodes, and forward to static ad-library helpers. Side-effect branches
 * return Done.VALUE, and the others return what the delegated call produces.
 */
package ads.handlers

import attrs.AttributeMap
import builders.DescriptorBuilders as DescriptorFactory
import call.CallContext
import codec.UrlChars
import coll.EmptyItems
import coll.Lists
import com.inmobi.media.Eh
import com.inmobi.media.I2_2
import com.inmobi.media.Na_2
import com.inmobi.media.S5_2
import com.inmobi.media.W_2
import com.inmobi.media.X5_2
import com.inmobi.media.Z_2
import com.inmobi.media.a2_2
import com.inmobi.media.c6_2
import com.inmobi.media.ee
import com.inmobi.media.gi
import com.inmobi.media.hf
import com.inmobi.media.jb_2
import com.inmobi.media.kb_2
import com.inmobi.media.kk
import com.inmobi.media.o4_2
import com.inmobi.media.ve
import core.Done
import database.CallableHolder
import database.DatabaseConfig
import database.DatabaseOpener
import database.DatabaseState
import engine.CloseableEngine
import fn.UnaryFunction
import java.util.concurrent.Callable
import jobs.BaseJob
import jobs.FailureState
import kotlinx.coroutines.DisposableHandle
import jobs.JobCancellation
import jobs.SettableJob
import kotlinx.coroutines.Job
import jsonwriter.NodeCollector
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.b_2
import org.json.JSONObject
import plugins.ClientPlugin
import plugins.EngineLog
import plugins.InstallScope
import plugins.PluginKeys
import serial.DescriptorBuilder
import serial.ValueKinds
import serialimpl.TextSerializer
import serialimpl.TripleCodec
import serializers.OpenClassSerializer
import supportdb.WritableDatabase

// Shared callback whose behaviour is selected by [kind]; [target] is the captured value.
class RoutingLambda(
    val target: Any?, val kind: Int
) : UnaryFunction {
    /**
     * Any kind that doesn't match 0 to 28 falls to the else branch, which casts target to kk.
     */
    override fun invoke(o: Any?): Any? {
        return when(kind) {
            0 -> {
                val client = (o as ClientInstance)
                // FactoryLambda(0) is passed as the creator for the installed-plugin map, used
                // when the client has no such attribute yet.
                val installed = client.attributes.getOrCreate(PluginKeys.INSTALLED, FactoryLambda(0)) as AttributeMap
                val plugin = target as ClientPlugin
                // The !! throws NullPointerException if no configuration is registered under this
                // plugin's key, so the plugin must be configured before this branch runs.
                val configure = client.config.pluginConfigs.get(plugin.getKey())!!
                val prepared = plugin.prepare(configure as UnaryFunction)
                // Install runs before the prepared plugin is put in the installed map, so an
                // install that throws leaves no entry under its key.
                plugin.install(prepared, client)
                installed.put(plugin.getKey(), prepared)
                Done.VALUE
            }
            1 -> { (target as CloseableEngine).close(); Done.VALUE }
            2 -> { (target as com.moloco.sdk.internal.http.a_2).invoke(o as InstallScope); Done.VALUE }
            3 -> { (target as BaseJob).complete(); Done.VALUE }
            4 -> {
                // A non-null cause cancels the request job with that error. A null cause means the
                // engine job completed, so the request job is completed instead.
                val e = o as Throwable?
                val log = EngineLog.LOG
                val requestJob: BaseJob = target as SettableJob
                if (e != null) {
                    log.trace("Cancelling request because engine Job failed with error: $e")
                    JobCancellation.cancel(requestJob, "Engine failed", e)
                } else {
                    log.trace("Cancelling request because engine Job completed")
                    requestJob.complete()
                }
                Done.VALUE
            }
            5 -> { (target as DisposableHandle).dispose(); Done.VALUE }
            6 -> {
                val e = o as Throwable?
                val job = (target as CallContext).job as SettableJob
                // Copies the outcome onto the call's job: a null cause completes it normally, and
                // any other cause completes it with a FailureState that holds the cause.
                if (e == null) job.complete() else job.completeWithState(FailureState(false, e))
                Done.VALUE
            }
            7 -> { (target as Job).cancel(null); Done.VALUE }
            // Stores the opened database in the shared state, so later reads of
            // DatabaseState.database return this instance.
            8 -> { (target as DatabaseState).database = o as WritableDatabase; Done.VALUE }
            // Returns what the opener produces rather than Done.VALUE.
            9 -> (target as DatabaseOpener).open(o as DatabaseConfig)
            // Runs the held callable on the calling thread and returns its result. Any exception
            // it throws passes straight out of invoke.
            10 -> ((target as CallableHolder).callable as Callable<*>).call()
            // Percent-encodes one byte into the builder. A space (32) becomes %20 rather than '+',
            // bytes in either allowed set are appended as their character, and every other byte
            // goes through UrlChars.percentEncode.
            11 -> { (target as StringBuilder).let { val b = o as Byte; val i = b.toInt(); if (i == 32) it.append("%20") else if (b in UrlChars.allowed || b in UrlChars.extraAllowed) it.append(i.toUShort().toInt().toChar()) else it.append(UrlChars.percentEncode(b)) }; Done.VALUE }
            12 -> { (o as DescriptorBuilder).annotations = EmptyItems.VALUE; Done.VALUE }
            13 -> {
                // Describes a polymorphic value as two elements: the type text, and a value
                // descriptor named after the base class, for example
                // kotlinx.serialization.Polymorphic<Shape> for a base class Shape.
                val builder = o as DescriptorBuilder
                DescriptorBuilder.addElement(builder, "type", TextSerializer.DESCRIPTOR)
                DescriptorBuilder.addElement(builder, "value", DescriptorFactory.build("kotlinx.serialization.Polymorphic<" + (target as OpenClassSerializer).baseClass.simpleName + ">", ValueKinds.VALUE, *emptyArray<SerialDescriptor>()))
                builder.annotations = EmptyItems.VALUE
                Done.VALUE
            }
            // Like kind 12, this branch only resets the builder's annotations to the empty value.
            14 -> { (o as DescriptorBuilder).annotations = EmptyItems.VALUE; Done.VALUE }
            // Formats one element as its name and its descriptor's serial name, for example 'id:
            // kotlin.Int' for an Int element named id.
            15 -> { val index = o as Int; val descriptor = target as SerialDescriptor; "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}" }
            16 -> {
                val builder = o as DescriptorBuilder
                val codec = target as TripleCodec
                // The elements are added in the order first, second, third, and they keep that
                // order in the resulting descriptor.
                DescriptorBuilder.addElement(builder, "first", codec.firstSerializer.descriptor)
                DescriptorBuilder.addElement(builder, "second", codec.secondSerializer.descriptor)
                DescriptorBuilder.addElement(builder, "third", codec.thirdSerializer.descriptor)
                Done.VALUE
            }
            // Files the node under the last entry of writer.tags, which is the most recently added
            // tag.
            17 -> { val node = o as b_2; val writer = target as NodeCollector; writer.putElement(Lists.last(writer.tags) as String, node); Done.VALUE }
            // Keeps the node in the shared reference so the caller can read it after the callback
            // returns.
            18 -> { (target as Ref.ObjectRef<Any?>).element = o as b_2; Done.VALUE }
            // Kinds 19 up to the else branch pass the target and argument to static a methods and
            // return their results unchanged. Kind 25 pairs a ve target with ee.a, and kind 28
            // pairs a kb_2 target with jb_2.a.
            19 -> Eh.a(target as Set<Nothing>, o as o4_2)
            20 -> Na_2.a((target as Na_2), o as I2_2)
            21 -> S5_2.a((target as S5_2), o as JSONObject)
            22 -> X5_2.a((target as X5_2), o as JSONObject)
            23 -> Z_2.a((target as Z_2), (o as W_2))
            24 -> a2_2.a((target as a2_2), o as c6_2)
            25 -> ee.a((target as ve), o as Short)
            26 -> gi.a((target as gi), o as Boolean)
            27 -> hf.a((target as hf), (o as Throwable))
            28 -> jb_2.a((target as kb_2), (o as W_2))
            else -> kk.a((target as kk), (o as I2_2))
        }
    }
}
