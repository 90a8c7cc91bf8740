package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves:
 * the look of the share board. The stand-in board is a plain list, so there is nothing to set.
 */
public class ShareBoardConfig {

    /**
     * This has no effect here; in Umeng it shows or hides the board's page indicator.
     */
    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }
}
