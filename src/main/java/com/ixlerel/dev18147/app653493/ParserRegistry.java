package com.ixlerel.dev18147.app653493;

import com.feed.parser.handler.ElementHandler;

import java.util.List;
import java.util.Map;

/**
 * The feed formats RssService reads: each handler turns one format's elements into FeedWriter
 * calls. Media elements are read only with media support.
 */
public final class ParserRegistry {

    /**
     * Adds the handler with the given media support; with unique set, not when a handler of its
     * class is in the list already.
     */
    public void addHandler(List<ElementHandler> handlers, FeedHandler handler, boolean mediaSupport, boolean unique) {
        if (unique) {
            for (ElementHandler added : handlers) {
                if (added.getClass() == handler.getClass()) {
                    return;
                }
            }
        }
        handler.mediaSupport = mediaSupport;
        handlers.add(handler);
    }

    /**
     * Reads the entries found at itemPath, and the channel title at titlePath ("" for none).
     */
    public abstract static class FeedHandler implements ElementHandler<FeedWriter> {
        boolean mediaSupport;
        private final String titlePath;
        private final String itemPath;

        FeedHandler(String titlePath, String itemPath) {
            this.titlePath = titlePath;
            this.itemPath = itemPath;
        }

        @Override
        public final void start(String path, Map<String, String> attributes, FeedWriter writer) {
            if (path.equals(itemPath)) {
                writer.beginEntry();
            } else if (path.startsWith(itemPath + "/")) {
                entryStart(path.substring(path.lastIndexOf('/') + 1), attributes, writer);
            }
        }

        @Override
        public final void end(String path, String text, FeedWriter writer) {
            if (path.equals(itemPath)) {
                writer.endEntry();
            } else if (path.startsWith(itemPath + "/")) {
                entryEnd(path.substring(path.lastIndexOf('/') + 1), text, writer);
            } else if (path.equals(titlePath)) {
                writer.setChannelTitle(text);
            }
        }

        /** The end of an entry's element, with its text: the elements RSS 2.0 and RDF items share. */
        void entryEnd(String name, String text, FeedWriter writer) {
            if (name.equals("title") || name.equals("link") || name.equals("description")) {
                writer.setEntryValue(name, text);
            } else if (name.equals("content:encoded")) {
                writer.setEntryValue("content", text);
            } else if (name.equals("pubDate") || name.equals("dc:date")) {
                writer.setEntryValue("pubdate", text);
            }
        }

        /** The start of an entry's element: media elements, read only with media support. */
        void entryStart(String name, Map<String, String> attributes, FeedWriter writer) {
            if (!mediaSupport) {
                return;
            }
            if (name.equals("media:thumbnail")) {
                writer.setEntryValue("thumb", attributes.get("url"));
            } else if (name.equals("media:content") || name.equals("enclosure")) {
                writer.setEntryValue("media_link", attributes.get("url"));
            }
        }
    }

    /** RSS 2.0: rss/channel/item. */
    public static final class RssHandler extends FeedHandler {
        public RssHandler(boolean mediaSupport) {
            super("rss/channel/title", "rss/channel/item");
            this.mediaSupport = mediaSupport;
        }
    }

    /** Atom: feed/entry, its link in the href of the alternate link. */
    public static final class AtomHandler extends FeedHandler {
        public AtomHandler() {
            super("feed/title", "feed/entry");
        }

        @Override
        void entryStart(String name, Map<String, String> attributes, FeedWriter writer) {
            String rel = attributes.get("rel");
            if (name.equals("link") && (rel == null || rel.equals("alternate"))) {
                writer.setEntryValue("link", attributes.get("href"));
            }
            super.entryStart(name, attributes, writer);
        }

        @Override
        void entryEnd(String name, String text, FeedWriter writer) {
            if (name.equals("title") || name.equals("content")) {
                writer.setEntryValue(name, text);
            } else if (name.equals("summary")) {
                writer.setEntryValue("description", text);
            } else if (name.equals("published") || name.equals("updated")) {
                writer.setEntryValue("pubdate", text);
            }
        }
    }

    /** RDF (RSS 1.0): the channel's title. */
    public static final class RdfChannelHandler extends FeedHandler {
        public RdfChannelHandler() {
            super("rdf:RDF/channel/title", "");
        }
    }

    /** RDF (RSS 1.0): its items, beside the channel. */
    public static final class RdfItemHandler extends FeedHandler {
        public RdfItemHandler() {
            super("", "rdf:RDF/item");
        }
    }
}
