/*
 * Drives beauty effects for one faceunity item. loadFaceBeautyBundle creates the parameter queue,
 * loads the bundle on a background executor, stores the returned handle, and then replays every
 * value held in the shared BeautyConfig through the setters. Each setter first writes its value
 * into the config and then, when a queue exists, queues the matching item parameter; nothing
 * reaches the engine until flush() is called on that queue. Setters called before the handle is
 * positive change only the config, because queueParam drops calls with a non-positive handle, and
 * the load replays those values later.
 */
package app.beauty.faceunity;

import android.content.Context;

import com.faceunity.wrapper.faceunity;

import app.image.utils.Logger;

import app.config.BeautyConfig;
import app.config.FilterLookup;
import app.executor.AppExecutors;

/**
 * 美颜模块：加载美颜 bundle，调节各项美颜参数并写入美颜配置。
 */
public class FaceBeautyModule extends FaceBeautyBase implements FaceBeautyApi {
    /**
     * Shared with callers through getBeautyConfig. The setters write into it and the load task
     * reads from it, so it is the source of truth for values set before the item exists.
     */
    public BeautyConfig config;
    /**
     * Kept on this object so the load task can resend it; 1 is the starting value.
     */
    public int beautyOn = 1;

    public FaceBeautyModule(BeautyConfig config) {
        super();
        this.config = config;
    }

    /**
     * Returns at once if a positive handle is already stored, so a repeated call after a
     * successful load does nothing. The listener is called from inside the executor task, and only
     * when the load succeeds; on failure only an error is logged.
     */
    public void loadFaceBeautyBundle(Context context, OnItemLoadedListener listener) {
        if (itemHandle > 0) {
            return;
        }
        // The queue is created before the task is submitted, so setters called during loading
        // already see a non-null queue. Their parameters are still dropped until the handle below
        // becomes positive.
        paramQueue = new FaceunityParamQueue();
        AppExecutors.getInstance().execute(() -> {
            int itemHandle = FaceunityBundleLoader.loadItem(context, "face_beautification.bundle");
            if (itemHandle <= 0) {
                Logger.getLogger("FaceBeautyModule").e("load face beauty item failed %d", itemHandle);
                return;
            }

            // Stored before any setter runs, because each setter passes this field to queueParam,
            // which ignores a handle that is not positive.
            FaceBeautyModule.this.itemHandle = itemHandle;
            setBeautyOn(beautyOn);
            setFilterName(config.getFilter().getName());

            // Levels are kept per filter name. When the current filter has no entry, the config
            // default is used, and setFilterLevel then stores it under that name, so the next load
            // finds it.
            Float v = config.getFilterLevelMap().get(config.getFilter().getName());
            if (v == null) {
                v = config.getDefaultFilterLevel();
            }
            setFilterLevel(v);

            // These are fixed values queued straight to the item and not kept in config. They are
            // queued ahead of the blur level so they reach the item first when the queue is
            // flushed.
            paramQueue.queueParam(FaceBeautyModule.this.itemHandle, "heavy_blur", 0.0);
            paramQueue.queueParam(FaceBeautyModule.this.itemHandle, "blur_type", 2.0);

            setBlurLevel(config.getBeautyParam("blur_level"));
            setSharpen(config.getBeautyParam("sharpen"));

            setColorLevel(config.getBeautyParam("color_level"));
            setRedLevel(config.getBeautyParam("red_level"));
            setEyeBrightLevel(config.getBeautyParam("eye_bright"));
            setToothWhitenIntensity(config.getBeautyParam("tooth_whiten"));

            // Also fixed and not kept in config, and queued before the face-shape intensities that
            // follow.
            paramQueue.queueParam(FaceBeautyModule.this.itemHandle, "face_shape", 4.0);
            paramQueue.queueParam(FaceBeautyModule.this.itemHandle, "face_shape_level", 1.0);

            setEyeEnlargingIntensity(config.getBeautyParam("eye_enlarging"));
            setCheekThinning(config.getBeautyParam("cheek_thinning"));
            setCheekNarrowIntensity(config.getBeautyParam("cheek_narrow"));
            setCheekSmallIntensity(config.getBeautyParam("cheek_small"));
            setCheekVIntensity(config.getBeautyParam("cheek_v"));
            setNoseIntensity(config.getBeautyParam("intensity_nose"));
            setChinIntensity(config.getBeautyParam("intensity_chin"));
            setForeheadIntensity(config.getBeautyParam("intensity_forehead"));
            setMouthIntensity(config.getBeautyParam("intensity_mouth"));
            setRemovePouchStrength(config.getBeautyParam("remove_pouch_strength"));
            setNasolabialFoldsStrength(config.getBeautyParam("remove_nasolabial_folds_strength"));

            setSmileIntensity(config.getBeautyParam("intensity_smile"));
            setCanthusIntensity(config.getBeautyParam("intensity_canthus"));
            setPhiltrumIntensity(config.getBeautyParam("intensity_philtrum"));
            setLongNoseIntensity(config.getBeautyParam("intensity_long_nose"));

            setEyeSpaceIntensity(config.getBeautyParam("intensity_eye_space"));
            setEyeRotateIntensity(config.getBeautyParam("intensity_eye_rotate"));

            if (listener != null) {
                listener.onItemLoaded(itemHandle);
            }
        });
    }

