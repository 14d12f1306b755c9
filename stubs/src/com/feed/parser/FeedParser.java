package com.feed.parser;

import android.util.Xml;

import com.feed.parser.handler.ElementHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for the feed parser library: reads a feed with the platform's XML pull parser and tells
 * each handler of every element, with its path, attributes and text. Clearing running stops it.
 */
public class FeedParser<T> {
    public volatile boolean running = true;
    private final ElementHandler<T>[] handlers;

    @SafeVarargs
    public FeedParser(ElementHandler<T>... handlers) {
        this.handlers = handlers;
    }

    public void parse(InputStream in, T target) throws FeedParseException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Names keep their prefixes, such as "content:encoded".
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            String path = "";
            Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
            for (int event = parser.next(); running && event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    path = path.isEmpty() ? parser.getName() : path + "/" + parser.getName();
                    Map<String, String> attributes = new HashMap<String, String>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    texts.push(new StringBuilder());
                    for (ElementHandler<T> handler : handlers) {
                        handler.start(path, attributes, target);
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if (!texts.isEmpty()) {
                        texts.peek().append(parser.getText());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    String text = texts.pop().toString();
                    for (ElementHandler<T> handler : handlers) {
                        handler.end(path, text, target);
                    }
                    path = path.substring(0, Math.max(0, path.lastIndexOf('/')));
                }
            }
        } catch (XmlPullParserException e) {
            throw new FeedParseException(e.getMessage(), e);
        }
    }
}
