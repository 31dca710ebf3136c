package app.client.core.data.bindings

import android.view.View
import androidx.databinding.DataBindingComponent
import app.binding.summary.PlainBinding
import app.client.core.ui.state.ShopState

/** layout_stub_error_list: shown when the shop block fails to load; variable state. */
class LayoutStubErrorListBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root) {
    var state: ShopState? = null
}

/** layout_stub_empty_page: shown when a page has nothing to list. */
class LayoutStubEmptyPageBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
