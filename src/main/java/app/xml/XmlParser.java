/*
 * Reads a UTF-8 stream fully into a string and SAX-parses it into the document handler, which must
 * be set beforehand. The parser factory is created on first use and kept in a field, while a new
 * parser is made on each call. A null stream clears handler.document without parsing. Errors are
 * logged through the logger field, which only those error paths use.
 */
package app.xml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import text.TextBuilderHolder;

public final class XmlParser
{
    public TextBuilderHolder logger;
    public SAXParserFactory parserFactory;
    public SAXParser parser;
    public XmlDocumentHandler handler;

    /**
     * Throws IllegalStateException when handler is null; a read failure is rethrown as an
     * IOException with a fixed message that drops the original cause.
     */
    public final void parse(InputStream input) throws IllegalStateException, IOException {
        TextBuilderHolder logger = this.logger;
        XmlDocumentHandler handler = this.handler;
        if (handler == null) {
            throw new IllegalStateException("handler is null, must set a document handler before calling parse");
        } else if (input == null) {
            handler.document = null;
        } else {
            String string;
            StringBuilder builder;
            try {
                builder = new StringBuilder();
                // Input is read in 1024-char chunks and only the count returned is appended, so
                // 1500 chars arrive as 1024 then 476 with no stale characters.
                char[] cbuf = new char[1024];

                try {
                    Reader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));

                    int value;
                    while (((value = in.read(cbuf)) != -1)) {
                        builder.append(cbuf, 0, value);
                    }
                } finally {
                    // The stream is closed here whether reading succeeds or fails, so the caller
                    // must not reuse it.
                    input.close();
                }

            } catch (IOException e) {
                throw new IOException("error reading from input string - is it encoded as UTF-8?");
            }

            SAXParser parser;
            // The factory is kept for later calls; only the parser is rebuilt each time.
            if (this.parserFactory == null) {
                this.parserFactory = SAXParserFactory.newInstance();
            }

            // On a creation failure the error is only logged and this.parser keeps whatever value
            // it held before, null on a first call.
            try {
                parser = this.parserFactory.newSAXParser();
                this.parser = parser;
            } catch (ParserConfigurationException e1) {
                string = logger.reset().append("BaseXMLParser").append("#parse").toString();
                logging.AppLogger.warn(string + " ParserConfigurationException");

                e1.printStackTrace();
            } catch (SAXException e2) {
                string = logger.reset().append("BaseXMLParser").append("#parse").toString();
                logging.AppLogger.warn(string + " SAXException");
                e2.printStackTrace();
            }

            // Keep the parser from resolving external entities where it supports these features
            if (this.parser != null) {
                try {
                    XMLReader reader = this.parser.getXMLReader();
                    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignored) {
                    // features not supported by this parser
                }
            }

            // The whole input sits in memory before any parsing begins.
            string = builder.toString();

            try {
                // SAX errors while parsing are logged and rethrown as IOException. IO errors are
                // logged and swallowed, and the handler keeps whatever it built before the error.
                InputSource source = new InputSource(new StringReader(string));
                // All SAX events go to the handler, which holds the parsed result afterwards.
                this.parser.parse(source, this.handler);
            } catch (SAXException e3) {
                string = logger.reset().append("BaseXMLParser").append("#parse").toString();
                logging.AppLogger.warn(string + " SAXException");
                e3.printStackTrace();
                throw new IOException("error parsing XML input", e3);
            } catch (IOException e4) {
                string = logger.reset().append("BaseXMLParser").append("#parse").toString();
                logging.AppLogger.warn(string + " IOException");
                e4.printStackTrace();
            }

        }
    }
}
