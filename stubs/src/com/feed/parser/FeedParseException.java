package com.feed.parser;

/**
 * Stand-in for the feed parser library's error: the feed is not well-formed XML.
 */
public class FeedParseException extends Exception {
    public FeedParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
