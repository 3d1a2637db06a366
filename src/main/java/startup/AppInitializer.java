/*
 * Runs startup components once per instance. A lazily created singleton scans a metadata Bundle
 * for component classes, then builds each one, dependencies first, and caches the result by class.
 * Discovered classes accumulate in a set. Initialization walks each component's dependency list
 * depth first and uses a per-run set of classes under construction to detect cycles.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInitializer {

  public static volatile AppInitializer instance;
  public static final Object INITIALIZATION_LOCK = new Object();

  public final Context appContext;
  public final HashSet<Class> discoveredClasses;
  /**
   * Maps each component class to the value its create returned, so each class is created at most
   * once per instance.
   */
  public final HashMap<Class<?>, Object> components;

  public AppInitializer(Context context) {
    appContext = context.getApplicationContext();
    discoveredClasses = new HashSet<>();
    components = new HashMap<>();
  }

  public static AppInitializer getInstance(Context context) {
    // Double-checked locking: the volatile field lets the unsynchronized check see a fully built
    // instance, and only the first caller's context is used while later contexts are ignored.
    if (instance == null) {
      synchronized (INITIALIZATION_LOCK) {
        if (instance == null) {
          instance = new AppInitializer(context);
        }
      }
    }
    return instance;
  }

  public final void discoverComponents(Bundle metadata) {
    // Metadata value that marks a key as a startup component class.
    String startupContainerProviderClassName =
        appContext.getString(2131820576);
    if (metadata != null) {
      try {
        Set<String> keys = metadata.keySet();
        for (String key : keys) {
          String value = metadata.getString(key, null);
          // Only keys whose value equals the marker string are taken as class names, and of those
          // only classes implementing Component are kept; a key naming a missing class fails the
          // whole discovery with InitializationException.
          if (startupContainerProviderClassName.equals(value)) {
            Class<?> clazz = Class.forName(key);
            if (Component.class.isAssignableFrom(clazz)) {
              discoveredClasses.add(clazz);
            }
          }
        }
        HashSet<Class<?>> initializing = new HashSet<>();
        for (Class clazz : discoveredClasses) {
          initializeComponent(clazz, initializing);
        }
      } catch (ClassNotFoundException e) {
        throw new InitializationException(e);
      }
    }
  }

  public final Object initializeComponent(Class clazz, HashSet<Class<?>> initializing) {
    boolean tracing = androidx.tracing.Trace.isEnabled();
    try {
      if (tracing) {
        androidx.tracing.Trace.beginSection(clazz.getSimpleName());
      }
      // Finding a class still in the in-progress set means the dependency chain led back to it, as
      // when A depends on B and B depends on A.
      if (initializing.contains(clazz)) {
        throw new IllegalStateException(
            String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
      }
      if (!components.containsKey(clazz)) {
        Object result;
        initializing.add(clazz);
        try {
          Component component =
              (Component) clazz.getDeclaredConstructor().newInstance();
          List<Class<? extends Component<?>>> dependencies = component.dependencies();
          if (!dependencies.isEmpty()) {
            for (Class<? extends Component<?>> dependency : dependencies) {
              if (!components.containsKey(dependency)) {
                initializeComponent(dependency, initializing);
              }
            }
          }
          result = component.create(appContext);
          initializing.remove(clazz);
          components.put(clazz, result);
        } catch (Throwable e) {
          // Any failure in construction, dependency setup or create is rethrown wrapped in
          // InitializationException, including a cycle error raised by a nested call.
          throw new InitializationException(e);
        }
      }
      return components.get(clazz);
    } finally {
      Trace.endSection();
    }
  }
}
