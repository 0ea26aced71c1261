/*
 * Zero-argument function that the singleton's Lazy delegate calls; each invoke makes a fresh
 * AgoraManager, and the Lazy wrapper holds on to the first result.
 */
package io.agora.capture.preview;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazy initializer for the AgoraManager singleton. */
public final class InstanceInitializer extends Lambda<AgoraManager> implements Function0<AgoraManager> {
     public static final InstanceInitializer INSTANCE = new InstanceInitializer();

     public InstanceInitializer() {
          super(0);
     }

     @Override
     public final AgoraManager invoke() {
          return new AgoraManager();
     }
}
