package app.binding.delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * `private val binding: XxxBinding by ViewBindingProperty(XxxBinding::class.java)` for a fragment
 * that inflates its own layout in onCreateView: the binding is made by the binding class's static
 * `bind(View)` over the fragment's view on first use, and made again when the fragment has a new
 * view (after its view was destroyed and recreated).
 */
class ViewBindingProperty<T : ViewBinding>(private val bindingClass: Class<T>) : ReadOnlyProperty<Fragment, T> {

    private var boundView: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        val current = binding
        if (current != null && boundView === view) {
            return current
        }
        @Suppress("UNCHECKED_CAST")
        val created = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as T
        boundView = view
        binding = created
        return created
    }
}
