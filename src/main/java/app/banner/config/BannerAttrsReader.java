/*
 * Reads the Banner styleable attributes from an AttributeSet and writes them into the BannerConfig
 * given to its constructor. applyAttributes obtains one TypedArray, runs readBehavior and then
 * readStyle on it, and recycles it. Both readers must run before recycle, because a recycled
 * TypedArray cannot be read. When attrs is null nothing is written and the config keeps its field
 * defaults.
 */
package app.banner.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvario.vivi.lite.R;
import app.login.widget.dimen.DpUtilsKt;

/**
 * 自定义属性读取器。TypedArray 是一个用于存放被Attributes标记了的资源的容器。
 */
public class BannerAttrsReader {
    public BannerConfig config;

    public BannerAttrsReader(BannerConfig config) {
        this.config = config;
    }

    public void applyAttributes(@NonNull  Context context, @Nullable  AttributeSet attrs) {
        if (attrs != null) {
            //TypedArray 是一个用于存放被Attributes标记了的资源的容器。
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Banner);
            readBehavior(typedArray);
            readStyle(typedArray);
            typedArray.recycle();
        }
    }

    /**
     * Missing attributes take the defaults given here: a 3000 interval, loop and autoplay on, and
     * 0 for every margin, height, mode and spacing. Those zeros replace the 20 dp margins
     * BannerConfig starts with.
     */
    public final void readBehavior(TypedArray typedArray) {
        int interval = typedArray.getInteger(R.styleable.Banner_bvp_interval, 3000);
        boolean loopEnabledFlag = typedArray.getBoolean(R.styleable.Banner_bvp_loop, true);
        boolean autoPlay = typedArray.getBoolean(R.styleable.Banner_bvp_autoPlay, true);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int indicatorMarginX = (int) typedArray.getDimension(R.styleable.Banner_bvp_indicatorMarginX, 0);//边界x轴
        int indicatorHeight = (int) typedArray.getDimension(R.styleable.Banner_bvp_indicatorHeight, 0);//指标 高度
        int indicatorMarginY = (int) typedArray.getDimension(R.styleable.Banner_bvp_indicatorMarginY, 0);
        int slideMode = typedArray.getInt(R.styleable.Banner_bvp_slideMode, 0);
        int indicatorSpacing = typedArray.getInt(R.styleable.Banner_bvp_indicatorSpacing, 0);

        config.setInterval(interval);
        config.setLoopEnabledFlag(loopEnabledFlag);
        config.setAutoPlay(autoPlay);
        config.setIndicatorMarginX(indicatorMarginX);
        config.setIndicatorHeight(indicatorHeight);
        config.setIndicatorMarginY(indicatorMarginY);
        config.setSlideMode(slideMode);
        config.setIndicatorSpacing(indicatorSpacing);
    }

    public final void readStyle(TypedArray style) {
        // When an attribute is missing, the default colors are parsed from hex strings.
        int selectedColor = style.getColor(R.styleable.Banner_bvp_selectedColor, Color.parseColor("#8C18171C"));
        int normalColor = style.getColor(R.styleable.Banner_bvp_normalColor, Color.parseColor("#8C6C6D72"));
        // The default slider size is 8 dp converted to pixels. One value sets both width and
        // height.
        int sliderSize = (int) style.getDimension(R.styleable.Banner_bvp_sliderSize, DpUtilsKt.dp(8));
        int indicatorGravity = style.getInt(R.styleable.Banner_bvp_indicatorGravity, 0);
        int slideSpeed = style.getInt(R.styleable.Banner_bvp_slideSpeed, 0);

        int indicatorStrokeWidth = style.getInt(R.styleable.Banner_bvp_indicatorStrokeWidth, 0);
        int indicatorStyle = style.getInt(R.styleable.Banner_bvp_indicatorStyle, 0);

        config.setNormalColors(normalColor, selectedColor);
        config.setSliderSize(sliderSize, sliderSize);
        config.setIndicatorGravity(indicatorGravity);
        config.setSlideSpeed(slideSpeed);
        config.setIndicatorStrokeWidth(indicatorStrokeWidth);
        config.setIndicatorStyle(indicatorStyle);


        // Radius and selected width come from the same size. With sliderSize 16, radius is 16 and
        // selected width is 8; integer division means 15 would give 7.
        config.setRadius(sliderSize);
        config.setIndicatorSelectedWidth(sliderSize / 2);
    }

}
