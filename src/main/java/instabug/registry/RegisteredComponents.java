/*
 * Summarizes registered components as a string. The summary of the injected set is computed once
 * at construction. getSummary appends the entries currently in the shared store, copied under that
 * set's lock.
 */
package instabug.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class RegisteredComponents implements ComponentSummary {

  public final String summary;
  public final ComponentStore components;

  public RegisteredComponents(Set<ComponentInfo> componentInfo,
                              ComponentStore components) {
    this.summary = describe(componentInfo);
    this.components = components;
  }


  /**
   * Joins entries as name/version separated by single spaces with no trailing space, so {a/1, b/2}
   * gives "a/1 b/2" and an empty set gives "".
   */
  public static String describe(Set<ComponentInfo> components) {
    StringBuilder b = new StringBuilder();
    for (Iterator<ComponentInfo> i = components.iterator(); i.hasNext(); ) {
      final ComponentInfo info = i.next();
      b.append(info.getName());
      b.append('/');
      b.append(info.getVersion());

      if (i.hasNext()) {
        b.append(' ');
      }
    }
    return b.toString();
  }

  @Override
  public String getSummary() {
    // The store's set is read under its own lock
    Set<ComponentInfo> registered;
    synchronized (components.components) {
      registered = Collections.unmodifiableSet(components.components);
    }
    // With nothing in the store, the fixed summary is returned alone, avoiding a trailing space.
    if (registered.isEmpty()) {
      return summary;
    }

    // A copy taken under the lock, so describe() never iterates the live set while it changes.
    synchronized (components.components) {
      registered = Collections.unmodifiableSet(new LinkedHashSet<>(components.components));
    }
    return summary + ' ' + describe(registered);
  }
}
