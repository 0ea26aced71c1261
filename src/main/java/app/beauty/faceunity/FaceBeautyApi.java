/*
 * Declares the beauty-control contract: one accessor for the shared BeautyConfig, plus setters for
 * a filter name, a filter level, and a series of float intensities for skin, face-shape and eye
 * adjustments.
 */
package app.beauty.faceunity;

import app.config.BeautyConfig;

public interface FaceBeautyApi {
    BeautyConfig getBeautyConfig();

    void setFilterName(String name);

    void setFilterLevel(float level);

    void setSharpen(float f);

    void setColorLevel(float f);

    void setRedLevel(float f);

    /**
     * In FaceBeautyModule the level is stored as given, but the value sent to the engine is
     * multiplied by six.
     */
    void setBlurLevel(float level);

    void setEyeBrightLevel(float f);

    void setToothWhitenIntensity(float f);

    void setEyeEnlargingIntensity(float f);

    void setCheekThinning(float f);

    void setCheekNarrowIntensity(float f);

    void setCheekSmallIntensity(float f);

    void setCheekVIntensity(float f);

    void setNoseIntensity(float f);

    void setForeheadIntensity(float f);

    void setMouthIntensity(float f);

    void setCanthusIntensity(float f);

    void setChinIntensity(float f);

    void setRemovePouchStrength(float f);

    void setNasolabialFoldsStrength(float f);

    void setSmileIntensity(float f);

    void setPhiltrumIntensity(float f);

    void setLongNoseIntensity(float f);

    void setEyeSpaceIntensity(float f);

    void setEyeRotateIntensity(float f);
}
