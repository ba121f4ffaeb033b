/*
 * Collects client settings before a client is built: plugin handlers and their configuration
 * blocks are kept per plugin key in insertion order, next to response-checking flags and an engine
 * setup block.
 */
package ads.handlers

import fn.UnaryFunction
import plugins.ClientPlugin as InstallablePlugin
import state.StateConstants

class HttpClientConfig {

  val pluginHandlers = LinkedHashMap<Any?, Any?>()
  val pluginConfigs = LinkedHashMap<Any?, Any?>()
  val installedPlugins = LinkedHashMap<Any?, Any?>()

  val engineBlock: TaskOwner = TaskOwner(2)

  init {
    StateConstants.IS_DEVELOPMENT_MODE
  }

  var validateResponse: Boolean = true
  var expectSuccess = true

  fun install(plugin: InstallablePlugin, configure: UnaryFunction) {

    val previous = pluginConfigs[plugin.getKey()] as UnaryFunction?
    pluginConfigs[plugin.getKey()] = DispatchLambda(0, previous, configure)

    // A repeat install only extends the configuration; the handler stays as first registered.
    if (pluginHandlers.containsKey(plugin.getKey())) {
      return
    }
    pluginHandlers[plugin.getKey()] = RoutingLambda(plugin, 0)
  }
}
