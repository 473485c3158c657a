package app.di;

import com.belreria.app.App;

/**
 * Dagger'ın uygulama geneli bağımlılıkları için ana interface'i
 * 
 * Bu interface, uygulama genelindeki bağımlılık ağacının kök elemanıdır
 * ve tüm alt bileşenler için başlangıç noktasını sağlar.
 */
public interface AppInjector {
    // Dagger generates implementation classes for this interface
    void injectApp(App app);
}
