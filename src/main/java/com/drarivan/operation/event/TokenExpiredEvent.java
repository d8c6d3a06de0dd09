/*
 * A field-less marker event; its type alone signals an expired token.
 */
package com.drarivan.operation.event;

public class TokenExpiredEvent {
    public TokenExpiredEvent() {
    }
}
