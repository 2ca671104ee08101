// Stand-in for Minecraft's KeyMapping: registered mappings count presses of their key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    /** The mappings the game's options hold, filled by RegisterKeyMappingsEvent. */
    public static final List<KeyMapping> ALL = new ArrayList<>();
    public final String name;
    public final String category;
    public final int key;
    private int clickCount;
    /**
     * This does not add itself to ALL, unlike Minecraft's constructor.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }
    public static void click(int key) { ALL.stream().filter(m -> m.key == key).forEach(m -> m.clickCount++); }
    public boolean consumeClick() {
        if (clickCount == 0) { return false; }
        clickCount--;
        return true;
    }
}
