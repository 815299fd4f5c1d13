/*
 * Creates a ComponentInfo at resolution time by taking the Context from the container, asking the
 * resolver for a version string, and pairing it with the fixed name.
 */
package instabug.registry;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

public final class NamedComponentFactory implements ComponentFactory {
  public final String name;
  public final ComponentFactories.ContextResolver resolver;

  public NamedComponentFactory(String name, ComponentFactories.ContextResolver resolver) {
    this.name = name;
    this.resolver = resolver;
  }

  @Override
  public Object create(ComponentContainer container) {
    // Relies on the container supplying Context, which createContextComponent declares as a
    // dependency.
    Context context = (Context) container.get(Context.class);
    String version = resolver.resolve(context);
    return new ComponentInfoImpl(name, version);
  }
}
