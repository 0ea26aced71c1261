// Stand-in for the capture module's consumer that feeds camera frames to the RTC engine (GLES + native
// engine, can't run here): the video source handed to RtcEngine.setVideoSource; it gives no frames.
package io.agora.capture.preview;

import io.agora.rtc.mediaio.IVideoSource;

public class RtcVideoConsumer implements IVideoSource {
}
