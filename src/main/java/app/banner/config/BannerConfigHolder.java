/*
 * Creates one BannerConfig and a BannerAttrsReader bound to that same instance. init fills the
 * config from XML attributes, and getConfig returns it, making a fresh default one if the public
 * field was set to null.
 */
package app.banner.config;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 配置持有人
 */
public class BannerConfigHolder {
    public BannerAttrsReader reader;
    public BannerConfig config = new BannerConfig();

    public BannerConfigHolder() {
        reader = new BannerAttrsReader(config);
    }
    public BannerConfig getConfig() {
        if (config == null) {
            config = new BannerConfig();
        }
        return config;
    }

    public void init(Context context, AttributeSet attrs) {
        reader.applyAttributes(context, attrs);
    }

}
