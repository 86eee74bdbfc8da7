/*
 * Turns HTML into a Spanned through Html.fromHtml while intercepting SAX events. The first
 * unknown-tag callback, caused by a prepended marker, swaps this object in as the XML reader's
 * content handler. After that, each start and end element is first offered to a
 * CustomerTagHandler, which takes the font tag with its attributes. Unclaimed elements and all
 * other events go to Html's own handler, writing into the same Editable.
 */
package com.zenleria.base.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 把 html 文字转成 Spanned。Html 本身不支持 font 的 size，这里截获标签及其属性交给 CustomerTagHandler 处理，
 * 其余内容仍由系统的 Html 解析。
 */
public class HtmlParser implements Html.TagHandler, ContentHandler {
    /**
     * Empty marker tag prepended to every input; it is never passed to the caller's handler.
     */
    private static final String INJECT = "inject";

    /**
     * May be null, in which case nothing is intercepted and the font tag stays with Html.
     */
    private final Html.TagHandler handler;
    /**
     * Html's own content handler, captured on the first handleTag call.
     */
    private ContentHandler wrapped;
    private Editable text;

    private HtmlParser(Html.TagHandler handler) {
        this.handler = handler;
    }

    /**
     * Example: "a<font size='20'>b</font>" is parsed as the marker followed by that text. The
     * marker adds no characters, so the result is "ab" with a 20dp span on "b".
     */
    public static Spanned buildSpannedText(String html, Html.TagHandler handler) {
        // The leading empty tag lets the parser slip in before any real tag is read.
        return Html.fromHtml("<" + INJECT + "/>" + html, null, new HtmlParser(handler));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The marker triggers this branch, routing every later SAX event through this object.
        if (wrapped == null) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        } else if (handler != null && !INJECT.equalsIgnoreCase(tag)) {
            handler.handleTag(opening, tag, output, xmlReader);
        }
    }

    /**
     * True only for a CustomerTagHandler that claims the tag; Html then never sees that element.
     */
    private boolean handledHere(boolean opening, String localName, Attributes attributes) {
        return handler instanceof CustomerTagHandler
                && ((CustomerTagHandler) handler).handleTag(opening, localName, text, attributes);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        if (!handledHere(true, localName, atts)) {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // SAX end events carry no attributes, and the closing branch never reads them.
        if (!handledHere(false, localName, null)) {
            wrapped.endElement(uri, localName, qName);
        }
    }

    /**
     * The remaining methods forward each event unchanged to the captured handler.
     */
    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
