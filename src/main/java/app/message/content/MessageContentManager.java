/*
 * Keeps a process-wide table from message type tags to MessageContent classes, which is used to
 * pick the concrete class when stored JSON is read back. The single instance is created on the
 * first getInstance call through ManagerFactory, with synchronized initialization, and its
 * constructor seeds five built-in text, command, image and voice types. registerClass adds an
 * entry under the tag that messageTagOf returns. registerClasses does the same for each class in a
 * list and then also registers the list with RongIMClient.
 */
package app.message.content;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;

public final class MessageContentManager {
    public static final Lazy<MessageContentManager> instance$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            ManagerFactory.INSTANCE);
    public static final Companion shared = new Companion(null);
    /**
     * Maps tag to class. Because put overwrites, registering a class whose tag is already present,
     * including a seeded one, replaces the earlier entry.
     */
    public final HashMap<String, Class<? extends MessageContent>> messageClasses = new HashMap<>();

    public MessageContentManager() {
        this.messageClasses.put("RC:TxtMsg", TextMessage.class);
        this.messageClasses.put("RC:CmdNtf", CommandNotificationMessage.class);
        this.messageClasses.put("RC:CmdMsg", CommandMessage.class);
        this.messageClasses.put("RC:ImgMsg", ImageMessage.class);
        this.messageClasses.put("RC:HQVCMsg", HQVoiceMessage.class);
    }

    public /* synthetic */ MessageContentManager(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Lazy getInstanceDelegate() {
        return instance$delegate;
    }

    public static final HashMap getMessageClasses(MessageContentManager manager) {
        return manager.messageClasses;
    }

    public static final class Companion {

        public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "instance", "getInstance()Lio/message/chat/content/MessageContentManager;"))};

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MessageContentManager getInstance() {
            // Lazy getValue runs ManagerFactory once, and every later call returns that same
            // instance.
            return (MessageContentManager) MessageContentManager.getInstanceDelegate().getValue();
        }

        public final void registerClass(Class<? extends MessageContent> clazz) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            MessageContentManager.getMessageClasses(getInstance()).put(MessageSummaryKt.messageTagOf(clazz), clazz);
        }

        public final void registerClasses(List<? extends Class<? extends MessageContent>> clazz) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            // The local table is filled before the client registration, so these entries stay in
            // place even if registerMessageType throws.
            for (Class<? extends MessageContent> it : clazz) {
                MessageContentManager.shared.registerClass(it);
            }

            RongIMClient.registerMessageType((List) clazz);
        }
    }

    public final Class<? extends MessageContent> findClassByTag(String objName) {
        Intrinsics.checkNotNullParameter(objName, "objName");
        // Returns null for a tag that was never seeded or registered, and the caller then falls
        // back to another way of parsing.
        return messageClasses.get(objName);
    }
}
