/*
 * Factory the container calls to build the component summary, collecting every registered
 * ComponentInfo and pairing it with the shared ComponentStore singleton.
 */
package instabug.registry;

import components.ComponentContainer;
import components.ComponentFactory;

import java.util.Set;

public final class RegisteredComponentsFactory implements ComponentFactory {

  /**
   * Keeps no state, so one shared instance serves every registration.
   */
  public static final RegisteredComponentsFactory INSTANCE = new RegisteredComponentsFactory();

  @Override
  public Object create(ComponentContainer container) {
    Set<ComponentInfo> componentInfo = container.setOf(ComponentInfo.class);
    return new RegisteredComponents(componentInfo,
                                    ComponentStore.getInstance());
  }
}
