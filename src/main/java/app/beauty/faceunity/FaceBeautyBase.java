package app.beauty.faceunity;

/**
 * State of a FaceUnity module: the item handle of its loaded bundle (0 until loaded) and the queue
 * its parameters wait in until the renderer flushes it.
 */
public abstract class FaceBeautyBase {
    public int itemHandle;
    public FaceunityParamQueue paramQueue;
}
