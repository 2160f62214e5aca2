package com.lanvilor.tao.main.fragment.home.index;

/**
 * Posted on the RxBus when the home marquee or its "more" is tapped, asking for the community
 * topics.
 */
public class TopicMoreEvent {
}
