/*
 * Declares an empty public class with no fields or methods.
 */
package com.welvatra.comp.game.manager;

public class DownloadProgressData {
}
