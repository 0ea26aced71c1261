/*
 * Zero-argument function that AgoraManager's Lazy delegate calls to build the event handler; each
 * invoke makes a new AgoraCallback, so only the Lazy wrapper keeps one.
 */
package io.agora.capture.preview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy initializer for the engine event handler. */
public final class HandlerInitializer extends Lambda<AgoraCallback> implements Function0<AgoraCallback> {
     public static final HandlerInitializer INSTANCE = new HandlerInitializer();

     public HandlerInitializer() {
          super(0);
     }

     @Override
     public final AgoraCallback invoke() {
          return new AgoraCallback();
     }
}
