package app.common

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID
import kotlin.coroutines.CoroutineContext

fun Fragment.connectivityManager(): ConnectivityManager =
    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

@Suppress("DEPRECATION")
fun ConnectivityManager.isNetworkAvailable(): Boolean = activeNetworkInfo?.isConnected == true

/** Enqueues [request] as the only work named [uniqueName], replacing an earlier one. */
fun Context.enqueueUniqueWork(uniqueName: String, request: OneTimeWorkRequest) {
    WorkManager.getInstance(this).enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, request)
}

fun Context.workInfoById(id: UUID): LiveData<WorkInfo?> =
    WorkManager.getInstance(this).getWorkInfoByIdLiveData(id)

/** The context of the view model's scope: it ends when the view model is cleared. */
fun ViewModel.viewModelContext(): CoroutineContext = viewModelScope.coroutineContext
