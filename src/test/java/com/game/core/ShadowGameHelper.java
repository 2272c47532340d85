/*
 * Replaces GameHelper's native Lua call under Robolectric, so tests can read which callbacks
 * reached the game.
 */
package com.game.core;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Plays the game's Lua side behind GameHelper's native call: records each call as "method|state|args". */
@Implements(GameHelper.class)
public class ShadowGameHelper {
    /**
     * Static and never cleared here; entries pile up until a test clears them.
     */
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void nativeCallLuaFunc(String method, int state, String args) {
        calls.add(method + "|" + state + "|" + args);
    }
}
