package app.di;

import android.app.Application;

import com.belreria.app.App;

import contexts.AppContextModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * BaseApplication - Tüm bağımlılık enjeksiyonu altyapısının başladığı nokta
 * 
 * Bu sınıf, AppComponent'ı başlatır ve alt component hiyerarşisini oluşturmak
 * için gerekli altyapıyı sağlar.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager {

    /**
     * Set before the first injection so a repeated onCreate call does not inject the application a
     * second time.
     */
    public boolean hiltInternalInjected = false;

    /**
     * Component manager that holds the application component
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                // Runs when the component manager first asks for the component; the module
                // receives this application as its context source.
                @Override
                public Object get() {
                    // Initialize the AppComponent - root of the dependency tree
                    return new AppComponentImpl(new AppContextModule(BaseApplication.this));
                }
            }
    );
    
    /**
     * Every lookup goes through the same manager, so all callers share one root component
     * instance.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Injection happens before super.onCreate so injected fields are already set by the time the
     * base startup code runs.
     */
    @Override
    public void onCreate() {
        if (!hiltInternalInjected) {
            hiltInternalInjected = true;
            
            // Get the AppComponent at the root of the dependency graph
            ((AppInjector) generatedComponent()).injectApp((App) this);
        }
        // Called on every pass, including when injection was skipped.
        super.onCreate();
    }
}
