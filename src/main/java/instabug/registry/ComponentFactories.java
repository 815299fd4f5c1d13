/*
 * Builds component registrations that provide a ComponentInfo. One kind wraps a name and version
 * known up front in an InstanceFactory. The other declares a Context dependency and defers the
 * version to a resolver that runs when the container creates the instance.
 */
package instabug.registry;

import android.content.Context;

import components.Component;
import components.Dependency;
import components.InstanceFactory;

public class ComponentFactories {

  public static Component<?> createVersionedComponent(String name, String version) {
    ComponentInfoImpl info = new ComponentInfoImpl(name, version);
    Component.Builder builder = Component.builder(ComponentInfo.class);
    builder.type = 1;
    builder.factory = new InstanceFactory(info, 1);
    return builder.build();
  }

  public static Component<?> createContextComponent(String name, ContextResolver<Context> resolver) {
    Component.Builder builder = Component.builder(ComponentInfo.class);
    builder.type = 1;
    // Declared so the container can supply the Context that NamedComponentFactory asks for on
    // creation.
    builder.add(new Dependency(Context.class, 1, 0));
    builder.factory = new NamedComponentFactory(name, resolver);
    return builder.build();
  }

  public interface ContextResolver<T> {
    String resolve(T ctx);
  }

}
