/*
 * Tags a message class with its event name, readable at runtime.
 */
package com.os.falcon.network.api.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FAEvent {
    String name();
}
