package com.sellera.huawanclient.module.appointment.presenter;

import com.sellera.huawanclient.module.common.BasePresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the time zones for ChangeTimeZoneActivity: the full map (id to name, from TimeZoneUtil),
 * the map of the last search, and the name and id lists built from one of them by map2list, index
 * by index.
 */
public class ChangeTimeZonePresenter extends BasePresenter {

    private ChangeTimeZoneView view;

    private Map<String, String> timeZoneMap = new LinkedHashMap<>();

    private Map<String, String> timeZoneMapNew = new LinkedHashMap<>();

    private List<String> timeZoneNameList = new ArrayList<>();

    private List<String> timeZoneIdList = new ArrayList<>();

    public ChangeTimeZonePresenter(ChangeTimeZoneView view) {
        this.view = view;
    }

    /**
     * Keeps the full map and builds the lists from it.
     */
    public void setTimeZoneMap(Map<String, String> timeZoneMap) {
        this.timeZoneMap = timeZoneMap;
        map2list(timeZoneMap);
    }

    public Map<String, String> getTimeZoneMap() {
        return timeZoneMap;
    }

    public Map<String, String> getTimeZoneMapNew() {
        return timeZoneMapNew;
    }

    /**
     * Rebuilds the name and id lists from the map, in its order. New lists are made, so a list an
     * adapter already holds is left as it was.
     */
    public void map2list(Map<String, String> map) {
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            ids.add(entry.getKey());
            names.add(entry.getValue());
        }
        timeZoneNameList = names;
        timeZoneIdList = ids;
    }

    public List<String> getTimeZoneNameList() {
        return timeZoneNameList;
    }

    public List<String> getTimeZoneIdList() {
        return timeZoneIdList;
    }
}
