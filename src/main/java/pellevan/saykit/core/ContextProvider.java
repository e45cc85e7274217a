package pellevan.saykit.core;

import android.content.Context;

/**
 * Returns the Context from delegate, the SdkConfig it is made with.
 */
public final class ContextProvider implements ContextSource {
    public ContextSource delegate;

    public ContextProvider(SdkConfig sdkConfig) {
        this.delegate = sdkConfig;
    }

    @Override
    public final Context getContext() {
        return this.delegate.getContext();
    }
}
