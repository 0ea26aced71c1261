/*
 * Keeps one renderer per message type name in a static map and answers questions about a content
 * type by looking up its renderer. register and registerAll fill the map. create builds a fresh
 * renderer of the registered class by reflection, getVersion returns the registered renderer's
 * layout id, and shouldHandle reports whether a content's renderer hides its bubble.
 */
package app.im;

import app.chat.render.BaseMessageRenderer;
import app.chat.render.MessageTypeResolver;

import app.message.content.MessageSummaryKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;

public final class ProviderRegistry {

    public static final Companion companion = new Companion(null);

    /**
     * Shared by all callers. Keys come from MessageTypeResolver, and a later register with the
     * same key replaces the earlier renderer.
     */
    public static final HashMap<String, BaseMessageRenderer> providers = new HashMap<>();

    public static final HashMap getProviders() {
        return providers;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void register(BaseMessageRenderer provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            String key = MessageTypeResolver.resolveMessageTypeName(provider);
            ProviderRegistry.getProviders().put(key, provider);
        }

        /**
         * The registered object only supplies its class: each call returns a new instance from the
         * public no-arg constructor. A class without one makes getConstructor throw, and that
         * exception is rethrown unwrapped. Unknown names return null.
         */
        public final BaseMessageRenderer create(String objectName) {
            try {
                Intrinsics.checkNotNullParameter(objectName, "objectName");
                BaseMessageRenderer renderer = (BaseMessageRenderer) ProviderRegistry.getProviders().get(objectName);
                if (renderer != null) {
                    Class clazz = renderer.getClass();
                    if (clazz != null) {
                        Constructor constructor = clazz.getConstructor();
                        if (constructor != null) {
                            return (BaseMessageRenderer) constructor.newInstance();
                        }
                    }
                }
                return null;
            } catch (Throwable th) {
                // 原样抛出反射异常，不做包装
                throw sneakyThrow(th);
            }
        }

        public final Integer getVersion(String objectName) {
            Intrinsics.checkNotNullParameter(objectName, "objectName");
            BaseMessageRenderer provider = (BaseMessageRenderer) ProviderRegistry.getProviders().get(objectName);
            if (provider == null) {
                return null;
            }
            return provider.getLayoutId();
        }

        public final void registerAll(List<? extends BaseMessageRenderer> provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            for (BaseMessageRenderer router : provider) {
                companion.register(router);
            }
        }

        /**
         * Each check builds a renderer through create. A type counts as handled only when
         * messageTagOf yields the same string that the resolver produced at registration. Null
         * content, unknown types and renderers that show their bubble all give false.
         */
        public final boolean shouldHandle(MessageContent content) {
            if (content == null) {
                return false;
            }
            String messageTypeName = MessageSummaryKt.messageTagOf(content.getClass());
            BaseMessageRenderer messageRenderer = create(messageTypeName);
            if (messageRenderer != null) {
                return messageRenderer.isBubbleHidden();
            }
            return false;
        }

        /**
         * Throws the given exception as it is, checked or not. It never returns; the
         * RuntimeException return type only lets callers write throw sneakyThrow(...).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }


}
