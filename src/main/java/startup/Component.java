package startup;

import android.content.Context;

import java.util.List;

/**
 * Describes component responsible for initializing global state.
 *
 */
public interface Component<T> {

  /**
   * Initializes and returns global state fot given {@param context}.
   */
  T create(Context context);

  /**
   * Returns list of components that should be initialized before this one.
   */
  List<Class<? extends Component<?>>> dependencies();
}
