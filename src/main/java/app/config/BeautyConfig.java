package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * The FaceUnity beauty settings: each parameter's level under its bundle parameter name, the
 * current filter and each filter's own level.
 */
public class BeautyConfig {
    /** Shape parameters that move both ways sit at 0.5 when neutral; the others at 0. */
    private static final String[] TWO_WAY = {"intensity_chin", "intensity_forehead", "intensity_mouth",
            "intensity_philtrum", "intensity_long_nose", "intensity_eye_space", "intensity_eye_rotate"};

    private final Map<String, Float> beautyParams = new HashMap<>();
    private final Map<String, Float> filterLevelMap = new HashMap<>();
    private FilterLookup filter = FilterLookup.fromName("origin");

    public BeautyConfig() {
        for (String name : TWO_WAY) {
            beautyParams.put(name, 0.5f);
        }
    }

    /** The level set for name, or its neutral level. */
    public Float getBeautyParam(String name) {
        Float level = beautyParams.get(name);
        return level != null ? level : 0f;
    }

    public void setBeautyParam(String name, Float level) {
        beautyParams.put(name, level);
    }

    public FilterLookup getFilter() {
        return filter;
    }

    public void setFilter(FilterLookup filter) {
        this.filter = filter;
    }

    public Map<String, Float> getFilterLevelMap() {
        return filterLevelMap;
    }

    /** The level of a filter that has none saved. */
    public Float getDefaultFilterLevel() {
        return 0.4f;
    }
}
