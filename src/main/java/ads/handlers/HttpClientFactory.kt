/*
 * Builds HTTP clients: a caller's block fills an HttpClientConfig, the engine is set up from it,
 * and the engine is tied to the client's job. The top-level factory fails fast when no engine
 * container can be created.
 */
package ads.handlers

import engine.Engine
import engine.EngineConfig
import engine.EngineFactory
import fn.UnaryFunction
import io.ktor.client.engine.android.AndroidEngineContainer
import iteration.IterationUtils
import java.util.Arrays
import java.util.ServiceConfigurationError
import jobs.WorkHandle
import jobs.WorkHandleKey

@JvmField
val engineFactory: EngineFactory = run {
  val iterator: Iterator<EngineContainer> = try {
    Arrays.asList<EngineContainer>(AndroidEngineContainer()).iterator()
  } catch (e: Throwable) {
    throw ServiceConfigurationError(e.message, e)
  }
  // Only the first element is checked; a null one is reported as a missing engine through
  // IllegalStateException.
  if ((IterationUtils.firstOrNull(IterationUtils.asSequence(iterator)) as EngineContainer?) == null) {
    throw IllegalStateException("Failed to find HTTP client engine implementation: consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html")
  }
  EngineFactory.instance
}

fun HttpClient(configure: UnaryFunction): ClientInstance {
  val config = HttpClientConfig()
  configure.invoke(config)

  val engineBlock = config.engineBlock
  val setup = EngineConfig()
  setup.configBlock = TaskOwner(4)
  setup.clientBlock = TaskOwner(5)
  // The config's engine block runs on the finished setup before Engine is constructed from it.
  engineBlock.invoke(setup)

  val engine = Engine(setup)

  val client = ClientInstance(engine, config)
  // The `!!` below throws if the client context holds no WorkHandle.
  val element = client.context.get(WorkHandleKey.instance)
  (element!! as WorkHandle).onCompletion(RoutingLambda(engine, 1))
  return client
}
