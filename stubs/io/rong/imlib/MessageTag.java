/*
 * Replacement of the RongCloud IM library for this build (the real one needs its native library and RongCloud's
 * servers): the annotation naming a message content type. value() is the object name a message travels under;
 * RongIMClient decodes a received message with the content class registered for it.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    int NONE = 0;
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;

    String value();

    int flag() default ISCOUNTED;
}
