/*
 * Event names used in @FAEvent annotations to route server messages to their handler classes.
 */
package com.os.falcon.chat.client.message.constant;

public final class Events {
    public static final String CS_INIT = "cs_init";
    public static final String SC_INIT = "sc_init";
    public static final String MESSAGE_BU = "message_bu";
    public static final String MESSAGE_UB = "message_ub";
}
