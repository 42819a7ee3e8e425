// Stand-in for the Expo modules host: keeps a module's functions to be called by name.
package expo.modules.kotlin.modules

import android.app.Activity
import expo.modules.kotlin.Promise

class AppContext(val currentActivity: Activity?)

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinition
}

class ModuleDefinition {
  val functions: MutableMap<String, (Map<String, Any?>, Promise) -> Unit> = mutableMapOf()

  /**
   * Name is ignored in this stub, while Expo records it as the module's JavaScript name.
   */
  fun Name(name: String) {}

  fun AsyncFunction(name: String, body: (Promise) -> Unit) { functions[name] = { _, promise -> body(promise) } }

  inline fun <reified P> AsyncFunction(name: String, crossinline body: (P, Promise) -> Unit) {
    functions[name] = { args, promise ->
      val record = P::class.java.getDeclaredConstructor().newInstance()
      for (field in P::class.java.declaredFields) {
        if (field.name in args) {
          field.isAccessible = true
          field.set(record, args[field.name])
        }
      }
      body(record, promise)
    }
  }
}

fun ModuleDefinition(body: ModuleDefinition.() -> Unit) = ModuleDefinition().apply(body)
