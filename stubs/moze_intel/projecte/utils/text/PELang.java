// Stand-in for ProjectE's lang keys.
package moze_intel.projecte.utils.text;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum PELang {
    TRANSMUTATION_TRANSMUTE;
    public Component translate() { return Component.translatable("projecte." + name().toLowerCase(Locale.ROOT)); }
}
