// Stand-in for the Expo modules host: keeps a module's functions to be called by name.
package expo.modules.kotlin.modules

import android.app.Activity
import expo.modules.kotlin.records.Field

class AppContext(val currentActivity: Activity?)

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinition
}

class ModuleDefinition {
  var name = ""
  val functions: MutableMap<String, (Map<String, Any?>) -> Any?> = mutableMapOf()

  fun Name(name: String) { this.name = name }

  fun AsyncFunction(name: String, body: () -> Any?) { functions[name] = { body() } }

  inline fun <reified P> AsyncFunction(name: String, crossinline body: (P) -> Any?) {
    functions[name] = { args ->
      val record = P::class.java.getDeclaredConstructor().newInstance()
      for (field in P::class.java.declaredFields) {
        if (field.isAnnotationPresent(Field::class.java) && field.name in args) {
          field.isAccessible = true
          field.set(record, args[field.name])
        }
      }
      body(record)
    }
  }
}

fun ModuleDefinition(body: ModuleDefinition.() -> Unit) = ModuleDefinition().apply(body)
