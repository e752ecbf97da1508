/*
 * Declares an empty public helper class with no members.
 */
package com.welvatra.comp.game.manager.Help;

public class GameHelp {
}
