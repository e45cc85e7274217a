package pellevan.saykit.core;

import android.content.Context;

/**
 * Returns the Context from delegate. delegate must be set before getContext is called.
 */
public final class ContextProvider implements ContextSource {
    public ContextSource delegate;

    public ContextProvider(SdkConfig sdkConfig) {
    }

    @Override
    public final Context getContext() {
        return this.delegate.getContext();
    }
}
