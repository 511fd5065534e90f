/*
 * Defines a WorkManager background task whose work step does nothing and returns success, so any
 * scheduled run completes at once.
 */
package air.stickrun;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class TKWorker extends Worker {
    public TKWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
