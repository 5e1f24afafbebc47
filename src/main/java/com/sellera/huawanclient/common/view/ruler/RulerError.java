package com.sellera.huawanclient.common.view.ruler;

/**
 * Why the ruler refused a pick: a block that has already begun, a taken block as the start, or a
 * period that runs over a taken block.
 */
public enum RulerError {
    EARLY,
    OCCUPY_START,
    OCCUPY_PERIOD
}
