// Stand-in for Minecraft's InputConstants: the input type of a key mapping.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /**
     * Only KEYSYM exists here, while Minecraft's Type also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }
}
