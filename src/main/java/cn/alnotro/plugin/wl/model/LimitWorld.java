/*
 * Holds one limited world's settings as read by LimitCore.load, plus the opening flag that
 * LimiterRunnable flips so that open and close broadcasts fire once per change.
 */
package cn.alnotro.plugin.wl.model;

import java.util.List;

/**
 * @description The model of a special world.
 */
public class LimitWorld {

    private String worldName;

    private String worldAlias;

    /**
     * Free text put in place of {way} in the open broadcast.
     */
    private String wayOfEntry;

    /**
     * Entries in HH:mm-HH:mm form read by LimitCore.getRemainingSecond; when empty, only a
     * tempOpenSecond countdown can open the world.
     */
    private List<String> allowEnterInterval;

    private String bypassPermission;

    /**
     * When true, holders of the bypass permission also skip the prohibited-item check, not just
     * the time check.
     */
    private boolean ignoreCarrier;

    /**
     * Matched exactly against ItemStack type names.
     */
    private List<String> prohibitedItems;

    /**
     * Last open state seen by LimiterRunnable; it starts false, so a world that is open at the
     * first run gets an open broadcast.
     */
    private boolean opening;

    public String getWorldName() {
        return worldName;
    }

    public void setWorldName(String worldName) {
        this.worldName = worldName;
    }

    public String getWorldAlias() {
        return worldAlias;
    }

    public void setWorldAlias(String worldAlias) {
        this.worldAlias = worldAlias;
    }

    public String getWayOfEntry() {
        return wayOfEntry;
    }

    public void setWayOfEntry(String wayOfEntry) {
        this.wayOfEntry = wayOfEntry;
    }

    public List<String> getAllowEnterInterval() {
        return allowEnterInterval;
    }

    public void setAllowEnterInterval(List<String> allowEnterInterval) {
        this.allowEnterInterval = allowEnterInterval;
    }

    public String getBypassPermission() {
        return bypassPermission;
    }

    public void setBypassPermission(String bypassPermission) {
        this.bypassPermission = bypassPermission;
    }

    public boolean isIgnoreCarrier() {
        return ignoreCarrier;
    }

    public void setIgnoreCarrier(boolean ignoreCarrier) {
        this.ignoreCarrier = ignoreCarrier;
    }

    public List<String> getProhibitedItems() {
        return prohibitedItems;
    }

    public void setProhibitedItems(List<String> prohibitedItems) {
        this.prohibitedItems = prohibitedItems;
    }

    public boolean isOpening() {
        return opening;
    }

    public void setOpening(boolean opening) {
        this.opening = opening;
    }

}
