/*
 * Runs the sign-up screen: it builds a SignUpFragmentVM from the phone number in the navigation
 * arguments and wires the text fields, city dropdown, terms box and buttons to it. Each text field
 * feeds SignUpEvents through its own collector, and the continue and resend actions check the
 * network, call the view model, then re-enable their button. When the view model reports
 * authorized, scheduleSync enqueues a ConsumerSyncWorker and shows its state in the single dialog
 * held by waitDialog. An SMS receiver lives from onStart to onStop and passes retrieved messages
 * on as the first password.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkRequest

import com.afollestad.materialdialogs.MaterialDialog

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.base.ui.screens.fragment.BaseFragment
import app.common.connectivityManager
import app.common.enqueueUniqueWork
import app.common.isNetworkAvailable
import app.common.performLightStatusBar
import app.common.registerSmsReceiver
import app.common.setActionEnabled
import app.common.setOnActionClickListener
import app.common.setSingleListener
import app.common.showAlertDialog
import app.common.showProgressDialog
import app.common.showToast
import app.common.textChanges
import app.common.viewModelContext
import app.common.workInfoById
import app.binding.summary.FragmentSignUpBinding
import ua.com.wl.core.di.annotations.Injectable
import app.di.modules.viewmodel.factory.ViewModelFactories
import app.presentation.screens.auth.signup.SignUpFragmentArgs
import app.receivers.sms.SmsBroadcastReceiver

import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.potocki.BR
import ua.com.wl.potocki.R

@Injectable
class SignUpFragment: BaseFragment<FragmentSignUpBinding, SignUpFragmentVM>() {

    companion object {
        const val INITIAL_STEP = 0

        /**
         * Both branches re-enable the continue button, which undoes any disable made by onLaunch
         * or by the caller. With a network, invokeOnCompletion runs when the coroutine ends,
         * whether signUp returned, threw or was cancelled; without one, it runs right after the
         * toast.
         */
        fun performContinue(fragment: SignUpFragment, onLaunch: (() -> Unit)?) {
            if (fragment.connectivityManager().isNetworkAvailable()) {
                fragment.lifecycleScope.launch {
                    onLaunch?.invoke()
                    fragment.viewModel?.signUp()
                }.invokeOnCompletion {
                    fragment.viewBinding?.continueButton?.setActionEnabled(true)
                }
            } else {
                showNetworkError(fragment)
                fragment.viewBinding?.continueButton?.setActionEnabled(true)
            }
        }

        /**
         * showToast receives the stored toast and its result replaces it, so onDestroyView cancels
         * whichever toast is current.
         */
        fun showNetworkError(fragment: SignUpFragment) {
            val message = fragment.getString(R.string.alert_network_connection_error)
            fragment.toast = fragment.toast.showToast(fragment.requireContext(), message)
        }
    }

    @Inject internal lateinit var viewModelFactories: ViewModelFactories
    @Inject internal lateinit var configurator: Configurator

    /**
     * Kept only so they can be closed later; waitDialog holds whichever wait or error dialog was
     * shown last.
     */
    private var toast: Toast? = null
    private var snackbar: Snackbar? = null
    private var waitDialog: MaterialDialog? = null

    /**
     * Receives broadcasts only between onStart and onStop.
     */
    private var smsReceiver = SmsBroadcastReceiver()
    /**
     * Registered at construction, as the Activity Result API requires. Only a RESULT_OK result
     * with an EXTRA_SMS_MESSAGE string reaches SmsResultHandler; anything else is dropped.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val sms = result.data?.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return@registerForActivityResult
            SmsResultHandler(this).invoke(sms)
        }
    }

    private val navArgs by navArgs<SignUpFragmentArgs>()

    override fun getLayoutRes(): Int = R.layout.fragment_sign_up

    // data binding variable id of the view model
    override fun getViewModelVariable(): Int = BR.viewModel

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentSignUpBinding): SignUpFragmentVM {
        // The phone number reaches the view model under the key "phone_number". A view model
        // already stored for this fragment is returned instead of being built again.
        val factory = viewModelFactories.create(Bundle().apply { putString("phone_number", navArgs.phoneNumber) })
        return ViewModelProvider(this, factory).get(SignUpFragmentVM::class.java)
    }

    override fun onDestroyView() {
        snackbar?.dismiss()
        toast?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's launch data string, or null, becomes the view model's deep link.
        viewModel?.deepLinkUri?.value = activity?.intent?.dataString
        val rootView = viewBinding?.root
        // The snackbar is indefinite and attached to the hierarchy's top view. Recoloring it casts
        // the first child to SnackbarContentLayout, which depends on the Material snackbar layout,
        // and a null binding leaves snackbar null.
        val snack = if (rootView != null) {
            Snackbar.make(rootView.rootView, getString(R.string.sign_up_snackbar_message_sms_code_sent), Snackbar.LENGTH_INDEFINITE).also {
                ((it.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
                    .setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorTextCaptionLight))
            }
        } else {
            null
        }
        snack?.view?.translationY = -110f
        snack?.show()
        snack?.let { bar ->
            bar.setAction(getString(R.string.sign_up_snackbar_action_close)) { bar.dismiss() }
            ((bar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
                .setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorAccent))
        }
        snackbar = snack
        // With false, setText writes the name without running the dropdown filter; a null city
        // gives null text.
        viewModel?.selectedCity?.observe(viewLifecycleOwner) { city ->
            viewBinding?.cityInput?.setText(CityNameMapper().map(city), false)
        }

        // Each text field gets its own collector, which turns the text into a SignUpEvent on the
        // view model; it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewBinding?.passwordInput
                ?.textChanges(500L, false)
                ?.collect(PasswordCollector(this@SignUpFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewBinding?.userNameInput
                ?.textChanges(500L, false)
                ?.collect(UserNameCollector(this@SignUpFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewBinding?.secondPasswordInput
                ?.textChanges(500L, false)
                ?.collect(ConfirmCollector(this@SignUpFragment))
        }
        // Done submits only while the continue button is enabled. The button is disabled inside
        // the coroutine, and performContinue re-enables it when signUp ends.
        viewBinding
            ?.passwordInput
            ?.setSingleListener(EditorInfo.IME_ACTION_DONE, true) {
                if (viewBinding?.continueButton?.isEnabled == true) {
                    performContinue(this@SignUpFragment) {
                        viewBinding?.continueButton?.setActionEnabled(false)
                    }
                }
            }
        viewBinding?.cityInput?.setOnItemClickListener { _, _, position, _ ->

            viewModel?.apply {
                // The dropdown may be filtered, so the tapped name is looked up in the full list.
                val name = viewBinding?.cityInput?.adapter?.getItem(position)
                // Example: with cities A, B, C and the filtered dropdown showing only C, position
                // 0 gives the name C and 2 is posted. An unknown name posts -1, and a null list
                // posts null.
                selectedCitySort.postValue(cities.value?.indexOfFirst { CityNameMapper().map(it) == name })
            }

        }
        // Both the LiveData and the observable field are updated, so either kind of observer sees
        // the same state.
        viewBinding?.termsCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.apply {
                termsAreChecked.postValue(isChecked)
                termsChecked.set(isChecked)
            }
        }
        viewBinding?.continueButton?.let {
            it.setOnActionClickListener(performContinue = true, lifecycle = lifecycleScope) {
                performContinue(this@SignUpFragment, null)
            }
        }
        // Same pattern as performContinue, but it resends the SMS code and re-enables the resend
        // text.
        viewBinding?.resendCodeText?.let {
            it.setOnActionClickListener(performContinue = true, lifecycle = lifecycleScope) {
                if (this@SignUpFragment.connectivityManager().isNetworkAvailable()) {
                    lifecycleScope.launch {
                        viewModel?.requestSmsCode(true)
                    }.invokeOnCompletion {
                        viewBinding?.resendCodeText?.setActionEnabled(true)
                    }
                } else {
                    showNetworkError(this@SignUpFragment)
                    viewBinding?.resendCodeText?.setActionEnabled(true)
                }
            }
        }
        viewBinding?.backButton?.let {
            it.setOnActionClickListener(performContinue = true, lifecycle = lifecycleScope) {
                findNavController().navigateUp()
            }
        }

        // A new adapter is set on each emission, with names in the order of cities; a null list
        // keeps the current adapter.
        viewModel?.cities?.observe(viewLifecycleOwner) { cities ->
            cities?.let { list ->
                list.asSequence().map(CityNameMapper()::map).toList().let { names ->
                    ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, names)
                        .also { adapter -> viewBinding?.cityInput?.setAdapter(adapter) }
                }
            }
        }
        viewBinding?.cityInput?.apply {
            setOnDismissListener {
                clearFocus()
            }
        }
        // Each true value of the authorized flow starts a sync; false does nothing.
        viewModel?.let { fragmentVM ->
            fragmentVM.authorized.asLiveData(fragmentVM.viewModelContext())
                .observe(viewLifecycleOwner) { authorized ->
                    if (authorized) {
                        scheduleSync()
                    }
                }
        }
        requireActivity().performLightStatusBar()
    }

    /**
     * Each call builds a new request and observes it by its own id. A retry therefore adds an
     * observer for the new request, while earlier observers stay bound to the view lifecycle.
     */
    fun scheduleSync() {
        val context = requireContext()
        val step = ConsumerSyncWorker.WorkStep.ALL
        // The step travels as its enum name under "work_step" and is also the request's tag.
        val workData = Data.Builder().putString("work_step", step.name).build()

        // Linear backoff adds MIN_BACKOFF_MILLIS (10 seconds) per attempt, giving waits of 10, 20
        // and 30 seconds before the first three retries.
        val syncRequest = OneTimeWorkRequestBuilder<ConsumerSyncWorker>()
            .setConstraints(Constraints.NONE)
            .setInputData(workData)
            .addTag(step.name)
            .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            .build()
        context.enqueueUniqueWork(ConsumerSyncWorker::class.java.simpleName, syncRequest)
        requireContext()
            .workInfoById(syncRequest.id)
            .observe(viewLifecycleOwner) { workInfo ->
                when (workInfo?.state) {
                    // ENQUEUED and RUNNING re-show the wait dialog, and FAILED replaces it with an
                    // error dialog whose OK schedules a new sync. Any other state, including
                    // SUCCEEDED, CANCELLED or null info, closes the dialog.
                    WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING -> showWaitDialog()
                    WorkInfo.State.FAILED -> showErrorDialog(
                        getString(R.string.alert_network_connection_error),
                        getString(android.R.string.ok),
                        getString(android.R.string.cancel),
                        SyncRetryAction(this)
                    )
                    else -> dismissWaitDialog()
                }
            }
    }

    fun dismissWaitDialog() {
        waitDialog?.dismiss()
    }

    /**
     * Closing the previous dialog first and storing the new one keeps only the newest dialog
     * tracked, so a later state change can close this error dialog.
     */
    fun showErrorDialog(message: String, positiveText: String, negativeText: String, onPositive: (MaterialDialog) -> Unit) {
        dismissWaitDialog()
        waitDialog = showAlertDialog(
            requireContext(),
            title = getString(R.string.alert_error), message = message, positiveText = positiveText, negativeText = negativeText,
            onPositive = onPositive
        )
    }

    /**
     * Runs on each ENQUEUED or RUNNING update, replacing the previous dialog rather than stacking
     * a new one on top.
     */
    fun showWaitDialog() {
        dismissWaitDialog()
        waitDialog = showProgressDialog(requireContext(), message = getString(R.string.alert_wait))
    }

    override fun onStart() {
        super.onStart()
        // The helper hands over an intent that resultLauncher starts; its result carries the SMS
        // text.
        requireView().registerSmsReceiver(requireActivity(), smsReceiver) { intent ->
            resultLauncher.launch(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(smsReceiver)
    }

}
