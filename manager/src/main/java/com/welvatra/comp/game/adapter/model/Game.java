/*
 * Plain data for one listed game: its id, name, direction, icon, intro text and preview names,
 * which the manager fills from the game's ini.
 */
package com.welvatra.comp.game.adapter.model;

/**
 * 游戏信息
 */
public class Game {
    private String id;
    private String name;
    /**
     * Read from the ini's direction key; the tests use 1. Nothing here interprets the value.
     */
    private int direction;
    private String icon;
    private String intro;
    /**
     * Filled from the ini's perviews key, which the tests give as a comma-separated list, so
     * p1.png,p2.png becomes two entries.
     */
    private String[] perviews;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String[] getPerviews() {
        return perviews;
    }

    public void setPerviews(String[] perviews) {
        this.perviews = perviews;
    }
}
