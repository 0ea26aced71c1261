/*
 * Holds the banner's behavior and layout settings as plain fields, with indicator drawing settings
 * kept in a nested IndicatorSettings object. The setters for slide speed, stroke width, colors,
 * slider size, radius and selected width store nothing here; they forward to indicatorOptions.
 * BannerAttrsReader fills most values, and resetOptions zeroes the indicator's position and
 * progress.
 */
package app.banner.config;

import app.banner.indicator.IndicatorSettings;
import app.login.widget.dimen.DpUtilsKt;

/**
 * 为 banner 配置
 */
public class BannerConfig {
    /**
     * Starts at -1 and has no setter, so getPosition returns -1 unless the public field is
     * assigned directly.
     */
    public int position = -1;
    /**
     * setLoopEnabledFlag writes this from the loop attribute. isLoopEnabled reads the separate
     * loopEnabled field, which defaults to true.
     */
    public boolean loopEnabledFlag = false;
    public int slideMode = 0;
    /**
     * Fixed at 0.85 and exposed through a getter only.
     */
    public float scaleFactor = 0.85f;
    public int indicatorGravity;
    /**
     * Null until setMargins is called, so getMargins can return null.
     */
    public Margins margins;
    public int indicatorStyle = 0;
    public boolean autoPlay;
    public boolean loopEnabled = true;

    public int interval;
    public int indicatorOffset = 0;
    public int indicatorSpacing;
    public int indicatorHeight;
    /**
     * 20 dp from dp() is truncated to int. For example, density 2 gives 40.5, stored as 40.
     */
    public int indicatorMarginX = (int) DpUtilsKt.dp(20.0F);//X 方向边距
    public int indicatorMarginY = (int) DpUtilsKt.dp(20.0F);//Y 方向边距
    /**
     * Created once with the config, so every forwarding setter changes this same instance, and
     * getIndicatorOptions returns that instance.
     */
    public IndicatorSettings indicatorOptions = new IndicatorSettings();//指示器选项

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getSlideMode() {
        return slideMode;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public int getIndicatorGravity() {
        return indicatorGravity;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public Margins getMargins() {
        return margins;
    }

    /**
     * Arguments go top, bottom, left, right, the order Margins uses. This is not Android's usual
     * left, top, right, bottom order.
     */
    public void setMargins(int top, int bottom, int left, int right) {
        this.margins = new Margins(top, bottom, left, right);
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    public IndicatorSettings getIndicatorOptions() {
        return indicatorOptions;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getInterval() {
        return interval;
    }

    public int getPosition() {
        return position;
    }

    public int getIndicatorOffset() {
        return indicatorOffset;
    }

    public int getIndicatorMarginX() {
        return indicatorMarginX;
    }

    public void setIndicatorMarginX(int indicatorMarginX) {
        this.indicatorMarginX = indicatorMarginX;
    }

    public int getIndicatorMarginY() {
        return indicatorMarginY;
    }
    public void setIndicatorMarginY(int indicatorMarginY) {
        this.indicatorMarginY = indicatorMarginY;
    }

    public int getIndicatorHeight() {//指示高度   指标
        return indicatorHeight;
    }

    public void setIndicatorHeight(int indicatorHeight) {//指示高度   指标
        this.indicatorHeight = indicatorHeight;
    }

    public int getIndicatorSpacing() {
        return indicatorSpacing;
    } //指示间隔

    public void setIndicatorSpacing(int indicatorSpacing) {
        this.indicatorSpacing = indicatorSpacing;
    }
    public void setSlideSpeed(int duration) {
        indicatorOptions.setSlideSpeed(duration);
    }

    public void setIndicatorStrokeWidth(int indicatorStrokeWidth) {
        indicatorOptions.setStrokeWidth(indicatorStrokeWidth);
    }

    public void setNormalColors(int normalColors, int selectedColor) {//正常颜色
        indicatorOptions.setColors(normalColors, selectedColor);
    }

    /**
     * Width and height pass straight through; the attribute reader supplies the same value for
     * both.
     */
    public void setSliderSize(int sliderWidth, int sliderHeight) {//滑块大小
        indicatorOptions.setSliderSize(sliderWidth, sliderHeight);
    }

    public void setRadius(float radius) {//半径
        indicatorOptions.setRadius(radius);
    }

    public void setIndicatorSelectedWidth(int selectedWidth) {//所选指示宽度
        indicatorOptions.setSelectedWidth(selectedWidth);
    }

    public void setLoopEnabledFlag(boolean loopEnabledFlag) {
        this.loopEnabledFlag = loopEnabledFlag;
    }

    public boolean isLoopEnabledFlag() {
        return loopEnabledFlag;
    }


    /**
     * Only the indicator options change; interval, loop and every other field keep their values.
     */
    public void resetOptions() {//将指示器的位置与滑动进度归零
        indicatorOptions.setCurrentPosition(0);
        indicatorOptions.setSlideProgress(0.0F);
    }

    /**
     *
     * 边距  决定了它在屏幕上呈现的位置！
     */
    public static class Margins {
        /**
         * These fields are public and mutable with no setters, and they hold raw ints that are not
         * converted here.
         */
        public int top, bottom, left, right;

        public Margins(int top, int bottom, int left, int right) {
            this.top = top;
            this.left = left;
            this.right = right;
            this.bottom = bottom;
        }

        public int getTop() {
            return top;
        }


        public int getLeft() {
            return left;
        }


        public int getRight() {
            return right;
        }


        public int getBottom() {
            return bottom;
        }

    }

}
