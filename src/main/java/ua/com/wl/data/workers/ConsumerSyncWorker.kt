package ua.com.wl.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ua.com.wl.potocki.App

/** Brings the signed-up consumer's data from the server; input "work_step" says which (a [WorkStep] name). */
class ConsumerSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    enum class WorkStep { ALL }

    override suspend fun doWork(): Result {
        val step = inputData.getString("work_step")?.let(WorkStep::valueOf) ?: WorkStep.ALL
        val consumerInteractor = (applicationContext as App).consumerInteractor
        val synced = when (step) {
            WorkStep.ALL -> consumerInteractor.loadProfile().isSuccess
        }
        return if (synced) Result.success() else Result.failure()
    }
}
