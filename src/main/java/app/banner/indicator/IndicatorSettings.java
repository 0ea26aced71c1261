/*
 * Holds the banner indicator's drawing settings as plain mutable fields that callers fill through
 * setters and read back through getters. Nothing is derived or checked, so each getter returns
 * exactly the last value set, or 0 before any set. The paired values, the two colors and the
 * slider width and height, are set by one call but read separately.
 */
package app.banner.indicator;

/** How the banner's page indicator looks and where it stands. */
public class IndicatorSettings {
    private int slideSpeed;
    private int strokeWidth;
    private int normalColor;
    private int selectedColor;
    private int sliderWidth;
    private int sliderHeight;
    private float radius;
    private int selectedWidth;
    private int currentPosition;
    private float slideProgress;

    /**
     * No range is checked here or in any setter, so a negative or zero value is stored as given.
     */
    public void setSlideSpeed(int slideSpeed) {
        this.slideSpeed = slideSpeed;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Normal color first, selected second; the order of the two arguments decides which getter
     * returns which.
     */
    public void setColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    /**
     * Width first, then height, both stored unchanged.
     */
    public void setSliderSize(int width, int height) {
        this.sliderWidth = width;
        this.sliderHeight = height;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setSlideProgress(float slideProgress) {
        this.slideProgress = slideProgress;
    }

    public int getSlideSpeed() {
        return slideSpeed;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSliderWidth() {
        return sliderWidth;
    }

    public int getSliderHeight() {
        return sliderHeight;
    }

    public float getRadius() {
        return radius;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public float getSlideProgress() {
        return slideProgress;
    }
}
