/*
 * Name and version pair describing one registered component.
 */
package instabug.registry;

public abstract class ComponentInfo {

  public abstract String getName();

  public abstract String getVersion();
}
