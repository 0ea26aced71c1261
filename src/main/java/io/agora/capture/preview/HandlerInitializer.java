package io.agora.capture.preview;

import h.d0.c.Function0;
import h.d0.d.Lambda;

/** Lazy initializer for the engine event handler. */
public final class HandlerInitializer extends Lambda<AgoraCallback> implements Function0<AgoraCallback> {
     public static final HandlerInitializer INSTANCE = new HandlerInitializer();

     public HandlerInitializer() {
          super(0);
     }

     @Override
     public final AgoraCallback invoke() {
          // Each call yields a new handler. The manager's Lazy keeps only the first one.
          return new AgoraCallback();
     }
}
