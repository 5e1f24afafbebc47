package com.sellera.huawanclient.common.view.ruler;

/**
 * Callbacks of RulerShow.
 */
public interface RulerHandler {
    /**
     * The text for the current pick, e.g. "10:00-11:30" (empty once cleared); time is its length
     * in hours and separation the text between start and end.
     */
    void markText(String text, float time, String separation);

    /**
     * A new pick. date (yyyy-MM-dd) is the ruler's first day, that is the day index 0 starts on;
     * start and end are the first and last block indexes (equal for one block); msg is the
     * markText text.
     */
    void selectChange(String date, int start, int end, String msg);

    void clearSelect();

    void error(RulerError error);
}
