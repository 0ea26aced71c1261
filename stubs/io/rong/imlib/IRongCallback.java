/*
 * Replacement of the RongCloud IM library for this build: the send callback of RongIMClient.sendMessage, called on
 * the main looper (onAttached once the message is stored, then onSuccess or onError).
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
