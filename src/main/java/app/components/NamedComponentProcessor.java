/*
 * Rewrites a registrar's component list before registration. Each component with a non-null name
 * is rebuilt with a NamedFactory that holds the component and its name, unnamed components pass
 * through unchanged, and the list keeps the registrar's order.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import app.factory.NamedFactory;

import java.util.ArrayList;
import java.util.List;

public final class NamedComponentProcessor implements ComponentRegistrarProcessor {
    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        ArrayList arrayList = new ArrayList();
        for (Component component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // Named components get a factory that carries their name
                NamedFactory factory = new NamedFactory(component, name, 1);
                // The list receives the component returned by withFactory, not the one the
                // registrar supplied.
                component = component.withFactory(factory);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
