/*
 * Parses the timezone.xml asset once into a lazily created shared instance, then builds labels
 * that pair each zone with its current GMT hour offset. getTimeZoneUtil must be used to obtain the
 * instance so that the list is parsed. getTimeZoneMap rebuilds the id-to-label map on every call.
 * initDefaultTimezone must run before the default name and id getters, which read the field it
 * sets.
 */
package com.sellera.huawanclient.common.util;

import android.util.Log;

import com.sellera.huawanclient.module.appointment.activity.TimeZoneModal;
import com.sellera.huawanclient.module.appointment.activity.XMLContentHandler;
import com.prj.sdk.app.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class TimeZoneUtil {

    public static TimeZoneUtil timeZoneUtil;
    private TimeZoneModal defaultTimezone;
    private Map<String,String> timeZoneMap = new LinkedHashMap<>();
    /**
     * Left null if loadData catches a parse or I/O exception, in which case getTimeZoneMap throws
     * when it iterates.
     */
    private List<TimeZoneModal> timezoneXMLList;

    public TimeZoneUtil(){};

    public void loadData() {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();

            SAXParser parser = factory.newSAXParser();

            XMLContentHandler handler = new XMLContentHandler();

            try (InputStream in = AppContext.mMainContext.getAssets().open("timezone.xml")) {
                parser.parse(in, handler);
            }

            timezoneXMLList = handler.getTimeZones();

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static TimeZoneUtil getTimeZoneUtil(){
        if(timeZoneUtil == null){
            timeZoneUtil = new TimeZoneUtil();
            timeZoneUtil.loadData();
        }
        return timeZoneUtil;
    }

    private String getTimeZoneName(TimeZoneModal item, boolean isZH){
        int offset = TimeZone.getTimeZone(item.getId()).getRawOffset();
        if (TimeZone.getTimeZone(item.getId()).inDaylightTime(new Date())) {
            offset = offset + TimeZone.getTimeZone(item.getId()).getDSTSavings();
        }

        // The offset includes DST while the zone is in daylight time, and the conversion truncates
        // toward zero, so the label always ends in ":00". For example, 19,800,000 ms (+5:30)
        // becomes "GMT+5:00", and -18,000,000 ms gives "GMT-5:00" because the minus sign comes
        // from the number itself.
        long hours = TimeUnit.HOURS.convert(offset, TimeUnit.MILLISECONDS);

        String sign = offset >= 0 ? "+" : "";
        String GMT = "GMT" + sign +hours + ":00";
        String result = item.getId() + "(" +GMT +")";
        if(isZH){
            // For Chinese, the stored name loses its last character and the GMT text plus ")" is
            // appended, so a name ending in "()" becomes "...(GMT+8:00)".
            result = item.getName().substring(0,item.getName().length() - 1 ) + GMT  + ")";
        }
        return result;
    }

    public Map<String, String> getTimeZoneMap() {
        // The same map instance is cleared and refilled, so maps returned earlier change too;
        // LinkedHashMap keeps the order of the XML entries.
        timeZoneMap.clear();
        for (TimeZoneModal item : timezoneXMLList) {
            TimeZoneModal modal = new TimeZoneModal(item.getId(), getTimeZoneName(item, LocalUtil.isLanguageZH()));
            timeZoneMap.put(modal.getId(), modal.getName());
        }
        return timeZoneMap;
    }

    public void initDefaultTimezone(){
        TimeZone defaultTimeZone = TimeZone.getDefault();
        timeZoneMap = getTimeZoneMap();
        if (timeZoneMap.containsKey(defaultTimeZone.getID()))
            defaultTimezone = new TimeZoneModal(defaultTimeZone.getID(),timeZoneMap.get(defaultTimeZone.getID()));
        else {
            // A zone missing from the XML list gets the platform display name plus "()". The
            // Chinese branch of getTimeZoneName cuts that ")" and inserts the offset there, while
            // the other branch replaces the name with id(GMT...).
            defaultTimezone = new TimeZoneModal(defaultTimeZone.getID(),defaultTimeZone.getDisplayName() + "()");
            defaultTimezone.setName(getTimeZoneName(defaultTimezone, LocalUtil.isLanguageZH()));
        }
        Log.e("默认时区为",defaultTimezone.getId() + defaultTimezone.getName());
    }

    public String getDefaultTimeZoneName() {
        return defaultTimezone.getName();
    }
    public String getDefaultTimeZoneId() {
        return defaultTimezone.getId();
    }
}
