package app.core;

import Z.f_2$b;
import r0.b_2;

import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;

public final class SessionConfigFactory {
    public static SessionConfiguration createSessionConfiguration(ArrayList outputConfigs, b_2 executor, f_2$b stateCallback) {
        // Type 0 is SessionConfiguration.SESSION_REGULAR; this constructor needs API 28 or later.
        return new SessionConfiguration(0, outputConfigs, executor, stateCallback);
    }
}