    /**
     * The int boxes to Integer, so the queue uses the Integer overload of fuItemSetParam.
     */
    public void setBeautyOn(int v) {
        this.beautyOn = v;
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "is_beauty_on", v);
        }
    }

    /**
     * Not tied to the item handle: the task goes in through enqueue, so it runs on flush even
     * before the bundle loads, as long as the queue exists. Values of zero or less are ignored.
     */
    public void setMaxFaces(int maxFaces) {
        if (maxFaces > 0 && paramQueue != null) {
            paramQueue.enqueue(() -> {
                faceunity.fuSetMaxFaces(maxFaces);
                Logger.getLogger("FaceBeautyModule").i("setMaxFaces : %d", maxFaces);
            });
        }
    }

    @Override
    public BeautyConfig getBeautyConfig() {
        return config;
    }

    @Override
    public void setFilterName(String name) {
        // The config keeps the filter looked up from the name, while the engine receives the raw
        // name.
        config.setFilter(FilterLookup.fromName(name));
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "filter_name", name);
        }
    }

    @Override
    public void setFilterLevel(float level) {
        // Stored under the current config filter's name, so call setFilterName first when changing
        // both.
        config.getFilterLevelMap().put(config.getFilter().getName(), level);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "filter_level", level);
        }
    }

    @Override
    public void setSharpen(float f) {
        // Same pattern as the setters below: the config is updated even when the queue is null, so
        // values set before loading are kept and replayed by the load task.
        config.setBeautyParam("sharpen", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "sharpen", f);
        }
    }

    @Override
    public void setColorLevel(float f) {
        config.setBeautyParam("color_level", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "color_level", f);
        }
    }

    @Override
    public void setRedLevel(float f) {
        config.setBeautyParam("red_level", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "red_level", f);
        }
    }

    @Override
    public void setBlurLevel(float level) {
        config.setBeautyParam("blur_level", level);
        if (paramQueue != null) {
            // Only the engine value is scaled. For level 0.5 the config keeps 0.5, and the item
            // gets 0.5 * 6.0 = 3.0, sent as a Double.
            paramQueue.queueParam(itemHandle, "blur_level", level * 6.0);
        }
    }

    @Override
    public void setEyeBrightLevel(float f) {
        config.setBeautyParam("eye_bright", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "eye_bright", f);
        }
    }

    @Override
    public void setToothWhitenIntensity(float f) {
        config.setBeautyParam("tooth_whiten", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "tooth_whiten", f);
        }
    }

    @Override
    public void setEyeEnlargingIntensity(float f) {
        config.setBeautyParam("eye_enlarging", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "eye_enlarging", f);
        }
    }

    @Override
    public void setCheekThinning(float f) {
        config.setBeautyParam("cheek_thinning", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "cheek_thinning", f);
        }
    }

    @Override
    public void setCheekNarrowIntensity(float f) {
        config.setBeautyParam("cheek_narrow", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "cheek_narrow", f);
        }
    }

    @Override
    public void setCheekSmallIntensity(float f) {
        config.setBeautyParam("cheek_small", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "cheek_small", f);
        }
    }

    @Override
    public void setCheekVIntensity(float f) {
        config.setBeautyParam("cheek_v", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "cheek_v", f);
        }
    }

    @Override
    public void setNoseIntensity(float f) {
        config.setBeautyParam("intensity_nose", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_nose", f);
        }
    }

    @Override
    public void setForeheadIntensity(float f) {
        config.setBeautyParam("intensity_forehead", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_forehead", f);
        }
    }

    @Override
    public void setMouthIntensity(float f) {
        config.setBeautyParam("intensity_mouth", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_mouth", f);
        }
    }

    @Override
    public void setCanthusIntensity(float f) {
        config.setBeautyParam("intensity_canthus", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_canthus", f);
        }
    }

    @Override
    public void setChinIntensity(float f) {
        config.setBeautyParam("intensity_chin", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_chin", f);
        }
    }

    @Override
    public void setRemovePouchStrength(float f) {
        config.setBeautyParam("remove_pouch_strength", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "remove_pouch_strength", f);
        }
    }

    @Override
    public void setNasolabialFoldsStrength(float f) {
        config.setBeautyParam("remove_nasolabial_folds_strength", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "remove_nasolabial_folds_strength", f);
        }
    }

    @Override
    public void setSmileIntensity(float f) {
        config.setBeautyParam("intensity_smile", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_smile", f);
        }
    }

    @Override
    public void setPhiltrumIntensity(float f) {
        config.setBeautyParam("intensity_philtrum", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_philtrum", f);
        }
    }

    @Override
    public void setLongNoseIntensity(float f) {
        config.setBeautyParam("intensity_long_nose", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_long_nose", f);
        }
    }

    @Override
    public void setEyeSpaceIntensity(float f) {
        config.setBeautyParam("intensity_eye_space", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_eye_space", f);
        }
    }

    @Override
    public void setEyeRotateIntensity(float f) {
        config.setBeautyParam("intensity_eye_rotate", f);
        if (paramQueue != null) {
            paramQueue.queueParam(itemHandle, "intensity_eye_rotate", f);
        }
    }
}
