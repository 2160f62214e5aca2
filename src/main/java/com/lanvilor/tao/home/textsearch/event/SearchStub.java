/*
 * An empty class with no state; its instances differ only by type.
 */
package com.lanvilor.tao.home.textsearch.event;

public class SearchStub {
}
