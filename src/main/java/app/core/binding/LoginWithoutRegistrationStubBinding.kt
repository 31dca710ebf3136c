package app.core.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.binding.summary.PlainBinding

/** layout_stub_login_without_registration: shown instead of a screen that needs a signed-in consumer. */
class LoginWithoutRegistrationStubBinding(c: DataBindingComponent?, root: View) : PlainBinding(c, root)
