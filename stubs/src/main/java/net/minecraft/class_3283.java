// Stand-in for Minecraft's resource pack manager: the packs found by a scan (vanilla and the built-in packs
// that mods registered), and the ordered list of enabled ones.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_3283 {
    private final Map<String, class_3288> profiles = new LinkedHashMap<>();
    private final List<String> enabled = new ArrayList<>();

    public void method_14445() {
        profiles.clear();
        profiles.put("vanilla", new class_3288("vanilla", class_2561.method_43470("Default")));
        ResourceManagerHelper.BUILTIN_PACKS.forEach((id, name) -> profiles.put(id, new class_3288(id, name)));
        enabled.retainAll(profiles.keySet());
    }

    public Collection<class_3288> method_14441() {
        return Collections.unmodifiableCollection(profiles.values());
    }

    public Collection<String> method_29210() {
        return Collections.unmodifiableList(enabled);
    }

    /** Enables the listed packs that the scan found, in their order, and no others. */
    public void setEnabled(Collection<String> ids) {
        enabled.clear();
        ids.stream().filter(profiles::containsKey).distinct().forEach(enabled::add);
    }

    public boolean method_49427(String id) {
        if (!profiles.containsKey(id) || enabled.contains(id)) {
            return false;
        }
        return enabled.add(id);
    }

    public boolean method_49428(String id) {
        return enabled.remove(id);
    }
}
