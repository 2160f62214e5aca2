package com.lanvilor.tao.ec.address.c;

/**
 * Posted on EventBus when an address was added or edited, so the address list reloads.
 */
public class AddressChangedEvent {
}
