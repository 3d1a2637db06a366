/*
 * Shows the progress bar of the observed activity while the observed value is true and hides it
 * while it is false; null values change nothing.
 */
package app.belrebex.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dalriza.sanatan.R;
import com.valdano.intent.sdk.ui.belreBex.BelreBexActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BelreBexLoaderObserver implements Observer<Object> {
    public final BelreBexActivity activity;

    public BelreBexLoaderObserver(BelreBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that is not a Boolean throws ClassCastException here.
        Boolean showLoader = (Boolean) value;
        BelreBexActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (showLoader != null) {
            boolean visible = showLoader.booleanValue();
            View findViewById = activity.findViewById(R.id.progressBar);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<ProgressBar>(R.id.progressBar)");
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar also gives up its layout
            // space.
            findViewById.setVisibility(visible ? 0 : 8);
        }
    }
}
