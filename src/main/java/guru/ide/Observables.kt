/*
 * Provides a private delegate factory, an extension on Delegates, that wraps ObservableProperty
 * and calls onChange only when the assigned value differs from the old one by equals.
 */
package guru.ide

import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object Observables {

    private inline fun <T> Delegates.observableProperty(
            initialValue: T,
            crossinline onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit
    ): ReadWriteProperty<Any?, T> = object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            if (oldValue != newValue) {
                onChange(property, oldValue, newValue)
            }
        }
    }

}
