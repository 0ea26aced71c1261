/*
 * Stand-in for the Qiniu upload SDK's Configuration: holds the resume recorder and its key
 * generator.
 */
package com.qiniu.android.storage;

public final class Configuration {
    public final Recorder recorder;
    public final KeyGenerator keyGen;

    private Configuration(Builder builder) {
        recorder = builder.recorder;
        keyGen = builder.keyGen;
    }

    public static final class Builder {
        private Recorder recorder;
        private KeyGenerator keyGen;

        public Builder recorder(Recorder recorder, KeyGenerator keyGen) {
            this.recorder = recorder;
            this.keyGen = keyGen;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
