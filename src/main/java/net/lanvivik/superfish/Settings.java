/*
 * Holds global constants: a 1280×720 size, four game-state codes, and a debug switch that is off.
 */
package net.lanvivik.superfish;

public class Settings {
    static public final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    static public final int GAME_PAUSE = 0;
    static public final int GAME_SUCCESS = 1;
    static public final int GAME_FAIL = 2;
    static public final int GAME_SUCCESS_KIDS = 3;

    public static final boolean DEBUG = false;
}
