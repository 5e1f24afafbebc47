/*
 * SAX handler that collects time zones while a parser walks the XML; after the parse, getTimeZones
 * returns them.
 */
package com.sellera.huawanclient.module.appointment.activity;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the timezone.xml asset: each <timezone id=".." name=".."/> becomes a TimeZoneModal, in
 * file order.
 */
public class XMLContentHandler extends DefaultHandler {

    private List<TimeZoneModal> timeZones;

    public List<TimeZoneModal> getTimeZones() {
        return timeZones;
    }

    @Override
    public void startDocument() throws SAXException {
        // A new list for each parse, so reusing the handler starts fresh; before any parse
        // getTimeZones returns null.
        timeZones = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("timezone".equals(qName)) {
            // A missing attribute gives null for that id or name.
            timeZones.add(new TimeZoneModal(attributes.getValue("id"), attributes.getValue("name")));
        }
    }
}
