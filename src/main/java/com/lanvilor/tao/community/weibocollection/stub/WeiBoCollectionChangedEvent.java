/*
 * Declares no fields, so only an instance's type carries information.
 */
package com.lanvilor.tao.community.weibocollection.stub;

/**
 * 微博收藏变动
 */

public class WeiBoCollectionChangedEvent {
    public WeiBoCollectionChangedEvent() {
    }
}
