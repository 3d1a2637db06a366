/*
 * Delivers a messaging Intent either through one process-wide ServiceClient or by running it on
 * this instance's SerialExecutor. handleIntent first turns a base64 gcm.rawData64 extra into a
 * rawData byte array. It then binds for background intents on work-enabled platforms whose target
 * SDK is 26 or higher, and otherwise runs PlayerViewModel followed by RetryInterceptor on the
 * executor.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import executors.SerialExecutor;
import platform.Platform;
import tasks.Task;
import tasks.Tasks;

public final class IntentBinder2{

    public static final Object LOCK = new Object();

    public static ServiceClient sharedClient = null;

    public final Context context;

    public final SerialExecutor taskExecutor;


    public IntentBinder2(Context context) {
        this.context = context;
        this.taskExecutor = new SerialExecutor();
    }


    /**
     * The shared client is created once under LOCK. Foreground intents return -1 at once without
     * waiting for delivery, and other intents map the send result through TaskDispatcher2(0).
     */
    public static Task<Integer> bindService(Context context, Intent intent, boolean inForeground){
        ServiceClient client;
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        synchronized (LOCK) {
            if (sharedClient == null) {
                sharedClient = new ServiceClient(context);
            }
            client = sharedClient;
        }
        if (inForeground) {
            if (ServiceStarter.getInstance().isAllowed(context)) {
                DirectSender.send(context, client, intent);
            } else {
                client.send(intent);
            }
            return Tasks.forResult(-1);
        }
        return client.send(intent).then(new SerialExecutor(), new TaskDispatcher2(0));
    }

    public final Task<Integer> handleIntent(Intent intent){
        String base64Raw = intent.getStringExtra("gcm.rawData64");
        if (base64Raw != null) {
            intent.putExtra("rawData", Base64.decode(base64Raw, 0));
            intent.removeExtra("gcm.rawData64");
        }

        boolean workEnabled = Platform.isWorkEnabled();
        boolean hasUnlaunchedActivity = workEnabled
                && context.getApplicationInfo().targetSdkVersion >= 26;
        boolean inForeground = (intent.getFlags() & Intent.FLAG_RECEIVER_FOREGROUND) != 0;

        // Only non-foreground intents bind here, so this method reaches bindService with
        // inForeground false.
        if (hasUnlaunchedActivity && !inForeground)
            return bindService(context, intent, inForeground);
        else
            return Tasks.call(taskExecutor,
                    new PlayerViewModel(context, intent)).onSuccess(taskExecutor,
                    new RetryInterceptor(context, intent, inForeground));

    }
}
