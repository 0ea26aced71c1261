/*
 * Replacement of RongCloud push (RongPush) for this build: the push channel named to PushManager.
 */
package io.rong.push;

public enum PushType {
    GOOGLE_FCM
}
