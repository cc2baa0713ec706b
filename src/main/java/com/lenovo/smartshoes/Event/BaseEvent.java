/*
 * Empty event class with no fields or behaviour of its own.
 */
package com.lenovo.smartshoes.Event;

public class BaseEvent {
}
