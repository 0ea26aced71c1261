// Stand-in for Agora RTC SDK 3.x (native engine, can't run here): the custom video source type
// RtcEngine.setVideoSource takes; the stand-in engine pulls no frames from it.
package io.agora.rtc.mediaio;

public interface IVideoSource {
}
