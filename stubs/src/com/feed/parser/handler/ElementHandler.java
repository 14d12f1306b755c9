package com.feed.parser.handler;

import java.util.Map;

/**
 * Stand-in for the feed parser library's element handler: told of each element's start and end,
 * by its path of element names from the root, such as "rss/channel/item/title".
 */
public interface ElementHandler<T> {
    void start(String path, Map<String, String> attributes, T target);

    void end(String path, String text, T target);
}
