/*
 * Intercepts a task result holding an Integer status and, when the platform check passes and the
 * status is 402, replaces it with a new task that binds using the stored context, intent and flag.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;

import executors.InlineExecutor;
import platform.PlatformCheck;
import tasks.Interceptor;
import tasks.Result;

public final class RetryInterceptor implements Interceptor {
	public final Context context;
	public final Intent intent;
	public final boolean flag;

	public RetryInterceptor(Context context, Intent intent, boolean flag) {
		this.context = context;
		this.intent = intent;
		this.flag = flag;
	}

	@Override
	public final Object intercept(Result result) {
		// A 402 result is retried by binding to the service directly.
		if (PlatformCheck.isEnabled() && ((Integer) result.getValue()).intValue() == 402) {
			// The inline executor runs the chained handler on the completing thread, and
			// MultiHandler(0) turns the rebinding result into 403.
			result = IntentBinder2.bindService(this.context, this.intent, this.flag).then(new InlineExecutor(), new MultiHandler(0));
		}
		return result;
	}
}
