package app.belrebex.observers;

import android.view.View;

import androidx.lifecycle.y_2;

import com.valdano.intent.sdk.R;
import com.valdano.intent.sdk.ui.belreBex.BelreBexActivity;

import ra.l_2;

public final class BelreBexLoaderObserver implements y_2 {
    public final BelreBexActivity activity;

    public BelreBexLoaderObserver(BelreBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object value) {
        Boolean showLoader = (Boolean) value;
        BelreBexActivity activity = this.activity;
        l_2.f(activity, "this$0");
        // A null value leaves visibility untouched. Otherwise true shows the bar (0, VISIBLE) and
        // false removes it (8, GONE).
        if (showLoader != null) {
            boolean visible = showLoader.booleanValue();
            View findViewById = activity.findViewById(R.id.progressBar);
            l_2.e(findViewById, "findViewById<ProgressBar>(R.id.progressBar)");
            findViewById.setVisibility(visible ? 0 : 8);
        }
    }
}
