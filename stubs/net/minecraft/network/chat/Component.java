// Stand-in for Minecraft's Component: a translatable text read from the loaded mods' en_us lang files.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.neoforged.fml.ModList;

public record Component(String key) {
    public static Component translatable(String key) { return new Component(key); }
    public String getString() {
        for (String mod : ModList.get().mods) {
            InputStream in = Component.class.getResourceAsStream("/assets/" + mod + "/lang/en_us.json");
            if (in != null) {
                Map<?, ?> lang = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
                if (lang.containsKey(key)) { return (String) lang.get(key); }
            }
        }
        // Each call rereads the mods' en_us files, and only English is used. A missing key gives
        // back the key itself, as vanilla does.
        return key;
    }
}
