/*
 * An empty class with no fields or methods; instances differ only by type.
 */
package com.lanvilor.tao.home.textsearch.event;

public class SearchMarker {
}
