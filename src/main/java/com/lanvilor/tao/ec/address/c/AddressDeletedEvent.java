package com.lanvilor.tao.ec.address.c;

/**
 * Posted on EventBus when an address was deleted, so the address list reloads.
 */
public class AddressDeletedEvent {
}
