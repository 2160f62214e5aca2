/*
 * Declares an empty class with no fields or methods.
 */
package com.lanvilor.tao.community.topic.entity;

public class CommunityOriginList {
}
