// Stand-in for Minecraft's ItemStack: item, count, data components, tags read from data files and
// item capabilities.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final Map<Object, Object> components = new HashMap<>();
    private int count;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }
    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Null for EMPTY, where vanilla returns air.
     */
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }
    public <T> void set(Object componentType, T value) { components.put(componentType, value); }
    public boolean isComponentsPatchEmpty() { return components.isEmpty(); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item && a.components.equals(b.components); }
    public boolean is(TagKey<Item> tag) {
        InputStream in = ItemStack.class.getResourceAsStream(
                "/data/" + tag.location().namespace() + "/tags/item/" + tag.location().path() + ".json");
        if (in == null || isEmpty()) { return false; }
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // Only ids listed literally in this one file match. Entries with '#' and entries from
        // other data packs are not followed, unlike vanilla's loaded tags.
        return json.getAsJsonArray("values").contains(new JsonPrimitive(item.toString()));
    }
    public <T> T getCapability(ItemCapability<T, Void> capability) {
        var provider = isEmpty() ? null : capability.providers.get(item);
        return provider == null ? null : provider.getCapability(this, null);
    }
}
