/*
 * Three chat platform names as enum constants.
 */
package com.os.falcon.chat.client.message.constant;

public enum  ChatPlatform {
    SKYPE, FACEBOOK, TELEGRAM
}
