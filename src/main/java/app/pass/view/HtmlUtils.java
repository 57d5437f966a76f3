package app.pass.view;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;

/**
 * Html.fromHtml with a tag handler that also sees each tag's attributes (for example the size of
 * a font tag). A marker tag put before the html lets this class step between the html parser and
 * its content handler; every element then goes to the handler first, and only elements the
 * handler does not claim (handleTag returns false on opening) reach Android's own html handling.
 */
public class HtmlUtils implements Html.TagHandler, ContentHandler {

    /** Gets every opening and closing tag; closing calls get null attributes. */
    public interface TagHandler {
        /** @return true when the tag is handled here and Android should not process it */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    private static final String MARKER = "html-utils-marker";

    public static Spanned fromHtml(String html, TagHandler handler) {
        if (html == null) {
            html = "";
        }
        return Html.fromHtml("<" + MARKER + "/>" + html, null, new HtmlUtils(handler));
    }

    /** Value of the attribute with the given name, or null when absent. */
    public static String getAttributeValue(Attributes attributes, String name) {
        if (attributes == null || name == null) {
            return null;
        }
        for (int i = 0, n = attributes.getLength(); i < n; i++) {
            if (name.equalsIgnoreCase(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    private final TagHandler handler;
    private ContentHandler wrapped;
    private Editable text;
    private final ArrayDeque<Boolean> handledStack = new ArrayDeque<>();

    private HtmlUtils(TagHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the marker reaches here: from then on this class is the parser's content handler.
        if (wrapped == null && opening && MARKER.equalsIgnoreCase(tag)) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        boolean handled = handler != null && handler.handleTag(true, localName, text, atts);
        handledStack.addLast(handled);
        if (!handled) {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        Boolean handled = handledStack.isEmpty() ? Boolean.FALSE : handledStack.removeLast();
        if (!handled) {
            wrapped.endElement(uri, localName, qName);
        }
        if (handler != null) {
            handler.handleTag(false, localName, text, null);
        }
    }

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
