/*
 * Empty public class that declares no fields, constructors or methods.
 */
package com.lanvilor.tao.main.fragment.home.index;

public class PlaceholderJ {
}
