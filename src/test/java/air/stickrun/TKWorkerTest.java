/*
 * Runs TKWorker through a real WorkManager set up with a default configuration, waits for the work
 * to finish and expects it to succeed.
 */
package air.stickrun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TKWorkerTest {

    @Test
    public void workManagerRunsTheWorkerToSuccess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager must be initialized before getInstance is called, and the default
        // Configuration is enough here.
        WorkManager.initialize(context, new Configuration.Builder().build());
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TKWorker.class).build();
        workManager.enqueue(request);
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        // Polls up to 200 times with 50 ms sleeps, about ten seconds, idling the main looper each
        // time so work posted to it runs. The loop ends as soon as the state is finished, whether
        // succeeded, failed or cancelled.
        for (int i = 0; i < 200 && !info.getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }
}
