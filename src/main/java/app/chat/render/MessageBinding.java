/*
 * Runtime-retained marker that ties a renderer class to the MessageContent type it displays;
 * MessageTypeResolver reads it by reflection.
 */
package app.chat.render;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageBinding {
    Class<? extends MessageContent> messageContent();
}
