/*
 * Starts the Adjust SDK with the application context in production mode, with the SDK's own
 * logging suppressed. initAdjust is reached through the static Companion.
 */
package app.manager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;

import app.core.AppContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdjustInit {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void initAdjust() {
            // The final true allows the suppress log level set on the next line to take effect.
            AdjustConfig config = new AdjustConfig(AppContext.getApplication(), "YOUR_ADJUST_APP_TOKEN", "production", true);
            config.setLogLevel(LogLevel.SUPRESS);
            Adjust.onCreate(config);
        }
    }
}
