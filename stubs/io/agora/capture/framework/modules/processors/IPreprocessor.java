// Stand-in for Agora's video-capture framework module (camera + GLES, can't run here): the frame
// preprocessor type the camera manager is built with.
package io.agora.capture.framework.modules.processors;

public interface IPreprocessor {
}
