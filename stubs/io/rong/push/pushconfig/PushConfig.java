/*
 * Replacement of RongCloud push (RongPush) for this build: the push configuration RongPushClient keeps.
 */
package io.rong.push.pushconfig;

public class PushConfig {
    private boolean enableFCM;

    public boolean isEnableFCM() {
        return enableFCM;
    }

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableFCM(boolean enable) {
            config.enableFCM = enable;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
